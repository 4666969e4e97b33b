package com.library.zomato.ordering.location

/**
 * Has no members, so implementing it adds no required methods.
 */
interface LocationTrackingListener {
}
