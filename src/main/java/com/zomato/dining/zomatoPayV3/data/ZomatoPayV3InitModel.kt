/*
 * Wraps a string-to-string HashMap so it passes as one Serializable value.
 */
package com.zomato.dining.zomatoPayV3.data

import java.io.Serializable
import java.util.HashMap

data class ZomatoPayV3InitModel(val map: HashMap<String,String>) : Serializable
