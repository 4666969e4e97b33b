/*
 * Renders a snippet with a background image or Lottie animation, an icon-decorated title,
 * subtitles, an optional checkbox and an optional amount field that keeps a fixed prefix and
 * live-validates digits against min and max limits. setData binds everything and then calls
 * setupTextfield, setupCheckbox and setupBackground. After that, each edit goes through
 * textWatcher, which normalises the text and hands it to validateInput. validateInput either
 * reformats the amount with commas or trims the last character and shows an error through
 * showErrorText. Host reactions (title click, checkbox toggle, focus, Done key, error state) are
 * reported through the nested Interaction callbacks, and handleKeyboardFooter commits or discards
 * the typed amount.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type43

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.KeyboardFooterPayload
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Custom ConstraintLayout bound through DataHolder; interaction is optional, and every callback is
 * skipped when it is null. imeActionEnabled must be exactly true to enable the Done key handling.
 */
class ZV3ImageTextSnippetType43 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZV3ImageTextSnippetType43.Interaction? = null,
    private val imeActionEnabled: Boolean? = false,
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType43> {
    /**
     * Locale.ENGLISH symbols keep ',' as the grouping separator whatever the device locale, so
     * 12345 formats as "12,345". Only Int values are passed in, so no fraction digits ever appear.
     */
    private val amountFormat: DecimalFormat =
        DecimalFormat("##,##,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply {
            roundingMode = RoundingMode.FLOOR
        }
    private val title: ZTextView
    private val bgImage: ZRoundedImageView
    private val bgLottie: ZLottieAnimationView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val checkBox: ZCheckBox
    val textInputField: ZTextInputField
    /**
     * Set from preTextfieldText in setupTextfield before any text is written, so the watcher
     * compares against the current prefix. It stays "" when there is no text field.
     */
    var prefixText = ""
    /**
     * Held in a field so setupCheckbox can detach it while setting the checked state and reattach
     * it afterwards, and handleKeyboardFooter can invoke it directly.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    var data: V3ImageTextSnippetDataType43? = null
        private set


    /**
     * The item is stored even when null, but the early return leaves the views showing whatever
     * was bound before.
     */
    override fun setData(item: V3ImageTextSnippetDataType43?) {
        data = item
        if (item == null) return

        ViewUtils2.setImageData(
            bgImage,
            ZImageData.create(item.bgImage),
            1.7f,
        )

        // The Lottie view is shown and started only for a non-empty animation URL; otherwise it is
        // hidden and only bgImage shows.
        if (data?.bgImage?.animationData?.url.isNullOrEmpty().not()) {
            bgLottie.visibility = VISIBLE
            bgLottie.setAnimationFromUrl(data?.bgImage?.animationData?.url)
            bgLottie.startLottieAnimation()
        } else {
            bgLottie.visibility = GONE
        }

        ViewUtils2.setZTextData(
            title,
            ZTextData.create(33, data?.titleData, textColorRes = R.color.sushi_grey_900),
        )

        // When either icon code is present, the compound drawables are cleared and the text is
        // rebuilt with inline icons. Icon colour falls back from suffix colour to prefix colour to
        // title colour to black.
        if (!data?.titleData?.suffixIcon?.code.isNullOrEmpty() || !data?.titleData?.prefixIcon?.code.isNullOrEmpty()) {
            title.setTextDrawableStart(null)
            title.setTextDrawableEnd(null)
            title.text =
                ViewUtils2.createIconSequence(
                    context,
                    title.text,
                    ViewUtils2.resolveColorData(
                        context,
                        data?.titleData?.color,
                    ) ?: ContextCompat.getColor(context, R.color.sushi_black),
                    data?.titleData?.suffixIcon?.code,
                    data?.titleData?.prefixIcon?.code,
                    title.textSize,
                    true,
                    intArrayOf(
                        ViewUtils2.resolveColorData(
                            context,
                            data?.titleData?.suffixIcon?.color,
                        ) ?: ViewUtils2.resolveColorData(context, data?.titleData?.prefixIcon?.color)
                            ?: ViewUtils2.resolveColorData(context, data?.titleData?.color)
                            ?: ContextCompat.getColor(context, R.color.sushi_black),
                    ),
                    floatArrayOf(),
                )
        }

        ViewUtils2.setZTextData(
            subtitle1,
            ZTextData.create(12, data?.subtitle1Data, textColorRes = R.color.sushi_grey_700),
        )

        ViewUtils2.setZTextData(
            subtitle2,
            ZTextData.create(13, data?.subtitle2Data, textColorRes = R.color.sushi_grey_900),
        )

        // setupTextfield writes text that immediately runs the watcher and its validation.
        setupTextfield(data = item)
        setupCheckbox(data = item)
        setupBackground(data = item)

        // Impressions are sent only when isTracked is exactly false; a null flag sends nothing.
        if (data?.isTracked == false) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(data)
        }
    }

    // Falls back to 9999 when no maximum is configured
    private val maxAmount: Int
        get() = data?.textField?.maxValueLimitData?.amount ?: 9999

    /**
     * Each setText made inside this watcher re-enters onTextChanged synchronously. The equality
     * guard in setCommaSeperated and the prefix check stop that from looping.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each keystroke first clears any earlier error, so an error stays visible only if
            // this pass raises it again.
            resetErrorState()
            // Restore the prefix if the user deleted it
            if (!s.toString().startsWith(prefixText)) {
                // This setText re-enters the watcher with the prefix restored. That nested pass
                // sees text starting with the prefix and does not loop.
                textInputField.editText.setText(prefixText)
                Selection.setSelection(
                    textInputField.editText.text,
                    textInputField.editText.length(),
                )
            }

            s?.let {
                if (s.isNotEmpty()) {
                    val currentAmount = s.toString()
                    val currentIntegerList = currentAmount.split('.')
                    val currentInteger = currentIntegerList.getOrElse(0) { currentAmount }
                    // Stripping non-digits removes the prefix and grouping commas. For example,
                    // with prefix "$", "$1,250" gives "1250".
                    val integerPart = currentInteger.replace("[^0-9]".toRegex(), "")
                    val currentFloat =
                        if ((currentIntegerList.getOrNull(1)?.length ?: 0) > 0) {
                            ".${
                                currentIntegerList.getOrNull(1)
                            }"
                        } else {
                            ""
                        }
                    var currentNumber = ""
                    currentNumber += integerPart
                    currentNumber += currentFloat

                    // Reached when only the prefix (or other non-digits) remains. The error state
                    // is still reported to interaction even though no error text is given.
                    if (currentNumber == "") {
                        showErrorText(null)
                    }

                    // isDone is false here, so validation from typing never fires the keyboard
                    // action callback.
                    validateInput(
                        newNumber = currentNumber,
                        currentAmount = currentAmount,
                        isDone = false,
                        amountSplit = currentIntegerList,
                    )
                }
            }
        }
    }

    init {
        // The layout must be inflated before the lookups below, because every view field is
        // assigned from it.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_43, this)
        textInputField = findViewById(R.id.text_input_field_layout)
        title = findViewById(R.id.title)
        bgImage = findViewById(R.id.bg_image)
        bgLottie = findViewById(R.id.bg_lottie)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        checkBox = findViewById(R.id.check_box)

        textInputField.setEndIconVisible(false)
        textInputField.setZTextViewType(23)
        textInputField.editText.setPadding(
            0,
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_between, context),
            0,
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_between, context),
        )
        textInputField.editText.gravity = Gravity.CENTER
        textInputField.gravity = Gravity.CENTER
        ViewUtils2.setMarginsRes(textInputField, null, R.dimen.sushi_spacing_pico, null, R.dimen.sushi_spacing_micro)

        ViewUtils2.setBorderedBackground(
            textInputField.editText,
            ContextCompat.getColor(context, R.color.sushi_white),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_mini, context).toFloat(),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_pico, context),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context).toFloat(),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context).toFloat(),
        )

        // The edit text stays invisible until setupTextfield finds text-field data.
        textInputField.editText.visibility = INVISIBLE
        if (imeActionEnabled == true) {
            textInputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // Only digits can be typed, so '.' reaches the watcher only through text set in code.
        textInputField.editText.keyListener = DigitsKeyListener.getInstance("0123456789")

        textInputField.editText.addTextChangedListener(textWatcher)
        // Focus changes are forwarded only once data has been bound.
        textInputField.editText.setOnFocusChangeListener { _, hasFocus ->
            data?.let { currentData ->
                interaction?.onZV3ImageTextSnippetType43FocusChanged(hasFocus, currentData)
            }
        }
        if (imeActionEnabled == true) {
            // Done returns true to consume the key. Other actions return false so default IME
            // handling continues.
            textInputField.editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    interaction?.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isDone = true)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        title.compoundDrawablePadding = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_micro, context)
        ViewUtils2.setTrackedClickListener(
            title,
            { data?.titleData?.suffixIcon },
            {
                // The click reaches interaction only when the title's suffix icon carries a click
                // action.
                data?.titleData?.suffixIcon?.clickAction?.let { actionItemData ->
                    interaction?.onZV3ImageTextSnippetType43TitleClicked(actionItem = actionItemData)
                }
            },
        )

        // Forwards toggles together with the currently bound data, and stays silent before any
        // data is set.
        checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            data?.let { currentData ->
                interaction?.onZV3ImageTextSnippetType43CheckboxToggled(
                    isChecked = isChecked,
                    data = currentData,
                )
            }
        }
    }

    private fun setCommaSeperated(amount: Int) {
        val amountString = "$prefixText${amountFormat.format(amount)}"
        // Skipping identical text ends the recursion: the nested watcher pass produces the same
        // string and does not call setText again.
        if (amountString != textInputField.editText.text.toString()) {
            textInputField.editText.setText(amountString)
        }
    }

    private fun setupBackground(data: V3ImageTextSnippetDataType43) {
        // cornerRadius is converted from dp to px, and 0 is used when it is absent. The same
        // radius is applied to the container and to bgImage.
        val radius = data.cornerRadius?.let { cornerRadius -> ViewUtils2.dpToPxFloat(cornerRadius) } ?: 0f
        val bgColor = ViewUtils2.resolveColorData(context, data.bgColor)
        if (bgColor != null) {
            ViewUtils2.setRoundedBackground(
                radius,
                radius,
                bgColor,
                this,
            )
        } else {
            // Clears any background left from an earlier bind when no colour resolves.
            background = null
        }
        ViewUtils2.setCornerRadius(
            radius,
            0,
            bgImage,
        )
    }

    private fun setupCheckbox(data: V3ImageTextSnippetDataType43) {
        // Detaching first keeps the programmatic isChecked below from reporting a toggle to
        // interaction during binding.
        checkBox.setOnCheckedChangeListener(null)
        val checkbox = data.checkbox
        if (checkbox != null) {
            checkBox.visibility = VISIBLE
            checkBox.isChecked = checkbox.isChecked ?: false
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
        } else {
            checkBox.visibility = GONE
        }
    }

    /**
     * Each setText here runs the watcher, so a stored value is validated as it is shown. For
     * example, "12000" with the default max of 9999 is trimmed to "1,200" and the max error is
     * shown.
     */
    private fun setupTextfield(data: V3ImageTextSnippetDataType43?) {
        prefixText = data?.textField?.preTextfieldText?.text ?: ""
        val textFieldData = data?.textField
        if (textFieldData != null) {
            textInputField.visibility = VISIBLE
            textInputField.editText.visibility = VISIBLE

            textInputField.editText.setText(prefixText)
            textInputField.editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            textInputField.editText.setText("$prefixText${textFieldData.valueText?.text ?: ""}")

            Selection.setSelection(
                textInputField.editText.text,
                textInputField.editText.length(),
            )

            // Focus is cleared after rebinding, so the field is not left active.
            textInputField.editText.clearFocus()
            textInputField.clearFocus()
        } else {
            textInputField.visibility = GONE
        }
    }

    /**
     * Starts by clearing the error state for both save and discard.
     */
    fun handleKeyboardFooter(keyboardFooterPayload: KeyboardFooterPayload) {
        resetErrorState()
        when (keyboardFooterPayload.action) {
            KeyboardFooterPayload.Action.SAVE -> {
                var amount = textInputField.editText?.text?.toString() ?: ""
                if (prefixText.isNotEmpty() && amount.contains(prefixText)) {
                    // Drops everything up to one character past the start of the prefix. With
                    // prefix "$", "$1,250" is saved as "1,250", commas kept.
                    amount = amount.substring(amount.indexOf(prefixText) + 1)
                }
                data?.textField?.valueText?.text = amount
                if (!checkBox.isChecked) {
                    // Checking the box fires checkedChangeListener when setupCheckbox attached it.
                    // If it is already checked, the listener is called directly so interaction
                    // still learns of the save.
                    checkBox.isChecked = true
                } else {
                    checkedChangeListener?.onCheckedChanged(checkBox, true)
                }
            }

            else -> {
                // Any other action rebinds the field from the stored valueText, discarding edits
                // that were not saved.
                setupTextfield(data)
            }
        }
    }

    /**
     * Restores the grey border and hides the error line. Called on every text change and footer
     * action.
     */
    fun resetErrorState() {
        subtitle3.visibility = GONE
        ViewUtils2.setBorderedBackground(
            textInputField.editText,
            ContextCompat.getColor(context, R.color.sushi_white),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_mini, context).toFloat(),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_pico, context),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context).toFloat(),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context).toFloat(),
        )
        interaction?.onErrorStateChanged(ordersHasError = false)
    }

    /**
     * The resulting setText re-enters the watcher, which runs resetErrorState and validates the
     * shortened text. That is why callers show their error only after this returns.
     */
    private fun removeLastCharacter(currentAmount: String) {
        textInputField.editText.setText(currentAmount.substring(0, currentAmount.length - 1))
        Selection.setSelection(
            textInputField.editText.text,
            textInputField.editText.length(),
        )
    }

    // Allows at most two decimal places and keeps whole amounts within the configured limits
    fun validateInput(newNumber: String, currentAmount: String, isDone: Boolean, amountSplit: List<String>) {
        var isValid = true
        // Only a string that parses as an Int reaches the when branches; anything else only loses
        // a trailing '.'.
        val integer = newNumber.toIntOrNull()
        if (integer != null) {
            when {
                // A trailing '.' is kept only when at least three characters long and no other '.'
                // precedes it. "12." stays, and "5." is cut to "5".
                currentAmount.lastOrNull() == '.' -> {
                    if (currentAmount.length >= 3) {
                        val amountWithOutDecimal = currentAmount.substring(0, currentAmount.length - 1)
                        if (amountWithOutDecimal.contains('.')) {
                            removeLastCharacter(currentAmount)
                        }
                    } else {
                        removeLastCharacter(currentAmount)
                    }
                }
                // Fraction digits beyond two are trimmed. Otherwise only the max limit is checked,
                // and min is ignored in this branch.
                amountSplit.getOrNull(1)?.length?.let { it > 0 } == true -> {
                    if (amountSplit.getOrNull(1)?.length?.let { it > 2 } == true) {
                        removeLastCharacter(currentAmount)
                    } else if (integer > maxAmount) {
                        removeLastCharacter(currentAmount)
                        showErrorText(data?.textField?.maxValueLimitData?.errorText)
                        // Returning skips the Done callback below after an over-limit error.
                        return
                    }
                }
                else -> {
                    // Minimum defaults to 1 and maximum to maxAmount. With defaults, typing
                    // "10000" fails, is cut to "1000", reformatted to "1,000" by the nested pass,
                    // and then the max error appears.
                    isValid = integer in (data?.textField?.minValueLimitData?.amount ?: 1)..maxAmount
                    if (isValid) {
                        setCommaSeperated(integer)
                        Selection.setSelection(
                            textInputField.editText.text,
                            textInputField.editText.length(),
                        )
                    } else {
                        // The last character is removed before showErrorText, so the nested
                        // watcher's reset cannot wipe the error shown next.
                        removeLastCharacter(currentAmount)
                        showErrorText(
                            if (integer > maxAmount) {
                                data?.textField?.maxValueLimitData?.errorText
                            } else {
                                data?.textField?.minValueLimitData?.errorText
                            },
                        )
                    }
                }
            }
        } else {
            if (currentAmount.lastOrNull() == '.') {
                removeLastCharacter(currentAmount)
            }
        }

        // Fires only when the caller passes isDone and Done handling is enabled, reporting whether
        // the last range check passed.
        if (isDone && imeActionEnabled == true) {
            interaction?.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isDone = isValid)
        }
    }

    /**
     * Receives null from the watcher when no digits remain.
     */
    fun showErrorText(errorTextData: TextData?) {
        ViewUtils2.setZTextData(
            subtitle3,
            ZTextData.create(11, errorTextData, textColorRes = R.color.sushi_red_700),
        )

        // The red border is drawn only when setting the text left subtitle3 visible. The error
        // state is reported to interaction either way.
        if (subtitle3.visibility == VISIBLE) {
            ViewUtils2.setBorderedBackground(
                textInputField.editText,
                ContextCompat.getColor(context, R.color.sushi_white),
                ViewUtils2.getDimenPx(R.dimen.sushi_spacing_mini, context).toFloat(),
                ContextCompat.getColor(context, R.color.sushi_red_600),
                ViewUtils2.getDimenPx(R.dimen.sushi_spacing_pico, context),
                ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context).toFloat(),
                ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, context).toFloat(),
            )
        }
        interaction?.onErrorStateChanged(ordersHasError = true)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Callbacks through which the host reacts to title clicks, checkbox toggles, the Done key,
     * focus changes and validation errors.
     */
    interface Interaction {
        fun onZV3ImageTextSnippetType43TitleClicked(actionItem: ActionItemData?)
        fun onZV3ImageTextSnippetType43CheckboxToggled(
            isChecked: Boolean,
            data: V3ImageTextSnippetDataType43?,
        )
        fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isDone: Boolean)
        fun onZV3ImageTextSnippetType43FocusChanged(
            hasFocus: Boolean,
            data: V3ImageTextSnippetDataType43?,
        )
        fun onErrorStateChanged(ordersHasError: Boolean)
    }
}
