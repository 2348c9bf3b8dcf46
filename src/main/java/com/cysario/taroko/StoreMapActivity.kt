/*
 * Shows a location by loading a map page from the app's assets into a WebView. launch passes a
 * title and coordinates as extras. onCreate turns the coordinates into strings and calls setMap,
 * which loads the page and then calls its show_map function with both values.
 */
package com.cysario.taroko

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.widget.CysaRioNavBar
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity

class StoreMapActivity : BaseActivity() {

	var navbar: CysaRioNavBar? = null
	var webview_map:WebView? = null
	/**
	 * onCreate always overwrites these defaults, and a missing extra becomes 0.0.
	 */
	var lat : String = "25.039329"
	var lng : String = "121.567026"
	val MAP_URL = "file:///android_asset/map.html"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.cysario_activity_map)
		navbar = findViewById(R.id.navbar)
		webview_map = findViewById(R.id.webview_map)

		val intent : Intent = getIntent()
		val latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0)
		val longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
		// Double.toString gives text such as "25.039329", but it uses exponent form for very small
		// values: 0.0001 becomes "1.0E-4".
		lat = latitude.toString()
		lng = longitude.toString()
		setMap(lat, lng)

		val title = intent.getStringExtra(EXTRA_MAP_TITLE)

		navbar!!.setTitle(title)
		navbar!!.setSubTitleVisible(false)
		navbar!!.setBackBtnListener { finish() }
		navbar!!.setRightIconVisible(false)

		SysApplication.getInstance().addActivity(this)
	}

	override fun initViews() {
	}

	fun setMap(lat: String, lng: String) {
		// JavaScript must be enabled for the javascript: call to run.
		webview_map!!.getSettings().setJavaScriptEnabled(true)
		webview_map!!.setWebViewClient(object : WebViewClient() {
			// With 25.039329 and 121.567026, this loads
			// javascript:show_map('25.039329','121.567026').
			override fun onPageFinished(view: WebView, url: String) {
				webview_map!!.loadUrl("javascript:show_map('" + lat
						+ "','" + lng + "')")
			}
		})
		webview_map!!.loadUrl(MAP_URL)
	}

	companion object {
		private const val TAG = "StoreMapActivity"

		// Bundle
		private const val EXTRA_LATITUDE = "latitude"
		private const val EXTRA_LONGITUDE = "longitude"
		private const val EXTRA_MAP_TITLE = "title"

		fun launch(activity: Activity, title: String?, latitude: Double, longitude: Double) {
			activity.startActivity(Intent(activity, StoreMapActivity::class.java).putExtra(EXTRA_MAP_TITLE, title)
				.putExtra(EXTRA_LATITUDE, latitude).putExtra(EXTRA_LONGITUDE, longitude))
		}

	}
}
