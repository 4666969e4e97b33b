package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.recyclerview.data.ImageTextSnippetDataType33ItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33

/**
 * Binds a type-33 image-text row of the location search list; the bound item stays readable for
 * the snippet's interaction.
 */
class ImageTextSnippetViewHolder(private val view: ZImageTextSnippetType33) : ItemViewModel() {
    var itemData: ImageTextSnippetDataType33ItemData? = null

    override fun setItem(item: Any?) {
        itemData = item as? ImageTextSnippetDataType33ItemData
        view.setData(itemData?.snippetData)
    }
}
