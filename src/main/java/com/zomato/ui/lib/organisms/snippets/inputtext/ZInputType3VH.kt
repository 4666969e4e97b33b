/*
 * Renders a numeric amount entry row with a title on the left and, on the right, an editable field
 * followed by an optional suffix. Each keystroke reaches handleTextChange through
 * ZInputType3TextWatcher. handleTextChange toggles the suffix, keeps any configured prefix in
 * front and regroups the number with the data's currency formatter. It then stores the plain
 * normalized number back into data.text and reports it to the interaction. Programmatic rewrites
 * go through applyFormattedText, which detaches the watcher while setting text and then picks a
 * text size that fits the field width. setData has to bind an item before prefix, suffix,
 * separators and formatting take effect; while data is null those steps are skipped.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.utils.UiViewUtils
import java.math.BigDecimal
import java.text.DecimalFormatSymbols
import kotlin.math.floor

class ZInputType3VH @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<ZInputTextDataType3>, ViewRenderer {
    /**
     * The bound item; handleTextChange writes the normalized number into its text on every change.
     */
    @JvmField
    var data: ZInputTextDataType3? = null
    val titleView = ZTextView(ctx)
    val inputField = ZTextInputField(ctx)
    val suffixView = ZTextView(ctx)
    /**
     * Horizontal page margin, subtracted from half the screen width in applyFormattedText when the
     * field has not been measured yet.
     */
    val sidePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    /**
     * Main-thread handler for the delayed task posted in init; onDetachFromWindow clears
     * everything queued on it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Held in a field so applyFormattedText can detach and reattach the same instance; it is null
     * until init creates it, and applyFormattedText does nothing before then.
     */
    var textWatcher: ZInputType3TextWatcher? = null

    /**
     * The suffix is shown only when the typed text is non-empty and the data has a non-empty
     * suffix text; otherwise it is hidden.
     */
    fun handleTextChange(s: String) {
        if (s.isNotEmpty()) {
            if (!data?.suffixTextData?.text.isNullOrEmpty()) {
                suffixView.text = data?.suffixTextData?.text
                suffixView.visibility = VISIBLE
            } else {
                suffixView.visibility = GONE
            }
        } else {
            suffixView.visibility = GONE
        }

        // Code for when a prefix is present
        data?.let { data ->
            data.prefixText?.let { prefixText ->
                prefixText.takeIf { !it.text.isNullOrEmpty() }?.let { nonNullPrefixText ->
                    val prefixStr = nonNullPrefixText.text.toString()
                    // If the text is exactly the prefix, e.g. prefix "$" and text "$", the field
                    // is emptied and the method returns without grouping or updating data.
                    when {
                        // Only the prefix is left, so the field is cleared
                        s == prefixStr -> {
                            inputField.editText.setText("")
                            return
                        }

                        // The text doesn't start with the prefix,
                        // so the prefix is added back in front of it.
                        s.isNotEmpty() && s.startsWith(prefixStr).not() -> {
                            // Typing into an empty field gives, e.g., "5" with prefix "$", which
                            // is rewritten as "$5" with the watcher detached.
                            applyFormattedText(prefixStr + s)
                        }
                    }
                }
            }
        }

        // Grouping separators are only applied when grouping isn't disabled
        if (data?.disableGrouping != true) {
            // Grouping is computed from the original s, and the value stored below also comes from
            // s, not from the rewritten field text.
            setCommas(s)
        }

        data?.let {
            // Stores a plain number with grouping, non-numeric characters and prefix removed and
            // '.' as the decimal mark, e.g. "$1,234.5" becomes "1234.5" with default separators.
            it.text = normalizeInput(s)
            interaction?.handleFormField(it)
        }
    }

    /**
     * The title takes 0.4 and the input group 0.6 of the row width; inside the group the field
     * fills the space and the suffix wraps its content.
     */
    init {
        val inputLayout = LinearLayout(ctx)
        val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator

        orientation = HORIZONTAL
        titleView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.4f)

        inputLayout.layoutParams =
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f)

        inputField.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
        suffixView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        inputField.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        // Only digits, '.' and the default locale's decimal separator can be typed; grouping
        // separators come from setCommas.
        inputField.editText.keyListener = DigitsKeyListener.getInstance("0123456789.$decimalSeparator")
        inputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        inputField.editText.gravity = Gravity.END or Gravity.BOTTOM
        inputField.editText.background = null
        titleView.gravity = Gravity.CENTER_VERTICAL
        gravity = Gravity.BOTTOM

        // The watcher has to exist before applyFormattedText can do anything, because that method
        // returns early while textWatcher is null.
        textWatcher = ZInputType3TextWatcher(this)
        inputField.setTextWatcher(textWatcher!!)

        // Add views to the parent view
        addView(titleView)
        inputField.editText.setPadding(
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        )

        inputLayout.addView(inputField)
        inputLayout.addView(suffixView)
        inputLayout.gravity = Gravity.END or Gravity.BOTTOM
        suffixView.gravity = Gravity.END
        suffixView.visibility = View.GONE
        addView(inputLayout)
        inputField.requestFocus()

        // Runs a task on the main thread after 100 ms; onDetachFromWindow removes it if it has not
        // run yet.
        handler.postDelayed(PoiLayoutTask(this, 24), 100)
    }

    /**
     * Drops queued handler work and, if the field still has focus, reports focus loss to the
     * interaction.
     */
    override fun onDetachFromWindow() {
        handler.removeCallbacksAndMessages(null)
        if (inputField.editText.isFocused) {
            interaction?.onFocusChange(false)
        }
    }

    override fun onAttachToWindow() {
    }

    /**
     * A null item is ignored, and the previously bound data stays in place.
     */
    override fun setData(data: ZInputTextDataType3?) {
        data ?: return
        this.data = data
        data.inputFilter?.let {
            // Replaces all existing input filters with the single configured one.
            inputField.editText.filters = arrayOf(it)
        }

        ViewUtils.setTextData(titleView, data.titleData)

        // Setting placeholder text
        if (this.data?.subtitle2Data?.text.isNullOrEmpty()) {
            inputField.editText.hint = this.data?.placeHolderData?.text
            inputField.setZTextViewType(this.data?.placeHolderData?.type ?: 49)

            this.data?.hintColor?.getColor(context)?.run {
                inputField.editText.setHintTextColor(this)
            }

            applyFormattedText("")
        } else {
            // A prefilled value stored with '.' is shown with the formatter's decimal separator,
            // e.g. "12.5" becomes "12,5" when that separator is ','. It is set directly, so the
            // watcher stays attached.
            inputField.editText.setText(
                this.data?.subtitle2Data?.text.toString().replace(
                    '.',
                    this.data?.currencyFormatter?.decimalFormatSymbols?.decimalSeparator ?: '.'
                )
            )
        }
    }

    /**
     * Rewrites the field with grouping via the currency formatter. On empty text, or when there is
     * no formatter, it does nothing beyond the trailing-separator case.
     */
    private fun setCommas(typedText: String) {
        if (typedText.isEmpty()) return
        val lastChar = typedText.lastOrNull()

        // A trailing decimal separator is written back as typed rather than being passed through
        // number formatting.
        if (lastChar == data?.currencyFormatter?.decimalFormatSymbols?.decimalSeparator) {
            applyFormattedText(typedText)
            return
        }

        try {
            var leadingText: String =
                ListUtils.formatPrefix(data?.prefixText?.text.toString())
            // A trailing ".", ".0" or ".00" is captured and appended after the formatted amount,
            // e.g. "1200.0" yields ".0".
            val decimalPlacesText = when {
                typedText.endsWith(".") -> "."
                typedText.endsWith(".0") -> ".0"
                typedText.endsWith(".00") -> ".00"
                else -> ""
            }
            val textWithoutPrefix = normalizeInput(typedText)

            data?.currencyFormatter?.let {
                val formattedAmount = ViewUtils.formatAmount(
                    BigDecimal(textWithoutPrefix),
                    it)
                // If the formatter yields an empty amount and there is no decimal tail, the prefix
                // is dropped as well, so the field ends up empty instead of holding only the
                // prefix.
                if (leadingText + formattedAmount + decimalPlacesText == leadingText) {
                    leadingText = ""
                }
                applyFormattedText(leadingText + formattedAmount + decimalPlacesText)
            }

        } catch (e: NumberFormatException) {
            // Text that BigDecimal cannot parse, such as an empty normalized string or "1.2.3", is
            // written back unchanged.
            applyFormattedText(typedText)
        }
    }

    /**
     * Steps run in this order: grouping separators are removed (',' when there is no formatter),
     * then everything except digits, '.' and ',' is stripped, then the formatter's decimal
     * separator becomes '.', and finally the prefix text is removed from the start.
     */
    fun normalizeInput(text: String): String {
        var numberWithoutCommas = text.trim()
        if (data?.disableGrouping != true) {
            val builder = StringBuilder()
            for (char in numberWithoutCommas.toCharArray()) {
                if (char != (data?.currencyFormatter?.decimalFormatSymbols?.groupingSeparator
                        ?: ',')
                ) {
                    builder.append(char)
                }
            }
            numberWithoutCommas = builder.toString()
        }

        numberWithoutCommas = numberWithoutCommas.replace(Regex("[^0-9.,]"), "")

        numberWithoutCommas =
            numberWithoutCommas.replace(
                data?.currencyFormatter?.decimalFormatSymbols?.decimalSeparator ?: '.',
                '.'
            )

        data?.prefixText?.let {
            it.text?.let {
                numberWithoutCommas = numberWithoutCommas.removePrefix(it)
            }
        }
        return numberWithoutCommas
    }

    fun applyFormattedText(formattedText: String) {
        val watcher = textWatcher ?: return

        // Removing the watcher while setting text keeps this rewrite from re-entering
        // handleTextChange.
        inputField.removeTextWatcher(watcher)
        inputField.editText.setText(formattedText)
        inputField.setTextWatcher(textWatcher!!)

        if (formattedText.isNotBlank()) {
            var width: Int = inputField.width
            if (width == 0) width = (ViewUtils.getScreenWidth(context)) / 2 - sidePadding
            val type = data?.subtitle2Data?.type ?: 49
            // Sizes are tried from the first type in the same band of ten up to the configured
            // type, e.g. type 49 gives minType 41.
            val minType = floor((type / 10).toDouble()).toInt() * 10 + 1
            var sizeType = minType
            var textSize = context.resources.getDimension(ZTextView.getTextSizeRes(sizeType))
            var measuredWidth: Int = UiViewUtils.getTextBounds(
                formattedText,
                textSize,
                UiViewUtils.getTypefaceForType(context, type)
            ).width()

            // Adjust text size based on width of content
            while (measuredWidth < width && sizeType <= type) {
                // Steps up one size while the text still fits; the loop can stop one past type,
                // which is clamped below.
                textSize = context.resources.getDimension(ZTextView.getTextSizeRes(++sizeType))
                measuredWidth = UiViewUtils.getTextBounds(
                    formattedText,
                    textSize,
                    UiViewUtils.getTypefaceForType(context, type)
                ).width()
            }

            if (sizeType > type) sizeType = type

            // If the last size tried overflows the width, it steps back one size, but never below
            // minType.
            if (measuredWidth > width) sizeType--
            if (sizeType < minType) sizeType = minType

            // Setting up corresponding font size type for input text and suffix text
            inputField.setZTextViewType(sizeType)
            // The suffix gets the same size type as the amount.
            suffixView.setTextViewType(sizeType)
        }
        // Keeps the cursor at the end after every rewrite, falling back to 0 when the text is
        // null.
        inputField.editText.setSelection(inputField.editText.text?.length ?: 0)
    }

    /**
     * Host callbacks; this class itself calls handleFormField on each change and onFocusChange on
     * detach.
     */
    interface Interaction: FormFieldInteraction {
        fun onZInputType3TimerEnd(actionItemData: ActionItemData?)

        fun onEditButtonClick(actionItemData: ActionItemData?)

        fun changeZInputType4BottomButtonState(visible: Boolean)

        fun onDetailPageAnimationCompleted()
    }

    companion object {
        const val defaultIndex = 0
    }
}
