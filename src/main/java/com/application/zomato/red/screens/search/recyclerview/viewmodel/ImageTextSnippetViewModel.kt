/*
 * Binding view model for a type 15 image-text snippet row. It keeps the snippet click listener
 * given at construction and the last ImageTextData2 passed to setItem, ignores other types, and
 * notifies the bound views on each change.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.ImageTextData2
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15

class ImageTextSnippetViewModel(val clickListener: ZImageTextSnippetType15.SnippetClickListener?) : ItemViewModel() {
    var data: ImageTextData2? = null
        private set

    override fun setItem(item: Any?) {
        (item as? ImageTextData2)?.let {
            data = it
            notifyChange()
        }
    }
}
