/*
 * Maps a T5588 element's two version strings, ignoring unknown children; only the Android value
 * has a getter, and the download link is fixed text rather than parsed data.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5588", strict = false)
public class VersionInfo {
	@Element(name = "T558898", required = false)
	public String ios_version;
	
	@Element(name = "T558899", required = false)
	public String android_version;
	
	public String getAndroidAppLatestVersion() {
		return android_version;
	}
	
	public String getAndroidAppDownloadLink() {
		return "https://play.google.com/store/apps/details?id=com.wishmobile.tarokoapp";
	}
}
