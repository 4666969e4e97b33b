/*
 * Serializable wrapper around a string-to-string map, read from intent extras.
 */
package com.application.zomato.zplv2.data

import java.io.Serializable
import java.util.HashMap

data class ZPLMatchInitModel(
    val map: HashMap<String, String>
): Serializable
