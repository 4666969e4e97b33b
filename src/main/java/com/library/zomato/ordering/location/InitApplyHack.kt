package com.library.zomato.ordering.location

/**
 * Calling this evaluates LocationManager2, so any setup on that access runs here.
 */
fun initApplyHack() {
    // Reads the current location's city; the value itself is not used
    LocationManager2.currentLocation?.city
}
