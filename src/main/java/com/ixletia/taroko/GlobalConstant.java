package com.ixletia.taroko;

public class GlobalConstant {
	/**
	 * fragment 轉場停留時間
	 */
	public static final long frame_slide_time = 250;
	/**
	 * activity android native 轉場顯示時間
	 */
	public static final long wait_activity_time = 100;
	/**
	 * dialog android native 消失時間
	 */
	public static final long Dialog_Dismiss_time = 100;
	/**
	 * 連線逾時時間
	 */
	public static final int WEB_SERVICES_TIMEOUT = 30000;
	
	public static final String SKM_API_URL = BuildConfig.SKM_API_URL;
}
