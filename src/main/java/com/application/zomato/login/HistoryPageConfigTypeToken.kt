/*
 * Gson TypeToken subclass that captures HistoryPageConfig as a type for deserialization.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.HistoryPageConfig
import com.google.gson.reflect.TypeToken

class HistoryPageConfigTypeToken : TypeToken<HistoryPageConfig>()
