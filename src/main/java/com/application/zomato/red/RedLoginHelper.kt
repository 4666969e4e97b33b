package com.application.zomato.red

import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.red.data.RedConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Started once the user has logged in: fetches the Red config for the user's city (it comes with
 * the Pro home page as red_config) and hands it to the callbacks, or null when the call fails.
 * setCallbacks(null) drops the receiver, so a late result reaches nobody.
 */
class RedLoginHelper(private var callbacks: RedLoginCallbacks?) {

    interface RedLoginCallbacks {
        fun handleRedConfig(config: RedConfig?)
    }

    init {
        GlobalScope.launch(Dispatchers.Main) {
            val params = NetworkUtils.getCommonParams()
            params["city_id"] = LocationHelper.getCityId().toString()
            val config = try {
                CommonsKitHelper.createService(ProCommonApi::class.java).fetchHomePage(params).redConfig
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                null
            }
            callbacks?.handleRedConfig(config)
        }
    }

    fun setCallbacks(callbacks: RedLoginCallbacks?) {
        this.callbacks = callbacks
    }
}
