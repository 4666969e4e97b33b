/*
 * Pairs merchant and product ids; its hashCode is the PdpCache key.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.data

data class PdpRequest(val merchantId: String, val productId: String)
