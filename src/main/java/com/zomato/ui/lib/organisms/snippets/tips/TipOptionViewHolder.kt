/*
 * Builds a horizontally scrolling row of tip pills from a list of ZTipPillViewData and tracks
 * which pill is selected. setTipOptions rebuilds every pill and colours it by its isSelected flag.
 * After layout it opens pills whose text fields are visible and scrolls to one of them. Pill
 * callbacks arrive through TipPillListener. Most are forwarded to TipOptionListener, while taps
 * and right-button clicks update colours, field visibility and lastSelectedChildIndex here.
 * Lookups use getChildAt(viewindex), so each item's viewindex must match its child position.
 * Scrolls are posted on a private handler with a 100 ms delay, and pending posts are cleared
 * before each new one and on detach.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.molecules.ZTipPillView

class TipOptionViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ZTipPillView.TipPillListener {

    /**
     * Receives the tip-row events this view forwards from its pills or raises itself after
     * changing selection.
     */
    interface TipOptionListener {
        fun onTipSelectionChanged(optionData: ZTipPillViewData?, isDeselection: Boolean)
        fun onTipToggled(optionData: ZTipPillViewData?, isEnlarged: Boolean)
        fun onCustomTipSubmitted(optionData: ZTipPillViewData?)
        fun onTipLongPressed(data: ZTipPillViewData?)
        fun onTipDismissed(data: ZTipPillViewData?)
        fun onCustomViewVisibilityChanged(view: View, show: Boolean)
    }

    companion object {
        /**
         * Child position used when incoming data is null, so null data addresses the first pill.
         */
        private const val DEFAULT_INDEX = 0

        /**
         * Replaces all pills with new ones built from items. The last item flagged isSelected ends
         * up in lastSelectedChildIndex, e.g. flags [false, true, true] give 2. The colour fields
         * are read while pills are built, so they must be set before this call.
         */
        @JvmStatic
        fun setTipOptions(
            container: TipOptionViewHolder,
            items: List<ZTipPillViewData>,
            preserveSelection: Boolean,
        ) {
            container.preserveSelection = preserveSelection
            container.currentData = items
            // Selection is rebuilt from the new data, so the old index is discarded first.
            container.lastSelectedChildIndex = -1
            container.innerContainer.removeAllViews()

            // Each item's position is written into viewindex, which later code uses as its child
            // index.
            items.forEachIndexed { index, data ->
                data.viewindex = index
                // The first pill gets a page-side left margin and later ones the smaller macro
                // gap. Only the last pill gets a page-side right margin, so a single item gets
                // both.
                val leftMarginRes = when {
                    index == 0 -> R.dimen.sushi_spacing_page_side
                    index > 0 -> R.dimen.sushi_spacing_macro
                    else -> null
                }
                val rightMarginRes = if (index == items.lastIndex) R.dimen.sushi_spacing_page_side else null

                val pill = ZTipPillView(
                    container.context
                ).apply {
                    setData(data)
                    setTipToggleClickListener(container)
                    // A null isEnlarged is treated as not enlarged.
                    setAsEnlarged(data.isEnlarged ?: false)
                }

                container.innerContainer.addView(pill)
                if (data.isSelected == true) {
                    container.lastSelectedChildIndex = data.viewindex
                    pill.applyCardColors(container.selectedBgColor, container.selectedBgBorderColour)
                } else {
                    container.lastSelectedChildIndex =
                        if (container.lastSelectedChildIndex == data.viewindex) -1 else container.lastSelectedChildIndex
                    pill.applyCardColors(container.defaultBgColor, container.defaultBorderColor)
                }
                ViewUtils2.setMarginRes(pill, leftMarginRes, null, rightMarginRes)

            }

            val pillToScrollTo = -1

            // Deferred until layout so that child lookups and pill positions reflect the newly
            // added children.
            ViewUtils2.runWhenLaidOut(container) {
                var scrollTarget: ZTipPillView? = null

                if (pillToScrollTo != -1) {
                    val item = items[pillToScrollTo]
                    val pill = container.innerContainer.getChildAt(pillToScrollTo) as? ZTipPillView
                    pill?.let { p ->
                        if (item.textfield != null && ListUtils2.isNonZero(item.amount)) {
                            p.setFieldVisible(true)
                        }
                        scrollTarget = p
                    }
                }

                // The first visible text field on a non-custom card is opened, coloured as
                // selected and made the scroll target.
                val finalPillToScrollTo =
                    items.indexOfFirst { it.textfield?.isVisible == true && it.customTipCard != true }
                if (finalPillToScrollTo >= 0) {
                    (container.innerContainer.getChildAt(finalPillToScrollTo) as? ZTipPillView)?.let { pill ->
                        pill.applyCardColors(container.selectedBgColor, container.selectedBgBorderColour)
                        pill.setFieldVisible(true)
                        scrollTarget = pill
                    }
                }

                // The first custom card with a visible field is opened and coloured, but the
                // scroll target stays unchanged.
                val pillToOpenForCustom =
                    items.indexOfFirst { it.textfield?.isVisible == true && it.customTipCard == true }
                if (pillToOpenForCustom >= 0) {
                    (container.innerContainer.getChildAt(pillToOpenForCustom) as? ZTipPillView)?.let { pill ->
                        pill.applyCardColors(container.selectedBgColor, container.selectedBgBorderColour)
                        pill.setFieldVisible(true)
                    }
                }

                // A second layout wait lets the opened fields resize their pills before x and
                // measuredWidth are read.
                ViewUtils2.runWhenLaidOut(container) {
                    scrollTarget?.let { target ->
                        val scrollX = target.x.toInt()
                        val targetWidth = target.measuredWidth
                        // Clearing earlier posts keeps only the latest scroll. PillScrollRunnable
                        // receives the pill's left edge and width.
                        container.handler.removeCallbacksAndMessages(null)
                        container.handler.postDelayed(
                            PillScrollRunnable(
                                container,
                                scrollX,
                                targetWidth
                            ), 100
                        )
                    }
                }
            }
        }
    }


    var listener: TipOptionListener? = null
    var currentData: List<ZTipPillViewData>? = null
    /**
     * When true, tapping the already selected pill keeps it selected instead of deselecting it.
     */
    private var preserveSelection: Boolean = false
    private val handler: Handler = Handler()

    /**
     * Colours for the selected pill; the default pair below is used for unselected pills.
     */
    var selectedBgColor: ColorData = ColorData("red", "050")
    var selectedBgBorderColour: ColorData = ColorData("red", "400")
    var defaultBgColor: ColorData = ColorData("white", "500")
    var defaultBorderColor: ColorData = ColorData("grey", "200")
    /**
     * Holds the pills in data order, so a child's index equals its item's viewindex.
     */
    val innerContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Holds -1 when no pill is selected.
     */
    var lastSelectedChildIndex: Int = -1
    /**
     * Keeps the lastSelectedChildIndex value from before the most recent selection change.
     */
    var previouslySelectedStateIndex: Int = -1


    init {
        // The scroll view's only child is this horizontal layout.
        addView(innerContainer)
        isHorizontalScrollBarEnabled = false

    }

    override fun onTipPillSelected(data: ZTipPillViewData?) {
        data ?: return
        val childView = innerContainer.getChildAt(data.viewindex)
        val childPill = childView as? ZTipPillView
        var enlargePill = false
        // a custom tip card whose input is already showing only scrolls to the clicked pill
        run selection@{
            // A pill with a text field toggles its input instead of taking a plain selection. For
            // a regular card, enlargePill is true only when its container was hidden, so
            // successive taps open and close it.
            if (data.textfield != null) {
                val pillToChange = innerContainer.getChildAt(data.viewindex) as? ZTipPillView
                if (data.customTipCard != true) {
                    enlargePill = pillToChange?.isContainerVisible() == false
                    pillToChange?.setFieldVisible(enlargePill)
                } else {
                    val isShowingInputView = pillToChange?.cardPillTextContainer?.isVisible == true
                    if (isShowingInputView) return@selection
                    // Otherwise the custom card takes over the selection. The old pill is
                    // uncoloured and the listener is told of a deselection. The input is then
                    // prefilled with the saved amount, or empty if none, and opened, and the
                    // indices move to this pill.
                    clearLastSelection()
                    listener?.onTipSelectionChanged(
                        data, true
                    )
                    pillToChange?.getCustomView()?.let { view ->
                        listener?.onCustomViewVisibilityChanged(view, true)
                    }
                    pillToChange?.setInputText(data.customTipAmount ?: "")
                    pillToChange?.setFieldVisible(true)
                    previouslySelectedStateIndex = lastSelectedChildIndex
                    lastSelectedChildIndex = data.viewindex
                    listener?.onCustomTipSubmitted(data)
                    enlargePill = true

                }

                // A closed pill returns to default colours only when ListUtils2.isNonZero holds
                // for its amount; otherwise it keeps its colours.
                if (enlargePill) {
                    pillToChange?.applyCardColors(selectedBgColor, selectedBgBorderColour)
                } else if (ListUtils2.isNonZero(data.amount)) {
                    pillToChange?.applyCardColors(defaultBgColor, defaultBorderColor)
                }
                pillToChange?.getFocusOnTextField()
                pillToChange?.let { p ->
                    listener?.onCustomViewVisibilityChanged(p, enlargePill)
                }

            } else {
                // hide the clicked pill's custom view, collapse all pills and then select the clicked one
                childPill?.getCustomView()?.let { customView ->
                    listener?.onCustomViewVisibilityChanged(customView, false)
                }
                // Every pill's input field is collapsed before the plain selection is applied.
                resetAllPills()
                // isDeselection is true when the current pill is tapped again without
                // preserveSelection, e.g. lastSelectedChildIndex 2 and viewindex 2 give true.
                // enlargePill stays false in this branch.
                listener?.onTipSelectionChanged(
                    data,
                    (!preserveSelection && lastSelectedChildIndex == data.viewindex && data.viewindex != -1) || enlargePill
                )
                selectPill(data)
            }
        }

        // Runs even after the custom card's early return. A missing pill scrolls with x 0 and
        // width 0.
        ViewUtils2.runWhenLaidOut(this) {
            val scrollX = childPill?.x?.toInt() ?: 0
            val targetWidth = childPill?.measuredWidth ?: 0
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(PillScrollRunnable(this, scrollX, targetWidth), 100)
        }

    }

    /** Starts the shimmer on every pill once the pills are laid out. */
    fun shimmerOnPills() {
        ViewUtils2.runWhenLaidOut(this) { ShimmerOnPillsAction(this).invoke() }
    }

    /**
     * Hides every pill's input field without changing colours or selection indices.
     */
    fun resetAllPills() {
        innerContainer.children.forEach { child ->
            val pill = child as? ZTipPillView
            pill?.setFieldVisible(false)
        }
    }

    override fun onTipToggled(
        data: ZTipPillViewData?,
        isEnlarged: Boolean
    ) {
        listener?.onTipToggled(data, isEnlarged)
    }

    /**
     * Amount edits and submits both reach onCustomTipSubmitted. With no listener, both return
     * Unit.
     */
    override fun onCustomTipAmountChanged(data: ZTipPillViewData?) = listener?.onCustomTipSubmitted(data) ?: Unit

    override fun onCustomTipSubmitted(data: ZTipPillViewData?) = listener?.onCustomTipSubmitted(data) ?: Unit

    /**
     * A hidden pill is reported to the listener as a long press.
     */
    override fun onTipHidden(data: ZTipPillViewData?) {
        listener?.onTipLongPressed(data)
    }

    /**
     * If the field's right button has dismiss set and the pill exists, only that field closes.
     * Default colours are restored only when isSelected is false, not when it is null. Otherwise
     * the pill is selected, all fields close, and both the dismissal and the row's hidden state
     * are reported.
     */
    override fun onRightButtonClicked(data: ZTipPillViewData?) {
        // Null data falls back to child 0.
        val pillToChange = innerContainer.getChildAt(data?.viewindex ?: DEFAULT_INDEX) as? ZTipPillView
        val otherInputs =
            data?.textfield?.rightButton?.dismiss == true
        if (otherInputs && pillToChange != null) {
            pillToChange?.setFieldVisible(false)
            if (data?.isSelected == false)
                pillToChange?.applyCardColors(defaultBgColor, defaultBorderColor)

            pillToChange?.let { p ->
                listener?.onCustomViewVisibilityChanged(p, false)
            }
        } else {
            selectPill(data)
            resetAllPills()
            listener?.onTipDismissed(data)
            listener?.onCustomViewVisibilityChanged(this, false)
        }
    }

    /**
     * Uncolours the pill at lastSelectedChildIndex and clears isSelected on its item, but leaves
     * the index unchanged for the caller to update.
     */
    fun clearLastSelection() {
        if (lastSelectedChildIndex == -1) return
        val previousPill = innerContainer.getChildAt(lastSelectedChildIndex) as? ZTipPillView
        previousPill?.applyCardColors(
            defaultBgColor,
            defaultBorderColor
        )
        (ListUtils2.getSafely(
            lastSelectedChildIndex,
            currentData
        ))?.isSelected = false
    }

    /**
     * Rebinds custom tip data into the pill at its viewindex. Colours are reset when
     * ListUtils2.isNonZero holds for the amount, and the pill is reported as hidden.
     */
    fun refreshPill(data: ZTipPillViewData) {
        val tipPill = innerContainer.getChildAt(data.viewindex) as? ZTipPillView

        tipPill?.bindCustomTip(data)

        if (ListUtils2.isNonZero(data.amount)) {
            tipPill?.applyCardColors(defaultBgColor, defaultBorderColor)
        }

        tipPill?.let { p ->
            listener?.onCustomViewVisibilityChanged(p, false)
        }
    }

    fun selectPill(data: ZTipPillViewData?) {
        // With preserveSelection on, re-selecting the current pill changes nothing.
        if (preserveSelection && lastSelectedChildIndex != -1 && data != null && lastSelectedChildIndex == data.viewindex) return
        clearLastSelection()

        previouslySelectedStateIndex = lastSelectedChildIndex
        // Selecting a different pill colours it, marks it selected and stores its index, e.g. 1
        // then 3 gives 3. Selecting the current pill toggles it off to -1, and data with viewindex
        // -1 also gives -1. Null data colours child 0 but stores -1.
        if (!(data != null && lastSelectedChildIndex == data.viewindex) && (data == null || data.viewindex != -1)) {
            val pill = innerContainer.getChildAt(data?.viewindex ?: DEFAULT_INDEX) as? ZTipPillView
            pill?.applyCardColors(selectedBgColor, selectedBgBorderColour)
            data?.isSelected = true
            lastSelectedChildIndex = data?.viewindex ?: -1
        } else {
            lastSelectedChildIndex = -1
        }
    }

    override fun onDetachedFromWindow() {
        // Drops pending scroll posts so that none run after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

}
