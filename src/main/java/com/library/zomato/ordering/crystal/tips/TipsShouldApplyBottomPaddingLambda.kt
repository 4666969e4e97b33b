/*
 * Decides whether a list position gets bottom padding: type-79 image-text snippets always do, and
 * other positions follow the provider's optional bottom-padding function.
 */
package com.library.zomato.ordering.crystal.tips

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.GenericBottomSheetSpacingProvider

internal class TipsShouldApplyBottomPaddingLambda(
    private val adapter: UniversalAdapter?,
    private val provider: GenericBottomSheetSpacingProvider,
) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean {
        val item = ListUtils2.getOrNull(position, adapter?.items)
        if (item is V2ImageTextSnippetType79Data) return true
        // Without that function on the provider, no other position gets bottom padding.
        return provider.shouldApplyBottomPadding?.invoke(position) ?: false
    }
}
