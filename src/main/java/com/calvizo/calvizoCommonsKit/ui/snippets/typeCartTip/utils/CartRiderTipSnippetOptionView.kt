/*
 * Shows a horizontally scrolling row of tip pills, reports taps to a TipSelectionListener and
 * tracks which pill is highlighted. setTipOptions rebuilds the row from a list of ZTipPillViewData
 * and writes each item's position into its viewindex, so later callbacks find the child view by
 * that index. Taps come back through the ZTipPillView.TipPillListener callbacks. Pills with a
 * textfield open or close their input, and the others close every open field and go through
 * selectTip. Setup and taps both post a ScrollToTipRunnable 100 ms after layout on one shared
 * Handler, cancelling any pending scroll first; detaching from the window also cancels it.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Handler
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.runAfterLayout
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.molecules.ZTipPillView

class CartRiderTipSnippetOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ZTipPillView.TipPillListener {

    /**
     * Callbacks for the host; onTipSelected's flag is true when the already highlighted pill is
     * tapped again.
     */
    interface TipSelectionListener {
        fun onTipSelected(
            data: ZTipPillViewData?,
            isTipDeselected: Boolean
        )
        fun onCustomTipTapped(tipAdded: Boolean, isDismiss: Boolean)
        fun onEditTextToggled(view: View, show: Boolean)
    }

    /**
     * The only direct child of the scroll view; its child order matches the list order set in
     * setTipOptions, so a viewindex works directly with getChildAt.
     */
    val optionsLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    var listener: TipSelectionListener? = null
    /**
     * Bound to the creating thread's looper and shared by every scroll request; each request
     * clears it first, so only the latest scroll runs.
     */
    private val handler = Handler()
    var selectedBgColor: ColorData = ColorData("theme", "100")
    var selectedBgBorderColour: ColorData = ColorData("accent", null)
    /**
     * True by default, so selectTip changes nothing until a setter turns this off.
     */
    private var incrementTipLogicEnabled: Boolean = true
    /**
     * -1 means no pill is highlighted; setTipOptions resets it before rebuilding.
     */
    var lastSelectedChildIndex: Int = -1

    init {
        addView(optionsLayout)
        isHorizontalScrollBarEnabled = false
    }

    fun setCartRiderTipOptionViewListener(listener: TipSelectionListener?) {
        this.listener = listener
    }

    override fun onTipPillSelected(data: ZTipPillViewData?) {
        data ?: return
        val zTipPillView = optionsLayout.getChildAt(data.viewindex) as? ZTipPillView

        if (data.textfield != null) {
            zTipPillView?.let { view ->
                val show = !view.isContainerVisible()
                view.setFieldVisible(show)
                if (show) {
                    view.applyCardColors(selectedBgColor, selectedBgBorderColour)
                } else if (!ListUtils.isNullOrEmpty(data.amount?.toString())) {
                    view.applyCardStyle()
                }

                view.findViewById<ZTextInputField>(R.id.text_input_field)?.editText?.let {
                    listener?.onEditTextToggled(it, show)
                }
                listener?.onCustomTipTapped(show, false)
            }
        } else {
            deselectAllTips()
            // This is worked out before selectTip updates lastSelectedChildIndex: with index 2
            // highlighted, tapping pill 2 reports true, then selectTip clears the highlight.
            val isDeselect = lastSelectedChildIndex == data.viewindex && data.viewindex != -1
            listener?.onTipSelected(data, isDeselect)
            selectTip(data)
        }

        // If the pill is not found, pillX and pillWidth are 0, so the runnable scrolls back to the
        // start.
        runAfterLayout(this) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                ScrollToTipRunnable(
                    tipView = this,
                    pillX = zTipPillView?.x?.toInt() ?: 0,
                    pillWidth = zTipPillView?.measuredWidth ?: 0
                ),
                100L
            )
        }
    }

    private fun deselectAllTips() {
        optionsLayout.children.forEach { child ->
            (child as? ZTipPillView)?.setFieldVisible(false)
        }
    }

    override fun onRightButtonClicked(data: ZTipPillViewData?) {
        // Null data falls back to the first child.
        val tipPillView = optionsLayout.getChildAt(data?.viewindex ?: 0) as? ZTipPillView
        val dismissButtonTapped = data?.textfield?.rightButton?.dismiss == true

        if (dismissButtonTapped && tipPillView != null) {
            tipPillView.setFieldVisible(false)
            if (!ListUtils.isNullOrEmpty(data?.amount?.toString())) {
                tipPillView.applyCardStyle()
            }
            listener?.onCustomTipTapped(false, true)
        } else {
            selectTip(data)
            // This runs after selectTip and closes every input field, including this pill's own.
            deselectAllTips()
            listener?.onTipSelected(data, isTipDeselected = false)
        }
        // This is reported on both paths and passes the scroll view itself, not the edit text.
        listener?.onEditTextToggled(this, false)
    }

    override fun onTipToggled(data: ZTipPillViewData?, show: Boolean) { }
    
    override fun onTipRemoved(data: ZTipPillViewData?) { }

    override fun onCustomTipSubmitted(data: ZTipPillViewData?) { }

    override fun onDetachedFromWindow() {
        // Drops any posted scroll so it cannot run after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    // Highlights a single pill only while the increment tip logic is off; tapping the selected pill again clears it.
    private fun selectTip(data: ZTipPillViewData?) {
        if (!incrementTipLogicEnabled) {
            // The previous pill is restyled before the new choice is made.
            if (lastSelectedChildIndex != -1) {
                (optionsLayout.getChildAt(lastSelectedChildIndex) as? ZTipPillView)?.applyCardStyle()
            }

            if ((data != null && lastSelectedChildIndex == data.viewindex) ||
                data?.viewindex == -1
            ) {
                lastSelectedChildIndex = -1
            } else {
                val tipPillView = optionsLayout.getChildAt(data?.viewindex ?: 0) as? ZTipPillView
                tipPillView?.applyCardColors(selectedBgColor, selectedBgBorderColour)
                lastSelectedChildIndex = data?.viewindex ?: -1
            }
        }
    }

    companion object {

        @JvmStatic
        fun setTipOptions(
            view: CartRiderTipSnippetOptionView,
            tipButtons: List<ZTipPillViewData>,
            currentSelectedIndex: Int
        ) {
            // Clears the old highlight and pills; currentSelectedIndex must be -1 or a valid
            // position, since tipButtons is indexed with it after layout.
            view.lastSelectedChildIndex = -1
            view.optionsLayout.removeAllViews()

            tipButtons.forEachIndexed { index, tipOption ->
                tipOption.viewindex = index

                // A text field with no dismiss label gets the default close string.
                if (tipOption.textfield != null && tipOption.textfield?.rightButton?.dismissText == null) {
                    tipOption.textfield?.rightButton?.dismissText = ResourceUtils.getString(R.string.ordersdk_close)
                }

                // With three pills, the start margins are page side, macro, macro, and only index
                // 2 gets the page side end margin; a single pill gets page side on both ends.
                val startMargin = when {
                    index == 0 -> R.dimen.sushi_spacing_page_side
                    index > 0 -> R.dimen.sushi_spacing_macro
                    else -> null
                }

                val endMargin = if (index == tipButtons.size - 1) R.dimen.sushi_spacing_page_side else null

                ZTipPillView(view.context).apply {
                    val textField = findViewById<ZTextInputField>(R.id.text_input_field)
                    textField?.editText?.apply {
                        val primaryColor = ThemeUtils.getColorFromAttr(R.attr.accentColor, context)
                        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(primaryColor))

                        // The textCursorDrawable setter only exists from API 29, so older devices
                        // keep the default cursor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            this.textCursorDrawable = ResourceUtils.getDrawable(R.drawable.calvizo_text_cursor)
                        }

                        // Numeric input with decimals, with the accepted characters limited to the
                        // digits string resource.
                        this.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        this.keyListener = DigitsKeyListener.getInstance(context.getString(R.string.digits))
                    }

                    setData(tipOption)
                    // This row becomes every pill's listener, which feeds the tap handling above.
                    setTipToggleClickListener(view)
                    setAsEnlarged(tipOption.isEnlarged == true)

                    view.optionsLayout.addView(this)
                    this.setMarginsRes(startMargin, end = endMargin)
                }
            }

            // The initial highlight is applied whatever the value of incrementTipLogicEnabled.
            if (currentSelectedIndex != -1) {
                view.lastSelectedChildIndex = currentSelectedIndex
                val selectedTipView =
                    view.optionsLayout.getChildAt(currentSelectedIndex) as? ZTipPillView
                selectedTipView?.applyCardColors(
                    view.selectedBgColor,
                    view.selectedBgBorderColour
                )
            }

            // After the first layout, a custom pill that is selected and already has an amount
            // gets its field opened.
            runAfterLayout(view) {
                var scrollToView: View? = null
                if (currentSelectedIndex != -1) {
                    val defaultTip = tipButtons[currentSelectedIndex]
                    val selectedTipView = view.optionsLayout.getChildAt(currentSelectedIndex) as? ZTipPillView
                    if (defaultTip.textfield != null && !ListUtils.isNullOrEmpty(defaultTip.amount?.toString())) {
                        selectedTipView?.setFieldVisible(true)
                    }

                    scrollToView = selectedTipView
                }

                // A pill whose text field is already visible gets opened and takes the scroll target.
                val indexWithVisibleTextField = tipButtons.indexOfFirst { it.textfield?.isVisible == true }
                val tipIndexWithVisibleTextField =
                    if (indexWithVisibleTextField >= 0) indexWithVisibleTextField else null

                tipIndexWithVisibleTextField?.let { tipIndex ->
                    val selectedTipView = view.optionsLayout.getChildAt(tipIndex) as? ZTipPillView

                    selectedTipView?.applyCardColors(
                        view.selectedBgColor,
                        view.selectedBgBorderColour
                    )

                    selectedTipView?.setFieldVisible(true)

                    scrollToView = selectedTipView
                }

                // A second layout pass makes x and measuredWidth reflect any fields just opened
                // before the scroll target is measured.
                runAfterLayout(view) {
                    scrollToView?.run {
                        view.handler.removeCallbacksAndMessages(null)
                        view.handler.postDelayed(
                            ScrollToTipRunnable(
                                tipView = view,
                                pillX = this.x.toInt(),
                                pillWidth = this.measuredWidth
                            ),
                            100L
                        )
                    }
                }
            }
        }
    }

    /**
     * Both setters write the same flag; false lets selectTip highlight pills.
     */
    fun setIsIncrementTipLogicEnabled(isEnabled: Boolean) {
        incrementTipLogicEnabled = isEnabled
    }

    fun setIncrementLogicActive(isActive: Boolean) {
        incrementTipLogicEnabled = isActive
    }
}
