/*
 * Opens the restaurant menu from the current activity and copies tracking extras from that
 * activity's launch intent. The activity is held weakly, so the router does not keep it alive.
 * openMenu fills a menu-flow bundle and embeds a dining-flow intent from buildMenuIntent as its
 * EXTRA_INTENT. It then starts home and the menu screen together and finishes the caller. When the
 * activity is gone, buildMenuIntent returns null and openMenu launches nothing.
 */
package com.application.zomato.routers

import android.content.Intent
import android.os.Bundle
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.perftrack.TraceManager
import java.lang.ref.WeakReference

class MenuRouter(val activityRef: WeakReference<BaseAppCompactActivity>) {

    /**
     * Read again from the activity on every access; null when the activity is gone or its intent
     * has no extras.
     */
    val intentExtras: Bundle?
        get() {
            val activity = activityRef?.get()
            return if (activity != null) {
                activity.intent?.extras
            } else null
        }

    // Builds the dining menu intent, carrying tracking extras over from the current activity's intent
    fun buildMenuIntent(resId: Int, initBundle: Bundle): Intent? {
        // Defaults go in first so that trigger values found in the caller's extras below can
        // overwrite them.
        initBundle.putString("Source", "DeepLinkRouter")
        initBundle.putInt("res_id", resId)
        initBundle.putString("trigger_identifier", "external")
        initBundle.putString("trigger_page", "deeplink")
        val triggerBundle = intentExtras
        if (triggerBundle != null) {
            if (triggerBundle.containsKey("trigger_identifier")) {
                initBundle.putString("trigger_identifier", triggerBundle.getString("trigger_identifier"))
            }
            if (triggerBundle.containsKey("trigger_page")) {
                initBundle.putString("trigger_page", triggerBundle.getString("trigger_page"))
            }
            if(triggerBundle.containsKey("event_type")) {
                initBundle.putString("event_type", triggerBundle.getString("event_type"))
            }
        }

        // This local shadows the property, while this.intentExtras below reads the activity again.
        val intentExtras = intentExtras
        if (this.intentExtras != null && this.intentExtras?.getString("key_snippet_title") != null) {
            // If the image key is missing, it is copied as an empty string because of the default.
            initBundle.putString("key_snippet_title", this.intentExtras?.getString("key_snippet_title", ""))
            this.intentExtras?.getString("key_snippet_image_url", "")?.let {
                initBundle.putString("key_snippet_image_url", it)
            }
        }

        if (intentExtras != null && intentExtras.containsKey("Restaurant")) {
            initBundle.putSerializable("Restaurant", intentExtras.getSerializable("Restaurant"))
        }
        if (intentExtras != null && intentExtras.getString("key_interaction_source") != null) {
            initBundle.putString("key_interaction_source", this.intentExtras?.getString("key_interaction_source"))
        }
        // The same bundle goes to buildIntent and under the Init extra.
        return activityRef?.get()?.let {
            ResMenuCartActivity.buildIntent(it.baseContext, initBundle, resId, ResMenuInitModel.Flow.DINING, null).apply {
                putExtra("Init", initBundle)
            }
        }
    }

    fun openMenu(resId: Int, check: String?, position: Int, filters: Array<String>?, queryParam: String?) {
        try {
            val initBundle = Bundle()
            initBundle.putString("Source", "Router")
            initBundle.putInt("res_id", resId)
            // Position 3 with a non-null check stores 3 under that key, while position -1 stores
            // nothing.
            if (check != null && position != -1) {
                initBundle.putInt(check, position)
            }
            if (filters != null) {
                initBundle.putStringArray("expressItem", filters)
            }
            initBundle.putString("preferred_mode", "express")

            initBundle.putBoolean("is_pickup", false)
            initBundle.putBoolean("IS_BOTTOM_SHEET_MODE", true)

            // Interaction source and deeplink params are copied only when the launching intent has
            // them.
            intentExtras?.let {
                if (it.getString("key_interaction_source") != null) {
                    initBundle.putString("key_interaction_source", intentExtras?.getString("key_interaction_source"))
                }
            }

            intentExtras?.let {
                if (it.getString("key_interaction_deeplink_params") != null) {
                    initBundle.putString("key_interaction_deeplink_params", intentExtras?.getString("key_interaction_deeplink_params"))
                }
            }

            intentExtras?.let {
                // Only a true flag is copied, so false and missing both leave the key absent.
                if (it.getBoolean("isSourceAerobar")) {
                    initBundle.putBoolean("isSourceAerobar", it.getBoolean("isSourceAerobar", false))
                }
            }
            // A separate bundle keeps buildMenuIntent's Source and trigger defaults out of the
            // menu-flow bundle.
            val extras = Bundle()
            extras.putString("bundleContext", "OrderOnline")
            extras.putString("query_param", queryParam)
            val menuIntent = buildMenuIntent(resId, extras)
            initBundle.putParcelable(Intent.EXTRA_INTENT, menuIntent)
            initBundle.putString(ZUtil.KEY_QUERY_PARAM, queryParam)
            // The trace starts even if the activity is gone and nothing is launched.
            TraceManager.startTrace("open_menu_page")
            activityRef?.get()?.let {
                val intent = ResMenuCartActivity.buildIntent(it.baseContext, initBundle, resId, ResMenuInitModel.Flow.MENU, null)

                // Prepare intents
                val parentIntent = Intent(if (activityRef != null) activityRef.get() else null, HomeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                // Home sits under the menu screen, so leaving the menu lands on home rather than
                // on the finished caller.
                val intents: Array<Intent> = arrayOf(parentIntent, intent)

                // Start activity stack
                activityRef?.get()?.startActivities(intents)
                this.activityRef?.get()?.finish()
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown.
            ExceptionLogger.logException(e)
        }

    }
}
