/*
 * Reads a named file from the app's assets and returns it as a UTF-8 string. Despite its name,
 * loadDataFromNetwork reads only this local asset. On an IOException it returns null after
 * printing the trace.
 */
package com.ixletia.taroko.network;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class LoadJSONFromAssetRequest {

	private Context context;
	private String fileName;

	public LoadJSONFromAssetRequest(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}

	public String loadDataFromNetwork() throws Exception {
		return loadJSONFromAsset(context, fileName);
	}

	public static String loadJSONFromAsset(Context context, String fileName) {
		String json = null;
		try {

			InputStream is = context.getAssets().open(fileName);

			// The buffer is sized by available(), and the whole content is taken in a single read
			// call.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}
}
