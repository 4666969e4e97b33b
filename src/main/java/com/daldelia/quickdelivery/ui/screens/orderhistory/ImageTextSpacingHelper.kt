/*
 * Tells the shared spacing helper how to pad rows of the given UniversalAdapter. Rows holding
 * ImageTextSnippetDataType43 get top padding of R.dimen.size_80 in pixels. Every other row gets
 * null for the padding flag and 0 for the spacing.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43

class ImageTextSpacingHelper(val adapter: UniversalAdapter) : SpacingHelper() {

    override fun shouldApplyTopPadding(position: Int): Boolean? =
        when (adapter.getItemOrNull(position)) {
            is ImageTextSnippetDataType43 -> true
            else -> null
        }

    override fun getTopSpacing(position: Int): Int? =
        when (adapter.getItemOrNull(position)) {
            is ImageTextSnippetDataType43 -> ResourceUtils.getDimensionPixelSize(R.dimen.size_80)
            else -> 0
        }
}
