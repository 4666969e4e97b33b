/*
 * Holds one immutable flag saying whether a request is ongoing.
 */
package com.zomato.ui.atomiclib.utils.rv.data

data class ApiRequestPayload(val isRequestOngoing: Boolean)
