/*
 * A base callback for side menu page loads that turns every failure into onError() and drops the
 * throwable.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.TabbedPageData
import com.zomato.commons.network.ResourceCallback

abstract class SideMenuResponseCallback : ResourceCallback<TabbedPageData> {

    final override fun onFailure(e: Throwable?) {
        onError()
    }

    abstract fun onError()
}
