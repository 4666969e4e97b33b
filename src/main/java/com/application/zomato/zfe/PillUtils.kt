/*
 * Helpers for pill screens. One finds the first horizontal list block in a recycler adapter. The
 * other opens a URL in a custom tab with a white toolbar and slide animations, and logs any
 * exception instead of throwing it.
 */
package com.application.zomato.zfe

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import kotlin.Pair

object PillUtils {

    /**
     * Gives the position and item of the first HorizontalListContainer; both are null when the
     * adapter or its items are null or none matches.
     */
    fun findFirstBlockWithIndex(adapter: UniversalAdapter?): Pair<Int?, HorizontalListContainer?> {
        var index: Int? = adapter?.items?.indexOfFirst {
            it is HorizontalListContainer
        }
        // indexOfFirst returns -1 when nothing matches, and this turns it into null.
        if (index == -1) index = null
        var block: HorizontalListContainer? = null
        index?.let {
            block = adapter?.items?.getOrNull(it) as? HorizontalListContainer
        }
        return Pair(index, block)
    }

    fun openCustomTab(url: String?, activity: Activity, requestCode: Int?) {
        try {
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ResourceUtils.getColor(R.color.color_white))
            builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
            builder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
            val customTabsIntent = builder.build()
            customTabsIntent?.intent?.data = Uri.parse(url)
            // The tab opens only when requestCode is non-null, so its result returns to the
            // activity under that code.
            requestCode?.let { activity.startActivityForResult(customTabsIntent?.intent, it) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }
}
