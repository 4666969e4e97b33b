/*
 * Draws the cart's rider tip section and updates parts of it in place. bindView writes the title,
 * subtitles, total, checkbox, reset control and highlighted pill, and builds the tip pills from
 * the first non-empty source, checked in the order tipButtons, pillTexts, tipAmounts. rebindView
 * applies partial-update payloads for the total, the total text and pill highlighting without a
 * full bind. The holder's tipData is the state they share: bindView sets it first, and the
 * payloads later read and change it.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData.CartTipPayload.HighlightTipPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData.CartTipPayload.UnhighlightTipPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData.CartTipPayload.UpdateTipTotalPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData.CartTipPayload.UpdateTipTotalTextPayload
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipOptionListener
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import java.math.BigDecimal

class CartTipRenderer(private val tipClickListener: CartTipViewHolder.CartTipActionListener?) :
    ViewRenderer<CartTipData, CartTipViewHolder>(CartTipData::class.java) {
    override fun createViewHolder(parent: ViewGroup): CartTipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_tip_v2, parent, false)
        return CartTipViewHolder(view, tipClickListener)
    }

    override fun bindView(item: CartTipData, holder: CartTipViewHolder?) {
        super.bindView(item, holder)
        // The tipHolder label lets the nested apply blocks pass the holder itself, not
        // tipOptionsView, to CartTipOptionListener.
        holder?.apply tipHolder@{
            // Set before anything else because the subtitle1 text and the highlight arguments
            // below read tipData rather than item.
            tipData = item
            titleText.setTextData(
                ZTextData.create(
                    data = item.title,
                    typeBinding = 45,
                    overrideColorResId = R.color.sushi_grey_900
                )
            )
            subtitle1Text.setTextData(
                ZTextData.create(
                    data = tipData?.subtitle1,
                    typeBinding = 22,
                    overrideColorResId = R.color.sushi_grey_600
                )
            )
            subtitle2Text.setTextData(
                ZTextData.create(
                    typeBinding = 12,
                    data = item.subtitle2,
                    overrideColorResId = R.color.sushi_grey_500
                )
            )
            updateTotal(item)
            tipOptionsView.setIsIncrementTipLogicEnabled(item.shouldAllowIncrement)
            // Only the first non-empty list is used, so if both tipButtons and tipAmounts are
            // present only tipButtons become pills. If all three are null or empty, no options are
            // set and no option listener is attached here.
            when {
                !item.tipButtons.isNullOrEmpty() -> {
                    tipOptionsView.apply {
                        // Copies the item's currency onto each supplied button, which changes the
                        // item's own button objects.
                        item.tipButtons?.forEach { it.currency = item.currency }
                        setTipOptions(
                            item.tipButtons.orEmpty(),
                            findSelectedPillIndex()
                        )
                        // The second argument is false here and in the tipAmounts branch, and true
                        // only in the pillTexts branch.
                        setCartRiderTipOptionViewListener(CartTipOptionListener(this@tipHolder, false, item))
                    }
                }
                !item.pillTexts.isNullOrEmpty() -> {
                    tipOptionsView.apply {
                        val buttons = mutableListOf<ZTipPillViewData>().apply {
                            // Each text becomes a pill with no numeric amount, and viewindex
                            // records its position in the list.
                            item.pillTexts?.forEachIndexed { index, it ->
                                add(
                                    ZTipPillViewData(
                                        null, false, null, null, null, it,
                                        null, null, null, null, null,
                                        viewindex = index,
                                        currency = item.currency
                                    )
                                )
                            }
                        }
                        setTipOptions(
                            buttons,
                            findSelectedPillIndex()
                        )
                        setCartRiderTipOptionViewListener(CartTipOptionListener(this@tipHolder, true, item))
                    }
                }
                !item.tipAmounts.isNullOrEmpty() -> {
                    tipOptionsView.apply {
                        val buttons = mutableListOf<ZTipPillViewData>().apply {
                            item.tipAmounts?.forEachIndexed { index, tipAmount ->
                                val amountText = if (item.tipPillShowsCurrency) {
                                    ZUtil.formatAmountWithCurrency(tipAmount,
                                        item.currency, item.currencySuffix)
                                }
                                else {
                                    tipAmount.toString()
                                }
                                add(
                                    ZTipPillViewData(
                                        null, false, null, null, null,
                                        "${item.charBeforeTipItem}$amountText${item.charAfterTipItem}",
                                        null, null, tipAmount.toDouble(), null, null,
                                        viewindex = index,
                                        currency = item.currency
                                    )
                                )
                            }
                        }
                        setTipOptions(
                            buttons,
                            findSelectedPillIndex()
                        )
                        setCartRiderTipOptionViewListener(CartTipOptionListener(this@tipHolder, false, item))
                    }
                }
                else -> {}
            }

            // Both the button and its container call the same reset callback through the holder's
            // listener, which may be null.
            resetButton.setOnClickListener { listener?.onResetClicked() }
            resetButtonContainer.setOnClickListener { listener?.onResetClicked() }

            // The reset control shows only for a positive total, so a total of 0 or below hides it
            // with GONE.
            resetButtonContainer.visibility =
                if (item.total <= BigDecimal.ZERO) View.GONE else View.VISIBLE

            updateCheckBox(item)

            // When a highlight pill is present, its index and colours are taken from tipData.
            // Otherwise clearHighlight is called with true, the same flag that
            // UnhighlightTipPayload carries as skipHighlightPillIndexCheck.
            if (hasHighlightPill()) {
                setHighlightPill(tipData?.highlightPillIndex!!, tipData?.highlightPillBgColor,
                    tipData?.highlightPillTextColor
                )
            } else {
                clearHighlight(true)
            }
        }
    }

    override fun rebindView(item: CartTipData, holder: CartTipViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in list order, so a later payload of the same kind overrides an
        // earlier one. Payload types not listed fall through the when and are ignored.
        for (payload in payloads) {
            when (payload) {
                is UpdateTipTotalPayload -> {
                    if (holder != null) {
                        val total = payload.newTotal
                        // This writes into the object that bindView stored, not into the item
                        // passed to this call. updateTotal then redraws from it, and nothing
                        // happens when tipData is null.
                        holder.tipData?.total = total
                        holder.tipData?.apply {
                            holder.updateTotal(this)
                        }
                    }
                }

                is UpdateTipTotalTextPayload -> {
                    if (holder != null) {
                        val totalText = payload.newTotal
                        // Blank text, including whitespace only, hides both the total and the
                        // reset container with INVISIBLE, which keeps their space, unlike the GONE
                        // used in bindView.
                        if (!totalText.isBlank()) {
                            with(holder.totalText) {
                                setText(totalText)
                                visibility = View.VISIBLE
                            }
                            holder.resetButtonContainer.visibility = View.VISIBLE
                        } else {
                            holder.totalText.visibility = View.INVISIBLE
                            holder.resetButtonContainer.visibility = View.INVISIBLE
                        }
                    }
                }

                is HighlightTipPayload -> {
                    // The highlight colours come straight from the payload, so tipData's own
                    // highlight fields stay unchanged.
                    holder?.let {
                        it.setHighlightPill(
                            payload.index,
                            payload.bgColor,
                            payload.textColor
                        )
                    }
                }

                is UnhighlightTipPayload -> {
                    holder?.let {
                        it.clearHighlight(payload.skipHighlightPillIndexCheck)
                    }
                }
            }
        }
    }
}
