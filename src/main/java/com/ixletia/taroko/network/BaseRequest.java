/*
 * Builds the XML payload of a request. Subclasses add properties through the add methods, and
 * field names pass through the shared SKM mapping. Plain properties are kept one per key. Raw XML
 * fragments from lists and serialized objects build up, in call order, under one reserved key.
 * After all properties are added, getRequestEnvelope turns the map into key-sorted elements inside
 * Trans, URL-encodes the result and stores it in the envelope's service field. addDeviceProperty
 * also records the date in today.
 */
package com.ixletia.taroko.network;

import android.content.Context;

import com.cysario.taroko.common.util.Logger;
import com.ixletia.taroko.MyApplication;
import com.ixletia.taroko.common.Utility;
import com.ixletia.taroko.member.MemberHelper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public abstract class BaseRequest {

	private static final String TRANS = "Trans";
	private static final String TAG = "BaseRequest";

	private static final String UTF_8 = "UTF-8";

	private Serializer serializer = new Persister();
	/**
	 * Maps element names to values. The SPECIAL_PROPERTY entry holds the joined raw XML; setParams
	 * replaces this whole map.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	private Context context;
	private SKMXmlParser skmXmlParser;
	/**
	 * The calendar is captured once, so each addDeviceProperty call stamps the time this object
	 * was created, not the time it is sent.
	 */
	private Calendar calendar;
	private String apiDescription = "not define API function yet";
	private static final String SPECIAL_PROPERTY = "specialProperty";

	/**
	 * The application context must be a MyApplication, or the cast throws ClassCastException.
	 */
	public BaseRequest(Context context) {
		this.context = context;
		skmXmlParser = ((MyApplication) context.getApplicationContext())
				.getSkmXmlParser();
		calendar = Calendar.getInstance();
	}

	public BaseRequest(Context context, String transaction_code) {
		this.context = context;
		skmXmlParser = ((MyApplication) context.getApplicationContext())
				.getSkmXmlParser();
		calendar = Calendar.getInstance();
		// Both the field name and the transaction code value are looked up in the mapping. Each
		// falls back to itself when no entry exists.
		addDataProperty("DataFields_TransactionProcessCode",
				getSkmXmlString(transaction_code));
	}

	// local transaction date of the last addDeviceProperty call, yyyyMMdd
	protected String today = "";

	/**
	 * Returns the mapped name, or key unchanged if it has no entry. The shared parser must already
	 * have run loadMappingsPlistValues, because before that its map is null.
	 */
	protected String getSkmXmlString(String key) {
		return skmXmlParser.getMappingString(key);
	}

	/**
	 * Replacing the map drops every property and raw fragment added before.
	 */
	protected void setParams(Map<String, String> params) {
		this.params = params;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getDataString() {
		StringBuilder sb = new StringBuilder();
		// A TreeMap emits elements in String key order, not insertion order. For keys "T1200" and
		// "specialProperty", T1200 comes first, because digits and capitals sort before lowercase
		// letters.
		SortedMap<String, String> sortList = new TreeMap<String, String>();
		sortList.putAll(params);
		for (Map.Entry<String, String> entry : sortList.entrySet()) {
			String key = entry.getKey();
			String val = entry.getValue();
			// Keys added with a null value are left out entirely.
			if (val == null) {
				continue;
			}

			// The reserved entry already holds finished XML, so it is appended without wrapping
			// tags.
			if (key.equals(SPECIAL_PROPERTY)) {
				sb.append(entry.getValue());
			} else {
				// Values are written verbatim, so any markup characters in them become part of the
				// XML.
				sb.append("<").append(key).append(">").append(val).append("</")
						.append(key).append(">");
			}
		}
		return sb.toString();
	}

	protected RequestEnvelope getRequestEnvelope() {

		RequestEnvelope envelope = new RequestEnvelope();
		String dataString = "<" + TRANS + ">" + getDataString() + "</" + TRANS
				+ ">";
		Logger.w(TAG, "API function：" + apiDescription);
		Logger.w(TAG, "==> getRequestEnvelope, data string length = " + dataString.length());

		try {
			// The whole XML is URL-encoded with UTF-8. For example, "<Trans>" becomes
			// "%3CTrans%3E" and spaces become "+".
			dataString = URLEncoder.encode(dataString, UTF_8);
			envelope.body.service.receiveData = dataString;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			envelope.body.service.receiveData = dataString;
		}

		return envelope;
	}

	// ====================================================================================================
	// ================================== AddProperty: Start ==============================================
	// ====================================================================================================

	protected static final String DATA_FIELDS_REGISTRATION_ID = "DataFields_RegistrationID";
	protected static final String DATA_FIELDS_WEB_LOGIN_PASSWORD = "DataFields_WebLoginPassword";
	protected static final String DATA_FIELDS_CARD_CLASS = "DataFields_CardClass";
	protected static final String DATA_FIELDS_CARD_NUMBER = "DataFields_CardNumber";
	protected static final String DATA_FIELDS_CARD_CHECK_CODE = "DataFields_CardCheckCode";
	protected static final String DATA_FIELDS_APP_TOKEN = "DataFields_AppToken";
	protected static final String DATA_FIELDS_MESSAGE_TYPE_ID = "DataFields_MessageTypeID";
	protected static final String DATA_FIELDS_MOBILE_PHONE_NUMBER = "DataFields_MobilePhoneNumber";
	protected static final String DATA_FIELDS_STORE_ID = "DataFields_StoreID";
	protected static final String DATA_FIELDS_MEMBER_NOTIFICATION_TIME = "DateFields_MemberNotificationTime";

	// DataFields_ParkingTicket
	protected static final String DataFields_BuyDate = "DataFields_BuyDate";
	protected static final String DataFields_CarNumber = "DataFields_CarNumber";
	protected static final String DataFields_CarPhotoId = "DataFields_CarPhotoId";
	protected static final String DataFields_ParkingLotID = "DataFields_ParkingLotID";
	protected static final String DataFields_ParkingTicket = "DataFields_ParkingTicket";

	/**
	 * Add single data property as a key-value pair; the key is mapped through
	 * the SKMXml mapping.
	 * 
	 * @param key
	 *            the mapping key.
	 * @param value
	 * 
	 */
	protected void addDataProperty(final String key, final String value) {
		// A key missing from the mapping is used as the element name unchanged.
		addProperty(getSkmXmlString(key), value);
	}

	/**
	 * Add single property as a key-value pair, without mapping the key.
	 * 
	 * @param key
	 *            the element name, must not be the reserved special property.
	 * @param value
	 */
	protected void addProperty(final String key, final String value) {
		// Only putSpecialData may write the reserved key; otherwise raw XML could be overwritten
		// by a plain value.
		if (key.equals(SPECIAL_PROPERTY)) {
			throw new InvalidParameterException("This is reserved Property");
		}
		// Adding the same key twice keeps only the later value.
		params.put(key, value);
	}

	/**
	 * Add one element per value; the key is mapped through the SKMXml mapping.
	 * 
	 * @param key
	 *            the mapping key.
	 * @param values
	 * 
	 */
	protected void addDataListProperty(final String key,
			final List<String> values) {
		// Writes one element per value into the raw fragment, so the same element name may repeat,
		// which addProperty cannot do. A null value becomes the text "null"; an empty list appends
		// nothing.
		StringBuffer xml = new StringBuffer();
		String elementName = getSkmXmlString(key);
		for (String value : values) {
			xml.append("<" + elementName + ">" + value + "</" + elementName
					+ ">");
		}
		putSpecialData(xml.toString());
	}

	/**
	 * Add one element per value; the key is mapped through the SKMXml mapping.
	 * 
	 * @param key
	 *            the mapping key.
	 * @param values
	 * 
	 */
	protected void addDataProperty(final String key, final List<String> values) {
		// Gives the same output as addDataListProperty, but each element is appended separately
		// through _addXmlContent.
		addProperty(getSkmXmlString(key), values);
	}

	/**
	 * Add one element per value, without mapping the key.
	 * 
	 * @param key
	 *            the element name.
	 * @param values
	 * 
	 */
	protected void addProperty(final String key, final List<String> values) {
		// Strings go straight to the raw fragment; a null entry becomes "<key>null</key>".
		for (String s : values) {
			_addXmlContent("<" + key + ">" + s + "</" + key + ">");
		}
	}

	/**
	 * Append each item as XML content.
	 * 
	 * @param xmls
	 * 
	 */
	protected <T> void addXmlContentList(final List<T> xmls) {
		// String items are appended as raw XML; any other item is serialized with Simple XML.
		for (Object object : xmls) {
			_addXmlContent(object);
		}
	}

	/**
	 * ONLY FOR INTERNAL USE
	 * 
	 * @param content
	 */
	private void putSpecialData(final String content) {
		// Fragments are concatenated in call order, and the whole block is emitted at the sorted
		// position of SPECIAL_PROPERTY.
		String originData = params.get(SPECIAL_PROPERTY);
		if (originData != null) {
			originData += content;
			params.put(SPECIAL_PROPERTY, originData);
		} else {
			params.put(SPECIAL_PROPERTY, content);
		}
	}

	/**
	 * Append XML content to RootNode, Trans is root node. Not for member usage,
	 * DO NOT add property by this function.
	 * 
	 * @param object
	 *            Object need @Root and @Element annotation
	 */
	protected void _addXmlContent(Object object) {
		if (object instanceof String) {
			putSpecialData((String) object);
			return;
		}
		OutputStream outputStream = new ByteArrayOutputStream();
		try {
			serializer.write(object, outputStream);

			// Removes line breaks between tags: a single \n, \t or \r followed by spaces
			// collapses, so ">\n   <" becomes "><".
			String removeCRLF = outputStream.toString().replaceAll(">[\n\t\r] *<", "><");
			putSpecialData(removeCRLF);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addDeviceProperty() {
		// The first eight characters are the date, also kept in today; the rest is the time.
		String time = Utility.formatSKMTime(calendar.getTime());
		addDataProperty("DataFields_LocalTransactionDate",
				today = time.substring(0, 8));
		addDataProperty("DataFields_LocalTransactionTime", time.substring(8));
		addDataProperty("DataFields_DeviceID",
				MemberHelper.getDeviceToken(context));
		// This overload always sends "A"; the other sends whatever OS code the caller passes.
		addDataProperty("DataFields_DeviceOS", "A");
	}

	protected void addDeviceProperty(String os) {
		String time = Utility.formatSKMTime(calendar.getTime());
		addDataProperty("DataFields_LocalTransactionDate",
				today = time.substring(0, 8));
		addDataProperty("DataFields_LocalTransactionTime", time.substring(8));
		addDataProperty("DataFields_DeviceID",
				MemberHelper.getDeviceToken(context));
		addDataProperty("DataFields_DeviceOS", os);
	}

	/**
	 * Sends the card number, the user token as the card check code, and the app token, all read
	 * from MemberHelper.
	 */
	protected void addCertificateProperty() {
		addDataProperty(DATA_FIELDS_CARD_NUMBER,
				MemberHelper.getCardNumber(context));
		addDataProperty(DATA_FIELDS_CARD_CHECK_CODE,
				MemberHelper.getUserToken(context));
		addDataProperty(DATA_FIELDS_APP_TOKEN, MemberHelper.getAppToken(context));
	}

	/**
	 * The description only appears in the log line of getRequestEnvelope.
	 */
	protected void setAPIDescription(String description) {
		apiDescription = description;
	}
	// ====================================================================================================
	// ================================== AddProperty: End ================================================
	// ====================================================================================================
}
