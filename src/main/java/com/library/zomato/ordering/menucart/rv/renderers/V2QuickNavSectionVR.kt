/*
 * Renders the quick-nav strip with a custom view that is both the item view and the typed holder's
 * view. Full binds go through the base class. A StripWrapper payload instead updates the existing
 * view in place: visibility, texts and images first, then the item children, then the background.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.FreebieItemView
import com.library.zomato.ordering.menucart.rv.viewholders.V2QuickNavSectionVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class V2QuickNavSectionVR(var interaction: V2QuickNavSectionVH.Listener? = null) :
    BaseViewRenderer<V2QuickNavStripData>(V2QuickNavStripData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TypedViewHolder<V2QuickNavStripData, V2QuickNavSectionVH> {
        // The same view instance fills both holder slots, which is why `itemView` can be cast back
        // to V2QuickNavSectionVH in `rebindView`.
        val view = V2QuickNavSectionVH(parent.context, listener = interaction)
        return TypedViewHolder(view, view)
    }

    override fun rebindView(
        item: V2QuickNavStripData,
        holder: BaseTypedViewRenderer<V2QuickNavStripData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            if (it is V2QuickNavSectionVH.StripWrapper) {
                (holder?.itemView as? V2QuickNavSectionVH)?.apply {
                    // If the wrapped data is not a V2QuickNavStripData, `stripData` becomes null
                    // and the item count below becomes 0.
                    stripData = it.stripData as? V2QuickNavStripData
                    updateItemContainerVisibility()
                    setupTexts()
                    updateImages()
                    // For example, 3 items with 3 children updates each child at its own index,
                    // while 3 items with 2 children rebuilds all of them.
                    val dataCount = stripData?.orderItems?.size ?: 0
                    // Rebuild the item views only when the item count changed; otherwise update them in place
                    if (dataCount != (itemContainer?.childCount ?: 0)) {
                        setupItems()
                    } else {
                        // Children that are not FreebieItemView are skipped, and the same item is
                        // not set on them.
                        stripData?.orderItems?.forEachIndexed { index, itemData ->
                            (itemContainer?.getChildAt(index) as? FreebieItemView)
                                ?.setData(itemData)
                        }
                    }
                    setupBackground()
                }
            }
        }
    }
}
