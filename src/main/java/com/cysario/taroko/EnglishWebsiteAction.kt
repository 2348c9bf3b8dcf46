/*
 * A function object that takes a URL and opens it in WebViewActivity, titled with the
 * English-website menu label.
 */
package com.cysario.taroko

import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity

internal class EnglishWebsiteAction(private val activity: CysarioMainActivity) : (String) -> Unit {
  override fun invoke(it: String) {
    WebViewActivity.launch(activity, activity.getString(R.string.menu_english_website), "", it)
  }
}
