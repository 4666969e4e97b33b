/*
 * Serializable holder for the string map merged into page fetch requests.
 */
package com.zomato.dining.resPageV2

import java.io.Serializable
import java.util.HashMap

data class ResPageV2InitModel(
    val map: HashMap<String, String>
) : Serializable
