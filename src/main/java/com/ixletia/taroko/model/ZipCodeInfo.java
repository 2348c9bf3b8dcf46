/*
 * Holds a city, district, road and range tree whose names are read out as arrays. Each array keeps
 * list order, so index i maps back to list element i. Each name method throws NullPointerException
 * if its list was never filled.
 */
package com.ixletia.taroko.model;

import java.util.ArrayList;

public class ZipCodeInfo {
	public String version;
	
	public ArrayList<CityInfo> city;
	
	public static class CityInfo {
		public String name;
		
		public ArrayList<DistInfo> dist;
		
		public String[]getDistNames() {
			String[] cityNames = new String[dist.size()];
			for (int i = 0; i < dist.size(); i++) {
				cityNames[i] = dist.get(i).name;
			}
			return cityNames;
		}
	}
	
	public static class DistInfo {
		public String name;
		public String c3;
		
		public ArrayList<RoadInfo> road;
		
		public String[]getRoadNames() {
			String[] roadNames = new String[road.size()];
			for (int i = 0; i < road.size(); i++) {
				roadNames[i] = road.get(i).name;
			}
			return roadNames;
		}
	}
	
	public static class RoadInfo {
		public String name;
		
		public ArrayList<RangeInfo> range;
		
		public String[]getRangeNames() {
			String[] rangeNames = new String[range.size()];
			for (int i = 0; i < range.size(); i++) {
				rangeNames[i] = range.get(i).name;
			}
			return rangeNames;
		}
	}
	
	public static class RangeInfo {
		public String name;
		public String c2;
	}
	
	public String[] getCityNames() {
		String[] cityNames = new String[city.size()];
		for (int i = 0; i < city.size(); i++) {
			cityNames[i] = city.get(i).name;
		}
		return cityNames;
	}
	
	/**
	 * The zip code is the district's c3 joined to the range's c2, for example "100" plus "01"
	 * gives "10001".
	 */
	public static String getZipCode(DistInfo dist, RangeInfo range) {
		return dist.c3 + range.c2;
	}

}
