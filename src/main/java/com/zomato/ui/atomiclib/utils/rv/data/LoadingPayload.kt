package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Payload that switches a row's loading state on or off without a full rebind.
 */
data class LoadingPayload(val isLoading: Boolean)
