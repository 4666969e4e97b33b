/*
 * Binds CartTipSnippetData into a CartTipViewHolder for a recycler list. A full bind sets the
 * texts, the total, the option pills and their listener, the click handlers, the reset visibility,
 * the saved checkbox and the pill highlight. A payload rebind patches only the total, the total
 * text or the highlight. Every full bind installs a new CartTipOptionListener that holds the same
 * item as viewHolder.data, so tip taps change the very object the holder displays.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils.PriceFormatUtils
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils.CartRiderTipSnippetOptionView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class CartTipSnippetRenderer(val listener: CartTipViewHolder.CartTipListener?) :
    ViewRenderer<CartTipSnippetData, CartTipViewHolder>(CartTipSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): CartTipViewHolder {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.qd_cart_tip_snippet, parent, false)
        return CartTipViewHolder(view, listener)
    }

    override fun rebindView(
        item: CartTipSnippetData,
        holder: CartTipViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in list order, so a later payload of the same kind overrides an
        // earlier one.
        for (payload in payloads) {
            if (payload is CartTipSnippetData.CartTipPayload.TotalPayload) {
                holder?.run {
                    val total = payload.total
                    // The new total is written into the holder's current data before rebinding. If
                    // the holder has no data yet, the payload is dropped.
                    this.data?.run {
                        this.total = total
                        bindTotal(this)
                    }
                }
            } else if (payload is CartTipSnippetData.CartTipPayload.TotalTextPayload) {
                holder?.run {
                    val text = payload.totalText
                    // A blank text uses INVISIBLE rather than GONE, so the total and reset area
                    // keep their space and the layout does not shift.
                    if(text.isBlank()){
                        totalView.visibility = View.INVISIBLE
                        resetButtonContainer.visibility = View.INVISIBLE
                    } else{
                        totalView.text = text
                        totalView.visibility = View.VISIBLE
                        resetButtonContainer.visibility = View.VISIBLE
                    }
                }
            } else if (payload is CartTipSnippetData.CartTipPayload.HighlightPayload) {
                holder?.run {
                    highlightPill(payload.index, payload.bgColor, payload.textColor)
                }
            } else if (payload is CartTipSnippetData.CartTipPayload.UnhighlightTipPayload) {
                // resetSelection is passed through to decide whether clearing the highlight also
                // drops the current selection.
                holder?.clearHighlight(payload.resetSelection)
            }
        }
    }

    override fun bindView(item: CartTipSnippetData, holder: CartTipViewHolder?) {
        super.bindView(item, holder)
        holder?.let { viewHolder ->
            viewHolder.data = item
            ViewUtils2.setZTextData(viewHolder.titleView, ZTextData.create(55, item.title, textColorResId = R.color.sushi_grey_900))
            ViewUtils2.setZTextData(viewHolder.subtitle1View, ZTextData.create(22, viewHolder.data?.subtitle, textColorResId = R.color.sushi_grey_600))
            ViewUtils2.setZTextData(viewHolder.subtitle2View, ZTextData.create(12, item.subtitle2, textColorResId = R.color.sushi_grey_500))
            viewHolder.bindTotal(item)
            viewHolder.optionsView.setIsIncrementTipLogicEnabled(item.shouldAllowIncrement)
            // Only one option source is used, chosen in this order: tipButtons, then pillTexts,
            // then tipAmounts. Buttons and amounts give amount mode, while plain texts give pill
            // mode.
            if (!item.tipButtons.isNullOrEmpty()) {
                // Copies the snippet currency onto each button in place, changing the item's own
                // button objects.
                item.tipButtons.forEach { it.currency = item.currency }
                CartRiderTipSnippetOptionView.setTipOptions(viewHolder.optionsView,
                    item.tipButtons, viewHolder.findSelectedTipIndex()
                )
                viewHolder.optionsView.setCartRiderTipOptionViewListener(
                    CartTipOptionListener(
                        pillMode = false,
                        tipData = item,
                        viewHolder = viewHolder
                    )
                )
            } else if (!item.pillTexts.isNullOrEmpty()) {
                CartRiderTipSnippetOptionView.setTipOptions(viewHolder.optionsView,
                    item.pillTexts.mapIndexed { index, pill ->
                        ZTipPillViewData(text = pill, viewindex = index, currency = item.currency)
                    }, viewHolder.findSelectedTipIndex()
                )
                viewHolder.optionsView.setCartRiderTipOptionViewListener(
                    CartTipOptionListener(
                        pillMode = true,
                        tipData = item,
                        viewHolder = viewHolder
                    )
                )
            } else if (!item.tipAmounts.isNullOrEmpty()) {
                CartRiderTipSnippetOptionView.setTipOptions(viewHolder.optionsView,
                    item.tipAmounts.mapIndexed { index, pill ->
                        ZTipPillViewData(
                            text = item.charBeforeTipItem + (if (item.tipPillShowsCurrency) PriceFormatUtils.formatInteger(pill, item.currency, item.currencySuffix) else pill.toString()) + item.charAfterTipItem,
                            amount = pill.toDouble(),
                            viewindex = index,
                            currency = item.currency
                        )
                    }, viewHolder.findSelectedTipIndex()
                )
                viewHolder.optionsView.setCartRiderTipOptionViewListener(
                    CartTipOptionListener(
                        pillMode = false,
                        tipData = item,
                        viewHolder = viewHolder
                    )
                )
            }
            viewHolder.resetButton.setOnClickListener(
                MultiTypeClickListener(8, item, viewHolder)
            )
            viewHolder.resetButtonContainer.setOnClickListener(
                ClickActionDispatcher(viewHolder, 18)
            )
            // Double.MIN_VALUE is the smallest positive double, so only a positive total shows the
            // container. A total of 0.0 or NaN compares false and hides it with GONE.
            viewHolder.resetButtonContainer.visibility =
                if (item.total > Double.MIN_VALUE) View.VISIBLE else View.GONE
            viewHolder.bindSavedCheckBox(item)

            // The stored index and colors are reapplied on every full bind. Without this, a
            // recycled holder could keep another item's highlight, which the else branch clears
            // with resetSelection set to true.
            if (viewHolder.hasHighlightPill()) {
                viewHolder.highlightPill(
                    viewHolder.data?.highlightPillIndex!!,
                    viewHolder.data?.highlightPillBgColor,
                    viewHolder.data?.highlightPillTextColor
                )
            } else {
                viewHolder.clearHighlight(true)
            }
        }
    }
}
