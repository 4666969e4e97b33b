package com.application.zomato.main

import com.library.zomato.ordering.order.accounts.network.AppConfigResponse
import com.zomato.commons.network.ResourceCallback

/**
 * Hears the outcome of an app config fetch.
 */
interface AppConfigListener : ResourceCallback<AppConfigResponse>
