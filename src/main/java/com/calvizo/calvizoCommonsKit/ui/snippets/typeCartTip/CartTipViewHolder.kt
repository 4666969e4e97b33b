/*
 * Binds one tip row: a title, a formatted total with a reset button, a saved-tip checkbox and a
 * strip of tip pills inside optionsView. data holds the bound CartTipSnippetData and also carries
 * the pill highlight state. highlightPill writes that state, and clearHighlight resets it to
 * Int.MIN_VALUE, which hasHighlightPill reads as no highlight. bindTotal formats the total and
 * then binds the checkbox, whose shared listener writes user toggles back into data.
 * findSelectedTipIndex reads only data to find the chosen pill.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils.CartRiderTipSnippetOptionView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils.PriceFormatUtils
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.molecules.ZTipPillView

class CartTipViewHolder(itemView: View, val listener: CartTipListener?) :
    RecyclerView.ViewHolder(itemView),
    ViewRenderer {
    interface CartTipListener {
        fun onTipPillClick(tipTitle: String, position: Int)

        fun onResetClick(resetTipSnippetData: CartTipSnippetData)

        fun onTipsClick(
            tipAmount: Double,
            data: CartTipSnippetData?,
            position: Int,
            isPredefinedTip: Boolean
        )

        fun onCustomTipTapped(focusBool: Boolean, isChanged: Boolean)

    }

    var titleView: ZTextView
    var totalView: ZTextView
    var optionsView: CartRiderTipSnippetOptionView
    var resetButton: SushiButton
    var resetButtonContainer: FrameLayout
    var checkBox: ZCheckBox
    var checkBoxTitleView: ZTextView
    var checkBoxListener: CartTipCheckedListener
    /**
     * While this is null, findSelectedTipIndex returns -1 and clearHighlight restyles nothing,
     * though highlightPill still colours the pill.
     */
    var data: CartTipSnippetData? = null
    var subtitle1View: ZTextView
    var subtitle2View: ZTextView

    init {
        titleView = itemView.findViewById(R.id.title)
        subtitle1View = itemView.findViewById(com.application.zomato.R.id.subtitle1)
        subtitle2View = itemView.findViewById(com.application.zomato.R.id.subtitle2)
        totalView = itemView.findViewById(com.application.zomato.R.id.total)
        optionsView = itemView.findViewById(com.application.zomato.R.id.cart_tip_options_view)
        resetButton = itemView.findViewById(com.application.zomato.R.id.reset_button)
        resetButtonContainer = itemView.findViewById(com.application.zomato.R.id.reset_button_container)
        checkBox = itemView.findViewById(R.id.checkbox)
        checkBoxTitleView = itemView.findViewById(com.application.zomato.R.id.shouldApplyAlwaysTitle)
        // Kind 0 makes the listener treat this holder as its target and write toggles into
        // data.savedCheckBox.
        checkBoxListener = CartTipCheckedListener(this, 0)
        }

    fun hasHighlightPill(): Boolean {
        // Null, -1 and Int.MIN_VALUE all mean that no pill is highlighted.
        return data?.highlightPillIndex != null && data?.highlightPillIndex != -1 && data?.highlightPillIndex != Int.MIN_VALUE
    }

    fun bindSavedCheckBox(data: CartTipSnippetData) {
        // The checkbox rows are shown only when a saved checkbox exists and the total is positive.
        if (data.savedCheckBox != null && data.total > 0.0) {
            checkBox.setVisibility(View.VISIBLE)
            checkBoxTitleView.setVisibility(View.VISIBLE)
            checkBoxTitleView.setText(data.savedCheckBox!!.title.toString())
            // The listener is detached before setChecked so that restoring the saved state doesn't
            // fire checkBoxListener, then reattached for user taps.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.setChecked(
                if (data.savedCheckBox!!.isChecked == true) true else false
            )
            checkBox.setOnCheckedChangeListener(checkBoxListener)
        } else {
            checkBox.setVisibility(View.GONE)
            checkBoxTitleView.setVisibility(View.GONE)
        }
    }

    fun bindTotal(data: CartTipSnippetData) {
        val totalText = data.totalText
        if (totalText != null) {
            // A ready totalText replaces formatting, and the reset button follows the total's
            // visibility. The early return also skips bindSavedCheckBox.
            ViewUtils2.setTextData(totalView, ZTextData.create(data = totalText))
            resetButtonContainer.setVisibility(totalView.getVisibility())
            return
        } else {
            // Without tipTotalTextInDouble the total is truncated to an Int, so 25.75 is passed to
            // formatInteger as 25. Otherwise formatPrice uses tipTotalFormatter when it is
            // present.
            var total =
                if (!data.tipTotalTextInDouble) PriceFormatUtils.formatInteger(
                    data.total.toInt(),
                    data.currency,
                    data.currencySuffix
                ) else if (data.tipTotalFormatter == null) PriceFormatUtils.formatPrice(
                    data.total,
                    data.currency,
                    data.currencySuffix
                ) else PriceFormatUtils.formatPrice(
                    data.tipTotalFormatter, data.currency, data.currencySuffix
                )
            // 4.9E-324 is Double.MIN_VALUE, the smallest positive Double, so a zero or negative
            // total hides the total and reset button as INVISIBLE, which keeps their space.
            if (data.total > 4.9E-324) {
                totalView.setText(total)
                totalView.setVisibility(View.VISIBLE)
                resetButtonContainer.setVisibility(View.VISIBLE)
            } else {
                totalView.setVisibility(View.INVISIBLE)
                resetButtonContainer.setVisibility(View.INVISIBLE)
            }
        }
        bindSavedCheckBox(data)
    }

    fun highlightPill(position: Int, bgColor: ZColorData?, textColor: ZColorData?) {
        // Saved into data so that clearHighlight later knows which pill to restore.
        data?.highlightPillIndex = (position)
        data?.highlightPillBgColor = bgColor
        data?.highlightPillTextColor = textColor

        // Looks the pill up in optionsView.optionsLayout, as clearHighlight does.
        val child = optionsView.optionsLayout.getChildAt(position)

        // getChildAt gives null for an index outside the layout, so a bad position stores the
        // index but styles nothing. A null colour leaves that part of the pill unchanged.
        if (child is ZTipPillView) {
            if (bgColor != null) {
                child.applyCardColors(bgColor.colorData, bgColor.colorData)
            }
            if (textColor != null) {
                val context = child.context
                child.setTipTextColor(textColor.getColor(context))
            }
        }
    }

    /**
     * With disableIfInactive true the check is bypassed; a missing index restyles nothing.
     */
    fun clearHighlight(disableIfInactive: Boolean) {
        if (!disableIfInactive && !hasHighlightPill()) {
            return
        }
        // Remember the highlighted pill before the index is reset, so its style can be restored
        val highlightedIndex = data?.highlightPillIndex
        // After this reset hasHighlightPill is false, so a repeat call returns early unless
        // disableIfInactive is true.
        data?.highlightPillIndex = (Int.MIN_VALUE)

        val child = highlightedIndex?.let { optionsView.optionsLayout.getChildAt(it) }

        if (child is ZTipPillView) {
            // Restyles only when the remembered index still maps to a pill.
            child.applyCardStyle()
        }
    }

    override fun onAttachToWindow() {
    }

    override fun onDetachFromWindow() {
        // Hides the soft keyboard, keyed on optionsView, once the row leaves the window.
        KeyboardUtils.hideKeyboard(itemView.getContext(), optionsView)
    }

    fun findSelectedTipIndex(): Int {
        // Only rows with shouldAllowIncrement explicitly false are searched; true or null gives
        // -1.
        return if (data?.shouldAllowIncrement == false) {
            // Priority order: a selected custom tip wins, then a button whose amount equals total,
            // then a plain amount list.
            if (data?.isCustomTipSelected == true) {
                val customTip: ZTipPillViewData? =
                    data?.tipButtons?.firstOrNull { tipButton: ZTipPillViewData -> tipButton.textfield != null }
                // If no button has a textfield, firstOrNull yields null, and indexOf(null) then
                // gives -1.
                data?.tipButtons?.indexOf(customTip) ?: -1
            } else if (!data?.tipButtons.isNullOrEmpty()) {
                val clickedTip: ZTipPillViewData? =
                    data?.tipButtons?.firstOrNull { tipButton: ZTipPillViewData ->
                        tipButton.amount == data?.total
                    }
                data?.tipButtons?.indexOf(clickedTip) ?: -1
            } else if (!data?.tipAmounts.isNullOrEmpty()) {
                val clickedTipAmount: Int? =
                    data?.tipAmounts?.firstOrNull { amount: Int ->
                        amount == data?.total?.toInt()
                    }
                data?.tipAmounts?.indexOf(clickedTipAmount) ?: -1
            } else {
                -1
            }
        } else -1
    }
}
