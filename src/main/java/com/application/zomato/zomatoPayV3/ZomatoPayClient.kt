/*
 * Turns a deep-link Uri into the Intent for a Zomato Pay cart or status screen, and holds two
 * shared number formats. buildIntent picks the screen from the first path segment, or from the
 * second when the first is "pay". It then packs the query parameters into that screen's init
 * model.
 */
package com.application.zomato.zomatoPayV3

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusActivity
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartActivity
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class ZomatoPayClient {

    companion object {

        fun buildIntent(context: Context, uri: Uri): Intent? {
            var baseSegment = (ListUtils2.getOrNull(0, uri.pathSegments) as? String).orEmpty()
            val actionSegment = (ListUtils2.getOrNull(1, uri.pathSegments) as? String).orEmpty()
            val resId = uri.getQueryParameter("res_id")
            val searchId = uri.getQueryParameter("previous_search_id")?.orEmpty().orEmpty()
            val source = uri.getQueryParameter("source")
            val serviceType = uri.getQueryParameter("service_type")
            // resIdInt stays null unless res_id is numeric, and a null resIdInt makes the
            // restaurant branch return null.
            val resIdInt = if (ViewUtils2.isNumeric(resId)) (resId ?: "0").toInt() else null

            // Paths under "pay" carry the target in the second segment
            if (baseSegment == "pay") {
                baseSegment = actionSegment
            }

            // For example, a path of pay/restaurant gives baseSegment "restaurant", and a path of
            // status gives "status". Any other segment yields null.
            return when (baseSegment) {
                "restaurant" -> {
                    val id = resIdInt ?: return null
                    val queryData = hashMapOf(
                        "source" to source.orEmpty().orEmpty()
                    ).apply { putAll(NetworkUtils.getMapFromUri(uri)) }
                    // res_id and search_id go in first, so a key of the same name in queryData
                    // overwrites them. Likewise, the Uri's map replaces the source entry set just
                    // above.
                    val initData = hashMapOf(
                        "res_id" to id.toString(),
                        "search_id" to searchId
                    ).apply { putAll(queryData) }
                    Intent(context, ZomatoPayV3CartActivity::class.java).apply {
                        putExtra("init_model", ZomatoPayV3InitModel(initData))
                    }
                }

                "status" -> {
                    val initData = NetworkUtils.getMapFromUri(uri)
                    Intent(context, ZPayDiningStatusActivity::class.java).apply {
                        putExtra("init_model", ZPayDiningStatusInitModel(source, initData, serviceType))
                    }
                }

                else -> null
            }
        }

        private const val COMMA_SEP = "##,##,##0.##"
        private const val SIMPLE_SEP = "###,###,##0.##"
        val indianFormat = DecimalFormat(COMMA_SEP, DecimalFormatSymbols.getInstance())
        val standardFormat = DecimalFormat(SIMPLE_SEP, DecimalFormatSymbols.getInstance())

        /**
         * FLOOR rounds toward negative infinity, so with two fraction digits 12.349 formats as
         * 12.34 and -1.001 as -1.01.
         */
        init {
            indianFormat.roundingMode = RoundingMode.FLOOR
            standardFormat.roundingMode = RoundingMode.FLOOR

        }
    }
}
