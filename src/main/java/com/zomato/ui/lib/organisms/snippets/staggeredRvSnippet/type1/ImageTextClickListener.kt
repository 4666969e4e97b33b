/*
 * Reports a tapped image-text tile to the global tracking provider, if one is set, then hands its
 * click action to the host view's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextType3ClickListener

class ImageTextClickListener(
    val view: StaggeredRvType1View,
    val item: UniversalRvData,
) : ImageTextType3ClickListener {
    override fun onImageTextType3Click(item: ImageTextSnippetDataType3?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { it.trackClick(item) }
        // Uses the item given at construction, which the view only passes as an
        // ImageTextSnippetDataType3, so the cast holds.
        view.interaction?.onStaggeredRvSnippetType1itemClicked((this.item as ImageTextSnippetDataType3).clickAction)
    }
}
