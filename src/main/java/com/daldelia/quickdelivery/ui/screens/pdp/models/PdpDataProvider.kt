package com.daldelia.quickdelivery.ui.screens.pdp.models

/**
 * The product a detail page was opened for, and the variant to show on its cards.
 */
data class PdpDataProvider(
    val initModel: Int?,
    val defaultProductId: Int?
)
