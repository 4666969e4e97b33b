/*
 * Shows an amount entry field with a button and an end icon, and binds TextFieldSnippetType3Data
 * to them in setData. A TextWatcher built in init checks every edit. It keeps the prefix and
 * strips everything but digits. It allows at most two fraction digits and enforces the maximum and
 * minimum amounts. It rewrites whole amounts with a rupee sign and commas, and it rejects bad
 * edits by dropping the last character. Accepted text reaches the interaction through mainHandler
 * only after 300 ms without a newer accepted edit. setData detaches the watcher while it writes
 * text.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TextFieldSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TextFieldSnippetType3Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<TextFieldSnippetType3Data> {
    val button: ZButton
    val inputField: TextInputEditText
    val inputLayout: TextInputLayout
    private lateinit var textWatcher: TextWatcher
    var data: TextFieldSnippetType3Data? = null
        private set
    private var prefixText = ""
    /**
     * Two fraction digits at most, with trailing zeros dropped and FLOOR rounding, so 12.349
     * formats as "12.34" and 5.0 as "5". English symbols make the decimal separator '.', which the
     * watcher splits on.
     */
    private val amountFormat = DecimalFormat("##,##,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply {
        roundingMode = RoundingMode.FLOOR
    }

    /**
     * setText re-enters onTextChanged while the watcher is attached. The equality check ends that
     * loop, because the second pass formats to the same string.
     */
    private fun setCommaSeperated(amountDouble: Double) {
        val amountStr = "\u20b9${amountFormat.format(amountDouble)}"
        if (amountStr != inputField.text.toString()) {
            inputField.setText(amountStr)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels debounced onAmountChanged calls still in the queue, so none fire after the view
        // leaves the window.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun setData(data: TextFieldSnippetType3Data?) {
        this.data = data
        // The watcher is removed so the setText calls below are not checked, reformatted or
        // reported. It is added back only after the text and the cursor are set.
        inputField.removeTextChangedListener(textWatcher)
        inputLayout.isEndIconVisible = data?.isEndIconEnabled ?: false
        button.setButtonData(data?.buttonData)
        ViewUtils.setRoundedBackground(
            inputField,
            ContextCompat.getColor(context, R.color.blur_view_background),
            resources.getDimension(R.dimen.size_100),
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        prefixText = data?.pre_textfieldText?.text ?: ""


        inputField.textAlignment = View.TEXT_ALIGNMENT_CENTER
        if (data?.textField != null) {
            inputField.visibility = View.VISIBLE
            inputField.setText(prefixText + data?.textField?.titleData?.text.orEmpty())
        } else {
            // INVISIBLE rather than GONE keeps the field's space in the layout.
            inputField.visibility = View.INVISIBLE
            inputField.setText(prefixText)
        }
        // Puts the cursor at the end, which revertText's drop-last-character logic relies on.
        Selection.setSelection(inputField.text, inputField.length())
        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.context.resources.getDimension(ZTextView.getTextSizeRes(34))
        )
        inputField.addTextChangedListener(textWatcher)
    }

    /**
     * Dropping the final character undoes the edit only when that edit appended one character at
     * the end. For example, "₹12.345" becomes "₹12.34", and the watcher then checks the shorter
     * text.
     */
    private fun revertText(text: String) {
        inputField.setText(text.substring(0, text.length - 1))
        Selection.setSelection(inputField.text, inputField.length())
    }

    private fun updateAmount(amountDouble: Double) {
        setCommaSeperated(amountDouble)
    }

    init {
        inflate(context, R.layout.layout_text_field_type_3, this)
        button = findViewById(R.id.button)
        inputField = findViewById(R.id.text_input_field)
        inputLayout = findViewById(R.id.text_input_field_layout)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // initially the EndIcon should be shown
        inputLayout.isEndIconVisible = true

        // The field stays hidden until setData finds a textField.
        inputField.visibility = View.INVISIBLE
        button.visibility = View.VISIBLE

        // Only digits and the format's decimal separator can be typed; the prefix, rupee sign and
        // commas come from code.
        inputField.keyListener = DigitsKeyListener.getInstance("0123456789" + amountFormat.decimalFormatSymbols.decimalSeparator)

        // Each edit follows one of three paths: a parsed number, text with no digits, or empty
        // text. Only accepted edits reschedule the callback.
        textWatcher = object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // put the prefix back if it was edited away
                if (!s.toString().contains(prefixText)) {
                    inputField.setText(prefixText)
                    Selection.setSelection(inputField.text, inputField.length())
                }
                s?.let {
                    if (it.isNotEmpty()) {
                        val text = it.toString()
                        // Example: "₹1,234.5" splits into "₹1,234" and "5", giving allowedNum
                        // "1234", afterNum ".5" and amount 1234.5. Any text after a second '.' is
                        // ignored.
                        val beforeNumber = text.split('.')
                        val beforeNum = beforeNumber.getOrElse(0) { text }
                        val allowedNum = beforeNum.replace("[^0-9]".toRegex(), "")
                        val afterNum = beforeNumber.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { ".$it" }.orEmpty()
                        allowedNum.plus(afterNum).toDoubleOrNull()?.let { amountDouble ->
                            if (inputLayout.endIconMode != TextInputLayout.END_ICON_CLEAR_TEXT && inputLayout.isEndIconVisible()) {
                                inputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                            }
                            if (text.lastOrNull() != '.') {
                                if ((beforeNumber.getOrNull(1)?.length ?: 0) > 0) {
                                    // With more than two fraction digits the text is reverted. The
                                    // fraction path checks only the maximum, not the minimum, and
                                    // it does not reformat.
                                    if ((beforeNumber.getOrNull(1)?.length?: 0) > 2) {
                                        revertText(text)
                                    } else if (amountDouble > (data?.maxAmount ?: 100000)) {// max amount
                                        revertText(text)
                                    } else {
                                        val amount = it.toString()
                                        // Removing pending callbacks before posting leaves only
                                        // the latest accepted text to be reported, after 300 ms.
                                        // The raw text is passed, including the rupee sign, commas
                                        // and prefix.
                                        mainHandler.removeCallbacksAndMessages(null)
                                        mainHandler.postDelayed({ interaction?.onAmountChanged(amount) }, 300)
                                    }
                                } else {
                                    // For whole amounts the defaults allow 1 to 100000. Typing
                                    // another 0 after 100000 is reverted, and "₹0" is reverted to
                                    // "₹".
                                    if (amountDouble > (data?.maxAmount ?: 100000)) {// max amount
                                        revertText(text)
                                    } else if (amountDouble < (data?.minAmount ?: 1)) {// min amount
                                        revertText(text)
                                    } else {
                                        // Reformatting replaces the text, so the cursor is moved
                                        // back to the end before the callback is scheduled.
                                        updateAmount(amountDouble)
                                        Selection.setSelection(inputField.text, inputField.length())
                                        val amount = it.toString()
                                        mainHandler.removeCallbacksAndMessages(null)
                                        mainHandler.postDelayed({ interaction?.onAmountChanged(amount) }, 300)
                                    }
                                }
                            } else {
                                // A trailing '.' on short text is rejected: "5." is reverted but
                                // "₹5." stays. "1.2." is reverted because a separator is already
                                // present. An accepted trailing '.' is not reported until a digit
                                // follows.
                                if (text.length >= 3) {
                                    if (text.substring(0, text.length - 1).contains('.')) {
                                        revertText(text)
                                    }
                                } else {
                                    revertText(text)
                                }
                            }
                        } ?: run {
                            // No digits parsed, such as text that is only the rupee sign or
                            // prefix. Such text is reported as-is unless it ends in '.', in which
                            // case it is reverted.
                            if (text.lastOrNull() != '.') {
                                val amount = s.toString()
                                mainHandler.removeCallbacksAndMessages(null)
                                mainHandler.postDelayed({ interaction?.onAmountChanged(amount) }, 300)
                            } else {
                                revertText(s.toString())
                            }
                            inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                        }
                    } else {
                        // Empty text only turns the icon off; nothing is reported.
                        inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                    }
                } ?: run {
                    inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }

        button.setOnClickListener {
            interaction?.onClosePopUp()
        }
        inputLayout.setEndIconOnClickListener {
            // The data comes from the interaction, not from this view's data. Nothing happens if
            // either the interaction or its data is null.
            interaction?.getData()?.let { interaction?.onEndIconClicked(it) }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
    /**
     * Properties initialize in declaration order, so this runs after the init block. Code in init
     * must not touch it directly; the watcher lambdas use it only on later edits. The main looper
     * makes the callbacks run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
}
