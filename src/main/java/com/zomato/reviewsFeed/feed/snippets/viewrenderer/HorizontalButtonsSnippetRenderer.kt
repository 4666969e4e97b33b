/*
 * Fills a row of pre-inflated buttons (the children of bgLayout) from
 * HorizontalButtonsSnippetData. A full bind hides every child, then shows and configures only as
 * many as both the layout and the data allow, giving each button vertical padding and margins and
 * the row horizontal padding from layoutConfigData. A LikePostPayload rebind for the same post
 * updates the selected state of "like" toggles in the stored data and re-binds just those buttons
 * in place. The data list and the child views are matched by index, so the order of
 * horizontalButtons must match the order of the layout's children.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.models.LikePostPayload
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsSnippetVM
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsSnippetViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import kotlin.math.min

class HorizontalButtonsSnippetRenderer(val listener: HorizontalButtonsSnippetViewHolder.HorizontalButtonsListener) :
    ViewRenderer<HorizontalButtonsSnippetData, HorizontalButtonsSnippetViewHolder>(
        HorizontalButtonsSnippetData::class.java) {

    override fun bindView(item: HorizontalButtonsSnippetData,
                          holder: HorizontalButtonsSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            vm?.data = item
            // Hide all child views initially
            for (i in 0 until bgLayout.childCount) {
                // Without this, a recycled holder that showed more buttons for an earlier item
                // would keep the extra ones visible.
                bgLayout.getChildAt(i)?.visibility = View.GONE
            }
            // The shown count is the smaller of children and data entries: with 3 children and 5
            // buttons only 3 appear, and with 3 children and 2 buttons the third child stays GONE.
            vm?.data?.horizontalButtons?.let { horizontalButtons ->
                val buttonCount = min(bgLayout.childCount, horizontalButtons.size)
                for (i in 0 until buttonCount) {
                    val buttonData = ListUtils2.getItem(i, horizontalButtons)
                    bgLayout.getChildAt(i)?.visibility = View.VISIBLE
                    val button = bgLayout.getChildAt(i) as? ZButton
                    button?.run {
                        // A fresh ButtonData carrying only the size is applied first, and
                        // bindToggleButton then binds the toggle state onto that button.
                        setData(ButtonData().apply {
                            size = "large"
                        })
                        SnippetHelper.bindToggleButton(
                            button, vm?.data?.horizontalButtons?.let { ListUtils2.getItem(i, it) })
                        (vm?.data?.layoutConfigData)?.run {
                            val buttonContext = context
                            // Buttons get no horizontal padding here; horizontal spacing comes
                            // only from the bgLayout padding set after the loop.
                            setPaddingRelative(0, ViewUtils2.toPx(paddingTop, buttonContext), 0,
                                ViewUtils2.toPx(paddingBottom, buttonContext))
                            // Margins are only applied when the button sits in a LinearLayout;
                            // otherwise the cast yields null and both margin writes are skipped.
                            val layoutParamsLocal: LinearLayout.LayoutParams? =
                                layoutParams as? LinearLayout.LayoutParams
                            layoutParamsLocal?.bottomMargin = ViewUtils2.toPx(marginBottom, buttonContext)
                            layoutParamsLocal?.topMargin = ViewUtils2.toPx(marginTop, buttonContext)
                        }
                    }
                }
            }
            (vm?.data?.layoutConfigData)?.run {
                // Only start and end padding come from the config, and the row's top and bottom
                // padding are forced to 0.
                val bgLayoutContext = bgLayout.context
                bgLayout.setPaddingRelative(ViewUtils2.toPx(paddingStart, bgLayoutContext), 0,
                    ViewUtils2.toPx(paddingEnd, bgLayoutContext), 0)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): HorizontalButtonsSnippetViewHolder =
        HorizontalButtonsSnippetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_buttons_snippet, parent, false),
            HorizontalButtonsSnippetVM(), listener)

    override fun rebindView(item: HorizontalButtonsSnippetData,
                            holder: HorizontalButtonsSnippetViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is LikePostPayload -> {
                    // A payload for a different post leaves every button untouched.
                    if (item.arePostsSame(payload.postId)) {
                        holder?.vm?.data?.horizontalButtons?.let { horizontalButtons ->
                            for ((index, buttonData) in horizontalButtons.withIndex()) {
                                // Only toggles of type "like" react to a like payload; every other
                                // button keeps its state.
                                if (buttonData.toggleType != "like") continue
                                // The model is mutated before the view lookup, so a later full
                                // bind shows the same state even if no view is found below.
                                buttonData.isSelected = payload.isLiked
                                // getChildAt returns null past the last child, and the break then
                                // ends the whole loop: with 2 children and a like button at index
                                // 3, only the model is updated.
                                val button = holder.bgLayout.getChildAt(index) as? ZButton ?: break
                                SnippetHelper.bindToggleButton(button, buttonData)
                            }
                        }
                    }
                }
            }
        }
    }
}
