/*
 * Holds one mutable flag saying whether a loader should be shown.
 */
package com.zomato.ui.atomiclib.utils.rv.data

data class LoadingStatePayload(var shouldShowLoader: Boolean)
