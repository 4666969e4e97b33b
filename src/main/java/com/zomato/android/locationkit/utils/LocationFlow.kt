package com.zomato.android.locationkit.utils

/**
 * Different flows in which locations can be sent to location consumers.
 */
public enum class LocationFlow(public val locationFlow: String) {
    /**
     * The string values are lowercase and differ from the constant names, e.g. "user_location".
     */
    LOCATION_FLOW_USER_LOCATION(locationFlow = "user_location"),
    LOCATION_FLOW_SEARCH(locationFlow = "search");
}
