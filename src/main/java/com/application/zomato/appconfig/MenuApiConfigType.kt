/*
 * TypeToken subclass whose type the PageConfig deserializer uses to parse a menu_page payload.
 */
package com.application.zomato.appconfig

import com.application.zomato.appblocker.MenuApiConfig
import com.google.gson.reflect.TypeToken

class MenuApiConfigType : TypeToken<MenuApiConfig>()
