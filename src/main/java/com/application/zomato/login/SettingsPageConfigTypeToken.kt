/*
 * Gson TypeToken subclass that captures SettingsPageConfig as a type for deserialization.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.SettingsPageConfig
import com.google.gson.reflect.TypeToken

class SettingsPageConfigTypeToken : TypeToken<SettingsPageConfig>()
