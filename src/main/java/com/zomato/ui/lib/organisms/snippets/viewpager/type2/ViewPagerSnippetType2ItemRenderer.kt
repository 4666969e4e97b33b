/*
 * Binds ViewPagerSnippetType2ItemData into ViewPagerSnippetType2View2 holders and keeps each
 * card's selected look in step with a selected id. A full bind fills five text views and reads
 * that id from the holder's interaction. A partial rebind with SelectedItemPayload changes only
 * the selection state. Each holder is given a width that lets a row of cards fit across the
 * screen.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setZTextData

class ViewPagerSnippetType2ItemRenderer(
    val clickListener: ViewPagerSnippetType2View2.ItemIdProvider? = null,
    val spanCount: Int
) : ViewRenderer<ViewPagerSnippetType2ItemData, ViewPagerSnippetType2View2>(
    type = ViewPagerSnippetType2ItemData::class.java
) {
    override fun bindView(
        item: ViewPagerSnippetType2ItemData,
        viewHolder: ViewPagerSnippetType2View2?
    ) {
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            this.itemData = item
            // selectedId is read again on every full bind, so a recycled holder drops the previous
            // item's selection; it becomes null when interaction is null.
            selectedId = interaction?.getTabId()
            headerView.setZTextData(
                ZTextData.create(
                    fontType = 21,
                    textData = item.header,
                    textColorAttr = android.R.attr.textColorTertiary
                )
            )

            titleView.setZTextData(
                ZTextData.create(
                    fontType = 28,
                    textData = item.title,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )

            subtitleView.setZTextData(
                ZTextData.create(
                    fontType = 24,
                    textData = item.subtitle1,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )

            subtitle2View.setZTextData(
                ZTextData.create(
                    fontType = 24,
                    textData = item.subtitle2,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )

            subtitle3View.setZTextData(
                ZTextData.create(
                    fontType = 11,
                    textData = item.subtitle3,
                    textColorAttr = android.R.attr.colorAccent
                )
            )

            // Both sides may be null, and null equals null, so an item without an id shows as
            // selected whenever no selected id is available.
            applySelectionState(this.itemData?.id == selectedId)
        }
    }

    override fun rebindView(
        item: ViewPagerSnippetType2ItemData,
        viewHolder: ViewPagerSnippetType2View2?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        // Payloads are applied in list order, and anything that is not a SelectedItemPayload is
        // ignored.
        payloads.forEach {
            (it as? SelectedItemPayload)?.id?.let { itemId ->
                viewHolder?.run {
                    // Compares the card's old state with the state itemId would give it. Example:
                    // when A was selected and C becomes selected, card B is false before and
                    // after, so nothing happens.
                    val prevSelected = this.itemData?.id == selectedId
                    // Only a change of this item's selection state updates the view
                    when {
                        prevSelected == (itemId == this.itemData?.id) -> {}

                        else -> {
                            // selectedId is updated only when this card's state flips, so in the
                            // example above, card B keeps its stale selectedId of A.
                            selectedId = itemId
                            applySelectionState(itemId == this.itemData?.id)
                            if (itemId == this.itemData?.id) {
                                // Only the newly selected card posts SmartMenuActionRunnable with
                                // 19 to its root view, so the action runs later on the UI thread
                                // instead of inside the rebind call.
                                rootView?.post(
                                    SmartMenuActionRunnable(this, 19)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewPagerSnippetType2View2 {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_viewpager_type2_item, parent, false)
        val spacing = view.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

        // Splits the screen width into columns with page-side spacing around and between them
        val columnCount = if (spanCount <= 1) 2 else spanCount
        // Integer division rounds down. Example: a 1080 px screen, 16 px spacing and spanCount 3
        // give (1080 - 4*16)/3 = 338 px. A spanCount of 0 or 1 is treated as 2 columns.
        val width = (getScreenWidth(view.context) - (columnCount + 1) * spacing) / columnCount
        // This replaces whatever params the inflation set; the fixed width comes from the
        // calculation above and the height wraps the content.
        view.layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // clickListener is only passed through to the holder; the renderer itself never calls it.
        return ViewPagerSnippetType2View2(view, clickListener)
    }
}
