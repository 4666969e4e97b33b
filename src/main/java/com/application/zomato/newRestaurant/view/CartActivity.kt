/*
 * Cart screen activity whose back press can send the user to the restaurant menu instead of simply
 * closing. It reads should_open_menu and flow_type from the init model's query params and starts a
 * menu-flow ResMenuCartActivity for the same restaurant. It then cancels any pending cart
 * calculation in the top CartFullPageFragment and finishes.
 */
package com.application.zomato.newRestaurant.view

import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

@ReportJank(reportJank = true)
class CartActivity : ResMenuCartActivity() {

    /**
     * Only a non-null color changes the status bar; isLight is not used here.
     */
    override fun updateStatusBarColor(isLight: Boolean, color: Int?) {
        if (color != null) {
            ViewUtils.setStatusBarColor(this, color)
            StatusBarHelper.refreshStatusBar(this)
        }
    }

    override fun onBackPressed() {
        // A missing key defaults to "true", so only an explicit should_open_menu=false stops the
        // menu from reopening.
        val shouldOpenInitMenu = NetworkUtils.getQueryMap(resMenuInitModel?.queryParams)["should_open_menu"]
                ?: "true"
        val openMenu = shouldOpenInitMenu == "true"

        // A null or 0 restaurant id also falls back to the normal back behaviour, which is what
        // keeps the later !! on resId from throwing.
        if (!openMenu || resMenuInitModel?.resId == null || resMenuInitModel?.resId == 0) {
            super.onBackPressed()
            return
        }

        val flowtype = NetworkUtils.getQueryMap(resMenuInitModel?.queryParams)["flow_type"] as String?
        val bundle = Bundle()
        flowtype?.let { it1 -> bundle.putString(ZUtil.KEY_QUERY_PARAMS, "flow_type=$it1") }
        startActivity(
            ResMenuCartActivity.newIntent(
                this,
                bundle,
                resMenuInitModel?.resId!!,
                ResMenuInitModel.Flow.MENU,
                null
            )
        )
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        supportFragmentManager.fragments.lastOrNull()?.takeIf { it is CartFullPageFragment }?.let{
            (it as CartFullPageFragment).cartFragmentViewModel?.cartRepo?.calculateCartJob?.cancel(null)
        }
        finish()
    }
}
