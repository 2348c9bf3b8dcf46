/*
 * Collects key/value pairs into one shared JSONObject through chained setters, then writes the
 * result to the debug log. Callers get an instance from Builder or the constructor. They call set
 * methods that return the same instance, then call sendlog with an event key taken from the
 * companion constants. Most setters skip null or empty values, so missing data simply leaves its
 * key out. detail is never cleared, so reusing one instance carries earlier keys into later
 * sendlog calls, and putting an existing key overwrites it.
 */
package com.cysario.taroko.common.util

import android.content.Context
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

class AppierSender(private val context: Context) {
    val detail = JSONObject()

    fun setStoreName(): AppierSender {
        // Always puts the stored seller store name. With a null value, org.json's put removes the
        // Store key instead of storing null.
        detail.put("Store", PreferenceUtil.getInstance(context).getSellerStoreName())
        return this
    }

    fun setStoreName(value: String?): AppierSender {
        if (!value.isNullOrEmpty()) detail.put("Store", value)
        return this
    }

    fun setKeyValue(key: String, value: String?): AppierSender {
        if (!value.isNullOrEmpty()) detail.put(key, value)
        return this
    }

    fun sendlog(key: String): AppierSender {
        val payload = detail.toString()
        // JSONObject escapes forward slashes as \/. Removing every backslash makes URLs such as
        // the product link readable in the log, though escaped quotes lose their backslash too.
        Logger.d("AppierSender", "sendlog key=$key, detail=${payload.replace("\\", "").trim()}  (${getFileName()}:${getLineNumber()})")
        return this
    }

    fun sendUserId(token: String?) {
        if (token.isNullOrEmpty()) return
        // The token itself is not written to the log
        Log.d("AppierSender", "setUserId")
    }

    /**
     * @param strStart yyyyMMdd HHmmss
     */
    fun set17TimeDuration(strStart: String, strEnd: String): AppierSender {
        val sdf = SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault())
        try {
            // Both strings are parsed before any key is written. If either fails, the
            // ParseException is caught, neither start_date nor end_date is added, and the instance
            // is still returned.
            val dateStart = sdf.parse(strStart)
            val dateEnd = sdf.parse(strEnd)
            // Only the calendar date is kept; the time part of the input is dropped.
            val dateLogicFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            setKeyValue(Start_date, dateLogicFormat.format(dateStart))
            setKeyValue(End_date, dateLogicFormat.format(dateEnd))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return this
    }

    fun setProductLink(key: String, value: String?): AppierSender {
        if (!value.isNullOrEmpty()) {
            detail.put(key, "skmapp://www.skm.com/productpage?pbid=$value")
        }
        return this
    }

    /**
     * Index 4 skips the frames of the stack-trace call, this helper and sendlog to reach the code
     * that called sendlog. Any extra call layer in between changes which frame is read.
     */
    private fun getLineNumber(): Int = Thread.currentThread().stackTrace[4].lineNumber

    private fun getFileName(): String = Thread.currentThread().stackTrace[4].fileName

    companion object {
        const val appId = ""
        private const val Start_date = "start_date"
        private const val End_date = "end_date"

        const val Skmpay_Point = "Skmpay_Point" //skm pay鼓勵金錢包
        const val Skm_Product = "Skm_Product" //skm品牌專區
        const val Skm_beauty = "skm_beauty" //寵愛個人商圈
        const val Skm_pay = "Skm_pay" //skm pay
        const val Skmpay_Product = "Skmpay_Product" //skm pay專區
        const val Parking = "Parking" //停車費
        const val DM = "DM" //DM
        const val Membership = "Membership" //會員
        const val Select_store = "Select_store" //選擇店別
        const val Discount_select = "Discount_select" //優惠商品點選
        const val Discount_select_skmpay = "Discount_select_skmpay" //品牌專區優惠商品點選
        const val skm_select = "skm_select"

        //品牌專區
        const val Product_id = "Product_id"
        const val Product_name = "Product_name"
        const val Product_link = "Product_link"
        const val Product_imglink = "Product_image_link"

        const val new_campaign = "new_campaign" //最新活動
        const val KV_campaign = "KV_campaign" //最新活動

        //campaign
        const val campaign = "campaign"
        const val campaign_id = "campaign_id"
        const val campaign_name = "campaign_name"
        const val campaign_image_link = "campaign_image_link"
        const val campaign_link = "campaign_link"
        const val home_page = "home_page"

        const val important = "important"

        //商品收藏
        const val Product_collect = "Product_collect"

        //商品觀看數
        const val Product_view = "Product_view"

        const val Clicked_url = "clicked_url"

        //menu click
        const val MenuClick = "menu_click"
        const val Menu = "menu"
        const val MenuName = "menu_name"

        //首頁
        const val placement = "placement"

        //點數tag
        const val tag = "tag"

        //分店選擇
        const val Store = "Store"

        //點數list
        const val skmpay_click = "skmpay_click"

        //會員選單
        const val Member_menu_click = "member_menu_click"

        fun Builder(context: Context): AppierSender {
            return AppierSender(context)
        }

        fun initSdk(context: Context) {
        }

        fun onStart(context: Context) {
        }
    }
}
