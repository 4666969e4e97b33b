/*
 * On success, copies the gateway tabbed-location flag into the commons utils, with null treated as
 * false. Every failure calls handleResult(null), and subclasses must supply handleResult.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.HomeData
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.ResourceCallback

abstract class HomeResponseCallback : ResourceCallback<HomeData> {
    override fun onSuccess(response: HomeData) {
        CommonsHolder.communicator.commonsUtils
            ?.setTabbedLocationEnabled(response.enableGatewayTabbedLocation == true)
    }

    final override fun onFailure(throwable: Throwable?) {
        handleResult(null)
    }

    abstract fun handleResult(homeData: HomeData?)
}
