/*
 * Captures the nullable MenuInterstitialConfig type so Gson can deserialize into it.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.MenuInterstitialConfig
import com.google.gson.reflect.TypeToken

class MenuInterstitialConfigTypeToken : TypeToken<MenuInterstitialConfig?>()
