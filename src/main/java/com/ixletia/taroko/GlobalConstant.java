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

	/**
	 * 後端位址: the system property taroko.backend (e.g. http://127.0.0.1:8080) takes the place of a back-end
	 * URL's scheme, host and port; unset, the URL stays as given.
	 */
	public static String backendUrl(String url) {
		String backend = System.getProperty("taroko.backend");
		return backend == null ? url : url.replaceFirst("^[a-z]+://[^/]+", backend);
	}
}
