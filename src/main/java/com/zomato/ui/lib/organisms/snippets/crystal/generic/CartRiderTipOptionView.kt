/*
 * Shows a horizontally scrolling row of tip pills and keeps track of which one is highlighted.
 * setTipOptions rebuilds the pills inside tipContainer and registers this view as each pill's
 * click listener. Pill events then come back through onTipPillSelected and onRightButtonClicked,
 * which open or close input fields, recolour pills and forward events to
 * CartRiderTipOptionListener. After layout, a TipOptionScrollRunnable is posted with a 100 ms
 * delay on one shared handler, whose pending callbacks are cleared on each new request and on
 * detach.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.runWhenLaidOut
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.molecules.ZTipPillView

class CartRiderTipOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ZTipPillView.TipPillListener {
    /**
     * The single direct child of the scroll view; all pills are added to this container and looked
     * up in it by index.
     */
    val tipContainer: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * Shared by every scroll request, so clearing its queue cancels any scroll that has not run
     * yet.
     */
    private val handler: Handler = Handler()
    /**
     * Child index of the highlighted pill, or -1 when none is highlighted; setTipOptions resets
     * it.
     */
    var lastSelectedChildIndex: Int = -1
    var listener: CartRiderTipOptionListener? = null

    // Colours applied to the selected pill views
    var selectedBgColor: ColorData = ColorData("red", "050")
    var selectedBgBorderColour: ColorData = ColorData("red", "400")

    init {
        addView(tipContainer)
        isHorizontalScrollBarEnabled = false
    }

    /**
     * Both setters below write this flag, and selectTip only does work while it is false.
     */
    private var isIncrementTipLogicEnabled = true
    fun setIsIncrementTipLogicEnabled(flag: Boolean) {
        isIncrementTipLogicEnabled = flag
    }
    fun setIncrementLogicActive(flag: Boolean) {
        isIncrementTipLogicEnabled = flag
    }
    /**
     * A pill with a text field toggles its input open or closed. Any other pill closes every open
     * field, reports itself, and then goes through selectTip. onTipDataChanged runs before
     * selectTip, so lastSelectedChildIndex still holds the previous selection; it is true when the
     * same non -1 pill is tapped again.
     */
    override fun onTipPillSelected(view: ZTipPillViewData?) {
        if (view == null) return
        val chosenPill = tipContainer.getChildAt(view.viewindex) as? ZTipPillView

        if (view.textfield != null) {
            if (chosenPill != null) {
                // The new visibility of the input field, which is the opposite of its current
                // state.
                val isVisible = !chosenPill.isContainerVisible()
                chosenPill.setFieldVisible(isVisible)
                if(isVisible) {
                    chosenPill.applyCardColors(selectedBgColor, selectedBgBorderColour)
                }
                else if(!ListUtils2.isNonZero(view.amount)) {
                    chosenPill.applyCardStyle()
                }
                listener?.onPillSelected(chosenPill, isVisible)
                listener?.onTipAmountUpdated(isVisible, false, null, null)
            }
        }
        else {
            deselectAllTips()
            listener?.onTipDataChanged(view, lastSelectedChildIndex == view.viewindex && view.viewindex != -1)
            selectTip(view)
        }
        runWhenLaidOut {
            // If no pill view exists at viewindex, the runnable gets an x of 0 and a width of 0.
            val scrollRunnable = TipOptionScrollRunnable(this, chosenPill?.x?.toInt() ?: 0, chosenPill?.measuredWidth ?: 0)
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(scrollRunnable, 100)
        }
    }

    /**
     * Only closes the input fields; it does not change any pill colours or lastSelectedChildIndex.
     */
    fun deselectAllTips() {
        tipContainer.children.forEach {
            (it as? ZTipPillView)?.let {
                it.setFieldVisible(false)
            }
        }
    }

    /**
     * With a dismiss button, the field closes and dismissText is reported. Otherwise the button
     * confirms: the pill is selected, all fields close, and the button text and amount are
     * reported. Either way, onPillSelected receives this whole row with false. A null view falls
     * back to child 0.
     */
    override fun onRightButtonClicked(view: ZTipPillViewData?) {
        val chosenPill = tipContainer.getChildAt(view?.viewindex ?: 0) as? ZTipPillView
        if (view?.textfield?.rightButton?.dismiss == true && chosenPill != null) {
            chosenPill.setFieldVisible(false)
            if(!ListUtils2.isNonZero(view.amount)) {
                chosenPill.applyCardStyle()
            }
            listener?.onTipAmountUpdated(false,
                true,
                view.textfield?.rightButton?.dismissText,
                view.amount)
        } else {
            selectTip(view)
            deselectAllTips()
            listener?.onTipAmountUpdated(false,
                true,
                view?.textfield?.rightButton?.text,
                view?.amount)
            listener?.onTipDataChanged(view, false)
        }
        listener?.onPillSelected(this, false)
    }

    /**
     * Example with the flag false and lastSelectedChildIndex 2: tapping pill 2 restyles it and
     * sets the index to -1. Tapping pill 4 instead restyles pill 2, highlights pill 4 and stores
     * 4.
     */
    fun selectTip(view: ZTipPillViewData?) {
        if(!isIncrementTipLogicEnabled) {
            // apply neutral style or unselected to last selected view
            if(lastSelectedChildIndex != -1) { // checking if any previous was selected or not
                (tipContainer.getChildAt(lastSelectedChildIndex) as? ZTipPillView)?.applyCardStyle()
            }

            // A viewindex of -1 also clears the selection after the previous pill has been
            // restyled.
            if (view != null && lastSelectedChildIndex == view.viewindex || view?.viewindex == -1) {
                lastSelectedChildIndex = -1
            } else {
                (tipContainer.getChildAt(view?.viewindex ?: 0) as? ZTipPillView)?.applyCardColors(selectedBgColor, selectedBgBorderColour)
                lastSelectedChildIndex = (view?.viewindex ?: -1)
            }
        }
    }

    fun setCartRiderTipOptionViewListener(listener1: CartRiderTipOptionListener?) {
        listener = listener1
    }

    /**
     * Drops pending scroll runnables so none run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * These three callbacks are no-ops; toggles, attaches and removals change nothing in this
     * view.
     */
    override fun onTipToggled(view: ZTipPillViewData?, isSelected: Boolean) {
    }

    override fun onTipAttached(view: ZTipPillViewData?) {

    }

    override fun onTipRemoved(view: ZTipPillViewData?) {

    }

    fun setTipOptions(
        tipButtons: List<ZTipPillViewData>,
        currentSelectedIndex: Int = -1,
        edgePadding: Boolean = true
    ) {
        lastSelectedChildIndex = -1
        tipContainer.removeAllViews()
        var mostTippedTipAmount: Double? = null
        // Ends up with the amount of the last pill that has a bottomContainer; for example, if
        // pills 0 and 2 have one, pill 2's amount is passed to every pill.
        run { tipButtons.forEachIndexed { _, placeHolderPillsData ->
            if(placeHolderPillsData.bottomContainer != null)
                mostTippedTipAmount = placeHolderPillsData.amount
        }}
        tipButtons.forEachIndexed { index, pillData ->
            pillData.viewindex = index
            // An input field with no dismissText gets the close string resource as its default.
            if (pillData.textfield != null && pillData.textfield?.rightButton?.dismissText == null) pillData.textfield?.rightButton?.dismissText = resources.getString(R.string.ordersdk_close)

            /* Margins: with edge padding the first pill gets `sushi_spacing_page_side` on the left
             * and the last pill gets it on the right; every pill after the first gets
             * `sushi_spacing_macro` on the left.
             * */
            val leftMarginResourceId =
                when {
                    edgePadding && index == DEFAULT_INDEX -> R.dimen.sushi_spacing_page_side
                    index > DEFAULT_INDEX -> R.dimen.sushi_spacing_macro
                    else -> null
                }

            val rightMarginResourceId =
                if (edgePadding && index == tipButtons.size - 1) R.dimen.sushi_spacing_page_side else null

            ZTipPillView(context).apply {
                setData(pillData)
                setTipToggleClickListener(this@CartRiderTipOptionView)
                setAsEnlarged(pillData.isEnlarged ?: false)
                setMostTippedAmount(mostTippedTipAmount)
                tipContainer.addView(this)
                ViewUtils2.setMarginRes(
                    this,
                    start = leftMarginResourceId,
                    end = rightMarginResourceId
                )
            }
        }

        // Highlights the preselected pill straight away, before layout.
        if (currentSelectedIndex != -1) {
            lastSelectedChildIndex = currentSelectedIndex
            val dismissedView = tipContainer.getChildAt(currentSelectedIndex) as? ZTipPillView
            dismissedView?.applyCardColors(selectedBgColor, selectedBgBorderColour)
        }
        // Scroll target: the preselected pill, overridden by the first pill whose textfield is
        // marked visible.
        runWhenLaidOut {
            var scrollToView: View? = null
            if (currentSelectedIndex != -1) {
                val currentChosenTipData = tipButtons[currentSelectedIndex]
                val tipType: ZTipPillView? = tipContainer.getChildAt(currentSelectedIndex) as? ZTipPillView
                if (currentChosenTipData.textfield != null && !ListUtils2.isNonZero(currentChosenTipData.amount)) {
                    // Custom tip without an amount keeps its input field open
                    tipType?.setFieldVisible(true)
                }
                scrollToView = tipType
            }
            // Highlight and open the first pill whose input field is marked visible
            tipButtons.indexOfFirst { it.textfield?.isVisible == true }.takeIf { it >= 0 }?.let {
                val styleableDismissInputView = tipContainer.getChildAt(it) as? ZTipPillView
                styleableDismissInputView?.applyCardColors(selectedBgColor, selectedBgBorderColour)
                styleableDismissInputView?.setFieldVisible(true)
                scrollToView = styleableDismissInputView
            }
            // Waits for layout again after fields have been opened, so x and measuredWidth reflect
            // the new sizes.
            runWhenLaidOut {
                scrollToView?.let {
                    val scrollRunnable =
                        TipOptionScrollRunnable(this, it.x.toInt(), it.measuredWidth)
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(scrollRunnable, 100)
                }
            }
        }
    }

    /**
     * Receives pill selection state, tip data changes and amount updates, including ones coming
     * from the input's dismiss or confirm button.
     */
    interface CartRiderTipOptionListener {
        fun onPillSelected(pill: View, selected: Boolean)

        fun onTipDataChanged(data: ZTipPillViewData?, selected: Boolean)

        fun onTipAmountUpdated(viewChanged: Boolean, fromDismissInput: Boolean, text: String?, amount: Double?)
    }

    companion object {

        /**
         * Index of the first pill, used by the margin rules.
         */
        const val DEFAULT_INDEX = 0
    }
}
