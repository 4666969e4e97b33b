/*
 * Renders the cart's rider tip section: title, subtitles, tip option pills, the tip total with a
 * reset button, and a save-tip checkbox. The bound CartTipData is shared state that both this
 * holder and CartCheckedChangeListener write to. updateTotal shows the total and then calls
 * updateCheckBox, whose visibility depends on that total being positive. A pill highlight is
 * stored in tipData as an index plus colors: setHighlightPill writes it and tints the pill,
 * clearHighlight resets the index to Int.MIN_VALUE and restores the pill's card style, and
 * hasHighlightPill treats both -1 and Int.MIN_VALUE as no highlight.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorImpl
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CartRiderTipOptionView
import java.math.BigDecimal

class CartTipViewHolder(itemView: View, val listener: CartTipActionListener?) : RecyclerView.ViewHolder(itemView),
    ViewRenderer {

    var tipData: CartTipData? = null

    var titleText: ZTextView = itemView.findViewById(R.id.title)

    var subtitle1Text: ZTextView = itemView.findViewById(com.application.zomato.R.id.subtitle1)

    var subtitle2Text: ZTextView = itemView.findViewById(com.application.zomato.R.id.subtitle2)

    var totalText: ZTextView = itemView.findViewById(com.application.zomato.R.id.total)

    var tipOptionsView: CartRiderTipOptionView = itemView.findViewById(com.application.zomato.R.id.cart_tip_options_view)

    var resetButton: SushiButton = itemView.findViewById(com.application.zomato.R.id.reset_button)

    var resetButtonContainer: FrameLayout = itemView.findViewById(com.application.zomato.R.id.reset_button_container)

    var checkBox: ZCheckBox = itemView.findViewById(R.id.checkbox)

    var shouldApplyAlwaysText: ZTextView = itemView.findViewById(com.application.zomato.R.id.shouldApplyAlwaysTitle)

    private val duplicateViewAnimator = DuplicateViewAnimatorImpl()

    /**
     * This listener is created once per holder and reattached by updateCheckBox. It writes the new
     * state to tipData.savedCheckBox and calls listener.onSaveTipChecked.
     */
    var checkedChangeListener = CartCheckedChangeListener(this, CartCheckedChangeListener.TYPE_SAVED_CHECKBOX)

    interface CartTipActionListener {
        fun onTipPillSelected(pillText: String, position: Int, animatorData: DuplicateViewAnimatorData?)
        fun onTipAmountChanged(
            isKeyboardShowing: Boolean,
            showSubmit: Boolean,
            viewText: String?,
            errorMsg: Double?,
            invalidValueStatus: Boolean?,
            minValue: Double?
        )

        fun onTipSubmitted(
            tip: BigDecimal,
            tipPopup: TipPopup?,
            isKeyboardShowing: Boolean,
            showAnimationFlags: Boolean?,
            customTip: Double?,
            isBackgroundGray: Boolean?,
            animatorData: DuplicateViewAnimatorData?
        )

        fun onResetClicked()
        fun onSaveTipChecked(isChecked: Boolean)
    }

    fun hasHighlightPill(): Boolean {
        return tipData?.highlightPillIndex != null && tipData?.highlightPillIndex != -1 && tipData?.highlightPillIndex != Int.MIN_VALUE
    }

    fun updateCheckBox(data: CartTipData) {
        val checkBoxData = data.savedCheckBox
        // A total of zero or less, for example 0.00, hides the checkbox and its title even when
        // checkbox data exists.
        if (checkBoxData == null || data.total <= BigDecimal.ZERO) {
            checkBox.visibility = View.GONE
            shouldApplyAlwaysText.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
            shouldApplyAlwaysText.visibility = View.VISIBLE
            shouldApplyAlwaysText.text = checkBoxData.title
            // The listener is detached while the stored state is applied, so a rebind does not
            // report a user toggle to onSaveTipChecked.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checkBoxData.isChecked == true
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    fun updateTotal(data: CartTipData) {
        totalText.visibility = View.VISIBLE
        // When the data supplies ready-made total text, it is bound as is and the method returns
        // early. On this path updateCheckBox is not called, and the reset button copies whatever
        // visibility bindTextData left on the total.
        data.totalText?.let { totalTextData ->
            ViewUtils2.bindTextData(totalText, totalTextData)
            resetButtonContainer.visibility = totalText.visibility
            return
        } ?: run {
            val total = data.total

            val totalTextString = if (!data.tipTotalTextInDouble) {
                // The integer path truncates, so a total of 25.50 becomes 25 before formatting.
                ZUtil.getFormattedCurrency(total.toInt(), data.currency, data.currencySuffix)
            } else {
                if (data.tipTotalFormatter == null) {
                    val currency = data.currency
                    if (data.currencySuffix) {
                        // Without a formatter the BigDecimal keeps its scale, so 25.50 with a
                        // prefixed currency "$" gives "$25.50".
                        total.toString() + currency
                    } else {
                        currency + total.toString()
                    }
                } else {
                    val currency = data.currency
                    val totalForDisplay = ViewUtils2.formatNumber(total, data.tipTotalFormatter)
                    // A blank or null currency is dropped instead of printed.
                    val currencyText = if (currency == null || currency.trim().length < 1) "" else currency
                    if (data.currencySuffix) {
                        totalForDisplay + currencyText
                    } else {
                        currencyText + totalForDisplay
                    }
                }
            }
            if (total > BigDecimal.ZERO) {
                totalText.text = totalTextString
                totalText.visibility = View.VISIBLE
                resetButtonContainer.visibility = View.VISIBLE
            } else {
                // INVISIBLE, not GONE, keeps the row's space when there is no tip.
                totalText.visibility = View.INVISIBLE
                resetButtonContainer.visibility = View.INVISIBLE
            }
        }
        updateCheckBox(data)
    }

    fun clearHighlight(isCustomTipAmount: Boolean) {

        // A custom tip amount is cleared even when hasHighlightPill reports that no pill is
        // highlighted.
        if (!isCustomTipAmount) {
            if (!hasHighlightPill()) {
                return
            }
        }

        // The index is read before it is overwritten, so the lookup below finds the highlighted pill.
        val highlightIndex = tipData?.highlightPillIndex
        tipData?.highlightPillIndex = Int.MIN_VALUE

        (highlightIndex?.let { tipOptionsView.tipContainer.getChildAt(it) } as? ZTipPillView)?.applyCardStyle()
    }

    override fun onAttachToWindow() {
    }

    override fun onDetachFromWindow() {
        // Hides the soft keyboard tied to the tip options view when the row is detached.
        KeyboardUtils.hideKeyboard(itemView.context, tipOptionsView)
    }

    fun findSelectedPillIndex(): Int {
        // When increments are allowed, no pill is reported as selected and the result is -1.
        if (tipData?.shouldAllowIncrement == false) {
            return if (tipData?.isCustomTipSelected == true) {
                // A custom tip maps to the first button that carries a text field.
                val selectedPill = tipData?.tipButtons?.firstOrNull { it.textfield != null }
                tipData?.tipButtons?.indexOf(selectedPill) ?: -1
            } else if (tipData?.tipButtons?.isNotEmpty() == true) {
                val selectedPill = tipData?.tipButtons?.firstOrNull {
                    // The values are compared as doubles, so a total of 20.00 matches a button
                    // amount of 20.0. If nothing matches, indexOf of the null result gives -1.
                    it.amount == tipData?.total?.toDouble()
                }
                tipData?.tipButtons?.indexOf(selectedPill) ?: -1
            } else if (tipData?.tipAmounts?.isNotEmpty() == true) {
                // Amounts are matched on the truncated total, so a total of 20.75 matches an
                // amount of 20.
                val selectedAmount = tipData?.tipAmounts?.firstOrNull { it == tipData?.total?.toInt() }
                tipData?.tipAmounts?.indexOf(selectedAmount) ?: -1
            } else {
                -1
            }
        } else {
            return -1
        }
    }

    fun setHighlightPill(index: Int, bgColor: ZColorData?, textColor: ZColorData?) {
        // The index and colors are recorded in tipData even when the child at that index is not a
        // ZTipPillView and no colors are applied now.
        tipData?.highlightPillIndex = index
        tipData?.highlightPillBgColor = bgColor
        tipData?.highlightPillTextColor = textColor
        val pillView = tipOptionsView.getChildAt(index) as? ZTipPillView
        if (pillView != null) {
            if (bgColor != null) {
                pillView.applyCardColors(bgColor.colorData, bgColor.colorData)
            }
            if (textColor != null) {
                pillView.setTipTextColor(textColor.getColor(pillView.context))
            }
        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
