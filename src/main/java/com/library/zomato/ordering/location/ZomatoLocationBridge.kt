/*
 * Declares a LocationKitCommunicator implementation with no members of its own.
 */
package com.library.zomato.ordering.location

import com.zomato.android.locationkit.utils.LocationKitCommunicator

class ZomatoLocationBridge : LocationKitCommunicator {

}
