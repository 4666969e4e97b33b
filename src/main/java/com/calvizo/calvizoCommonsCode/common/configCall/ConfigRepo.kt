package com.calvizo.calvizoCommonsCode.common.configCall

import com.calvizo.calvizoCommonsKit.network.NetworkClient

/**
 * Network client for ConfigApi, created with the "QuickDelivery" name passed to NetworkClient.
 */
class ConfigRepo : NetworkClient<ConfigApi>(ConfigApi::class.java, "QuickDelivery")
