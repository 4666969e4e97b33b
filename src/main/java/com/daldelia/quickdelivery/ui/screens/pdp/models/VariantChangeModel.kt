/*
 * Holds parent and variant product ids and whether notify-me was clicked.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.models

data class VariantChangeModel(
        val parentProductId: Int?,
        val variantProductId: Int?,
        val isNotifyMeClicked: Boolean? = false
)
