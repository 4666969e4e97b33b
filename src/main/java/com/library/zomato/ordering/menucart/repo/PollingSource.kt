/*
 * Labels for the success and pending cases of the two polling variants.
 */
package com.library.zomato.ordering.menucart.repo

enum class PollingSource {
    V1_SUCCESS,
    V1_PENDING,
    V2_SUCCESS,
    V2_PENDING_NULL,
    V2_PENDING_NOT_NULL
}
