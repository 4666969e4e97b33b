/*
 * A serializable holder for a single map from string keys to string values.
 */
package com.zomato.dining.trBookingFlowV2

import java.io.Serializable

data class TrBookingInitModel(
    val map: HashMap<String,String>,
): Serializable
