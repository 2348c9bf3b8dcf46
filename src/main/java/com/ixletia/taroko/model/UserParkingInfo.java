package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;
import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Every field is optional. Absent elements leave strings null and parkingCarType 0.
 */
@Root(name = "TransXML", strict = false)
public class UserParkingInfo extends Trans {

	/**
	 * the time of subscriber's latest parking payment, format YYYYMMDDHHMM.
	 */
	@Element(name = "T1205", required = false)
	@Path("Trans")
	public String recentParkingPaymentTime;

	/**
	 * Formats the 12-digit value with "00" seconds appended.
	 */
	public String getRecentParkingPaymentTimeShow() {
		return Utility.formatShowDate_yyyyMMddHHmmss(getRecentParkingPaymentTime());
	}

	/**
	 * Appends "00" seconds, so YYYYMMDDHHMM becomes YYYYMMDDHHMM00.
	 */
	public String getRecentParkingPaymentTime() {
		return recentParkingPaymentTime + "00";
	}

	/**
	 * Returns 0 when the value is null or fails int parsing.
	 */
	public int getRecentParkingPaymentTimeInt(){
		if(recentParkingPaymentTime != null)
			try{
				return Integer.parseInt(recentParkingPaymentTime)/100;
			}catch(NumberFormatException e){}
		return 0;
	}

	/**
	 * the transaction value of the subscriber's latest parking payment,
	 * including discount amount.
	 */
	@Element(name = "T0400", required = false)
	@Path("Trans")
	private String transactionAmount;
	/**
	 * The raw value is in hundredths and the remainder is dropped: "12345" gives 123. Returns 0
	 * when null or unparsable.
	 */
	public int getTransactionAmount(){
		if(transactionAmount != null)
			try{
				return Integer.parseInt(transactionAmount)/100;
			}catch(NumberFormatException e){}
		return 0;
	}

	/**
	 * the invoices of the subscriber's latest parking payment.
	 */
	@ElementList(entry = "T5542", inline = true, required = false)
	@Path("Trans")
	public List<Receipt> transactionInfo;

	/**
	 * the reward point obtained in the latest parking transaction.
	 */
	@ElementList(entry = "T5532", inline = true, required = false)
	@Path("Trans")
	public List<RewardPoint> rewardPoint;

	/**
	 * the subscriber's parking entry time, format YYYYMMDDHHMM.
	 */
	@Element(name = "T1203", required = false)
	@Path("Trans")
	public String parkingEntryTime;

	/**
	 * Only an exact 12-character value is accepted; any other length gives null rather than a
	 * padded string.
	 */
	public String getParkingEntryTime() {
		if(parkingEntryTime != null && parkingEntryTime.length() == 12)
			return parkingEntryTime + "00";
		return null;
	}

	public String getParkingEntryTimeShow() {
		return Utility.formatShowDate_yyyyMMddHHmmss(getParkingEntryTime());
	}

	/**
	 * the paid parking fee of the transaction.
	 */
	@Element(name = "T0464", required = false)
	@Path("Trans")
	private String parkingPaidAmount;
	public int getParkingPaidAmount(){
		if(parkingPaidAmount != null)
			try{
				return Integer.parseInt(parkingPaidAmount)/100;
			}catch(NumberFormatException e){}
		return 0;
	}

	/**
	 * the sum of parking discount.
	 */
	@Element(name = "T0465", required = false)
	@Path("Trans")
	private String parkingAmountWithDiscount;
	public int getParkingAmountWithDiscount(){
		if(parkingAmountWithDiscount != null)
			try{
				return Integer.parseInt(parkingAmountWithDiscount)/100;
			}catch(NumberFormatException e){}
		return 0;
	}

	/**
	 * the sum of parking discount hours.
	 */
	@Element(name = "T0461", required = false)
	@Path("Trans")
	private String parkingDiscountHour;
	/**
	 * Same hundredths scaling as the amounts: raw "6000" gives 60.
	 */
	public int getParkingDiscountMin(){
		if(parkingDiscountHour != null)
			try{
				return Integer.parseInt(parkingDiscountHour)/100;
			}catch(NumberFormatException e){}
		return 0;
	}

	public boolean isFreeParking(){
		// Any raw value from 99999900 to 99999999 divides down to 999999.
		return getParkingDiscountMin() == 999999;
	}

	/**
	 * the car type used in the latest parking transaction.
	 */
	@Element(name = "T0283", required = false)
	@Path("Trans")
	public int parkingCarType;

	/**
	 * the local transaction time.
	 */
	@Element(name = "T1200", required = false)
	@Path("Trans")
	public String localTransactionTime;

	/**
	 * the local transaction date.
	 */
	@Element(name = "T1300", required = false)
	@Path("Trans")
	public String localTransactionDate;

	/**
	 * Date comes first, so the result is the yyyyMMdd date followed by the time.
	 */
	public String getCurrentTime(){
		return localTransactionDate + localTransactionTime;
	}

	public String getCurrentTimeShow() {
		return Utility.formatShowDate_yyyyMMddHHmmss(getCurrentTime());
	}

	/**
	 * the ID of parking lot.
	 */
	@Element(name = "T4223", required = false)
	@Path("Trans")
	public String parkingLotID;

	/**
	 * the parking lot name.
	 */
	@Element(name = "T4224", required = false)
	@Path("Trans")
	public String parkingLotName;

	/**
	 * the list of parking lot floors.
	 */
	@ElementList(entry = "T4225", inline = true, required = false)
	@Path("Trans")
	public List<String> parkingLotFloor;

	/**
	 * @return the amount still to pay, never below 0
	 */
	public int getParkingAmountShouldPay() {
		// Amount minus discount minus paid, e.g. 500 - 100 - 300 = 100. An overpayment such as 500
		// - 200 - 400 = -100 is clamped to 0.
		int dis = (getTransactionAmount() - getParkingAmountWithDiscount() - getParkingPaidAmount());
		return dis <= 0 ? 0 : dis;
	}


}
