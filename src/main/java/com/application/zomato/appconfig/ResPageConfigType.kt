/*
 * TypeToken subclass whose type the PageConfig deserializer uses to parse a "res" payload.
 */
package com.application.zomato.appconfig

import com.application.zomato.appblocker.ResPageConfig
import com.google.gson.reflect.TypeToken

class ResPageConfigType : TypeToken<ResPageConfig>()
