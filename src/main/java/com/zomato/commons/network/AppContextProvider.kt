/*
 * Sets up networking for one log tag: it stores the application context, sets up shared holder
 * state on first use, registers the tag's config, turns pinning off for that tag and finally
 * builds the tag's clients.
 */
package com.zomato.commons.network

import android.content.Context
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.retrofit.RetrofitHelper

object AppContextProvider {
    fun initialize(appContext: Context, networkConfig: NetworkConfig, logTag: String) {
        this.appContext = appContext
        val ckCommunicator = NetworkConfigHolder.getCommunicator()
        // The holder and ResourceUtils context are set only while no communicator exists, so later
        // calls reuse the existing holder.
        if (ckCommunicator == null) {
            ResourceUtils.context = appContext
            NetworkConfigHolder.initialize(null)
        }
        val configs = NetworkConfigHolder.configs
        // An existing config for the tag is kept, so a repeat call with a new config does not
        // replace it.
        if (!configs.containsKey(logTag)) {
            if (!configs.containsKey(logTag)) {
                configs.put(logTag, networkConfig)
            }
        }
        PinningHelper.setPinningEnabledForTag(logTag, false)
        RetrofitHelper.initializeClients(logTag)
    }

    var appContext: Context? = null
        private set
}
