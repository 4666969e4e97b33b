/*
 * Fills one pager page with two ZViewPagerType6Item views: the constructor inflates a layout that
 * holds both and looks them up by id, and setData passes item1 and item2 of the combined data to
 * them.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemView

class ZViewPagerType6Combined @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : BaseViewPagerItemView<ViewPagerSnippetType6CombinedItemData>(context, attributeSet, defStyle) {

    val firstItem: ZViewPagerType6Item
    val secondItem: ZViewPagerType6Item

    init {
        View.inflate(context, R.layout.item_viewpager_combined_type6, this)
        firstItem = findViewById(R.id.item1)
        secondItem = findViewById(R.id.item2)
    }

    override fun setData(data: ViewPagerSnippetType6CombinedItemData?) {
        // Null data leaves both items showing whatever they last held.
        data ?: return
        firstItem.setData(data.item1)
        secondItem.setData(data.item2)
    }
}
