/*
 * Shows a form text field built from TextFieldData, with an optional title, an error line, a
 * placeholder, input filters and one of two counter modes. setData builds the filter list and
 * picks either the built-in counter or a custom reverse counter inside a bordered container. It
 * then installs a watcher and writes the initial text. On each edit the watcher writes the trimmed
 * text back into the same data object, reports it through the interaction, refreshes the reverse
 * counter and validates. When a MaxLengthInputFilter cuts input, LimitExceededHandler restyles the
 * container through applyStyle and mainHandler.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData

open class FormTextFieldView : FrameLayout, DataHolder<TextFieldData> {

    /**
     * Renaming the JVM setter avoids a signature clash with the DataHolder override setData, which
     * takes the same parameter type.
     */
    @set:JvmName("setDataValue")
    var data: TextFieldData? = null
    var interaction: FormFieldInteraction?

    val inputField: ZTextInputField
    val counterView: ZTextView
    val titleView: ZTextView
    val errorView: ZTextView
    /**
     * Extra filter from the caller; it always goes first in the list built by setData.
     */
    val inputFilter: InputFilter?
    var containerView: View? = null

    /**
     * How long the over-limit style stays before LimitExceededHandler restores the normal style.
     */
    val delayMillis: Long = 500L
    /**
     * Runs the delayed style restores; pending posts are dropped in onDetachedFromWindow.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val emptyText = ""
    /**
     * Recreated on each setData in reverse-counter mode and handed to the MaxLengthInputFilter.
     */
    var limitHandler: LimitExceededHandler? = null

    /**
     * Substring searched for in data.inputType to turn on upper-case input.
     */
    val allCapsType = "capitals"

    /**
     * These shorter constructors pass a null interaction, so interaction must be assigned later
     * for any callbacks to fire.
     */
    constructor(context: Context, inputFilter: InputFilter?) : this(context, null, 0, null, inputFilter)

    constructor(context: Context, attrs: AttributeSet?, inputFilter: InputFilter?) : this(context, attrs, 0, null, inputFilter)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, inputFilter: InputFilter?) : this(context, attrs, defStyleAttr, null, inputFilter)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        interaction: FormFieldInteraction?,
        inputFilter: InputFilter?,
    ) : super(context, attrs, defStyleAttr) {
        // With this view as root, inflate attaches the layout and returns this view, so
        // containerView is the field itself, which receives the rounded background and padding.
        containerView = inflate(context, R.layout.form_field_textfield, this)
        this.interaction = interaction
        this.inputFilter = inputFilter
        inputField = findViewById(R.id.edit_text)
        counterView = findViewById(R.id.reverse_char_counter)
        titleView = findViewById(R.id.title)
        errorView = findViewById(R.id.subtitle)
    }

    override fun setData(data: TextFieldData?) {
        // Null data is ignored, so the previous content stays on screen.
        data ?: return
        this.data = data
        // Title
        data.title?.let {
            ViewUtils2.setTextData(
                titleView,
                ZTextData.create(
                    23,
                    it,
                    colorResId = R.color.sushi_grey_900,
                ),
            )
        } ?: run {
            titleView.visibility = View.GONE
        }

        // Error message
        data.errorText?.let {
            ViewUtils2.setTextData(
                errorView,
                ZTextData.create(
                    21,
                    it,
                    colorResId = R.color.sushi_red_600,
                ),
            )
        } ?: run {
            errorView.visibility = View.GONE
        }

        val inputFilterList = arrayListOf<InputFilter>()
        inputFilter?.let {
            inputFilterList.add(it)
        }
        // The AllCaps filter changes the stored characters, while setAllCaps below only changes
        // how they are shown.
        if (data.inputType?.contains(allCapsType) == true) {
            inputFilterList.add(InputFilter.AllCaps())
        }
        // Inactive fields skip the counter setup and install no filters, so inputFilter and the
        // caps filter have no effect there.
        if (data.isInactive == true) {
            inputField.setEditable(false)
        } else {
            containerView?.isHapticFeedbackEnabled = true
            // Counter View
            if (data.reverseCounterStyle) {
                counterView.visibility = View.VISIBLE
                inputField.setEditable(true)
                inputField.editText.hint = data.placeholder?.text ?: ""
                inputField.editText.gravity = Gravity.NO_GRAVITY
                inputField.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(ZTextView.getTextSizeRes(24)))
                inputField.editText.background = null
                inputField.editText.layoutParams?.height = ViewUtils2.getDimenPx(R.dimen.size_75, inputField.editText.context)
                // Length 0 never counts as over the limit, so this draws the normal border.
                applyStyle(containerView, 0, data.maxTextLength)
                inputField.isHintEnabled = false
                inputField.isCounterEnabled = false
                limitHandler = LimitExceededHandler(data, this)
                // Without a maxTextLength no length cap is installed, and onLimitReached never
                // fires.
                data.maxTextLength?.let { inputFilterList.add(MaxLengthInputFilter(it, limitHandler)) }
            } else {
                counterView.visibility = View.GONE
                inputField.setEditable(true)
                inputField.editText.hint = data.placeholder?.text ?: ""
                inputField.editText.gravity = Gravity.NO_GRAVITY
                inputField.setMaxLines(1)
                inputField.isHintEnabled = false
                data.maxTextLength?.let {
                    inputField.setCounterMaxLength(it)
                    inputField.isCounterEnabled = true
                    // Only an explicit false caps the length; null or true leave typing unlimited
                    // while the counter still shows the maximum.
                    if (data.shouldExceedCharLimitAllowed == false) {
                        inputFilterList.add(InputFilter.LengthFilter(it))
                    }
                } ?: run {
                    inputField.isCounterEnabled = false
                }
            }

            // When nothing was collected, the filters already on the edit text stay in place.
            if (inputFilterList.isNotEmpty()) {
                inputField.editText.filters = inputFilterList.toTypedArray()
            }
        }

        // Applied even when inactive, where the AllCaps filter was not installed.
        inputField.editText.setAllCaps(data.inputType?.contains(allCapsType) == true)
        // Each setData passes in a new watcher holding this data object, which the watcher then
        // changes on every edit.
        inputField.setTextWatcher(TextChangeWatcher(data, this))
        inputField.setEditTextFocusListener { _, hasFocus -> interaction?.onFocusChange(hasFocus) }
        inputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE

        // Runs last, so the initial text is set only after the filters and watcher are in place.
        applyText(data)
    }

    fun applyText(data: TextFieldData?) {
        data?.text?.text?.let {
            // Clears the field, then appends the new value into the field's own editable.
            inputField.editText.text = SpannableStringBuilder(emptyText)
            (inputField.editText.text as? SpannableStringBuilder)?.append(SpannableStringBuilder(it))
        } ?: run {
            inputField.editText.text = SpannableStringBuilder(emptyText)
        }
    }

    /**
     * Paints topView's rounded background and sets counterView's colour, switching both to the
     * theme's 700 colour when currentTextLength is above maxTextLength.
     */
    fun applyStyle(
        topView: View?,
        currentTextLength: Int,
        maxTextLength: Int?,
    ) {
        if (topView != null) {
            val cornerRadius = topView.context.resources.getDimension(R.dimen.sushi_spacing_base)
            // Despite its name, this first value is the background fill: data.bgColor, or white.
            var counterTextColor = ViewUtils2.getColorFromData(
                topView.context,
                data?.bgColor,
            ) ?: ContextCompat.getColor(topView.context, R.color.sushi_white)
            var borderColor = ViewUtils2.getColorFromData(
                topView.context,
                data?.borderColor,
            ) ?: ContextCompat.getColor(topView.context, R.color.sushi_grey_300)
            // Eight values give an x and y radius for each of the four corners.
            val radii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
            )
            // Over the limit only when a maximum is set and exceeded; with a maximum of 10, a
            // length of 11 switches the border and a length of 10 does not.
            if (maxTextLength != null && currentTextLength > maxTextLength) {
                borderColor = ThemeUtils.getColorFromAttr(R.attr.themeColor700, topView.context)
            }
            ViewUtils2.setRoundedBackground(topView, counterTextColor, radii, borderColor, topView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))

            counterTextColor = ViewUtils2.getColorFromData(
                topView.context,
                data?.counterTextColor,
            ) ?: ContextCompat.getColor(topView.context, R.color.sushi_grey_400)
            if (maxTextLength != null && currentTextLength > maxTextLength) {
                counterTextColor = ThemeUtils.getColorFromAttr(R.attr.themeColor700, topView.context)
            }
            counterView.setTextColor(counterTextColor)

            val padding = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_nano, topView.context)
            // End and bottom padding are twice the start and top padding.
            topView.setPaddingRelative(padding, padding, 2 * padding, 2 * padding)
        }
    }

    override fun onDetachedFromWindow() {
        // Drops pending style restores so none run after detach.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * LimitExceededHandler uses this when maxTextLength is null, so it passes 1 as the length.
         */
        const val DEFAULT_VALUE = 0
    }

    class TextChangeWatcher(
        val data: TextFieldData,
        val view: FormTextFieldView,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Runs after every edit, including programmatic ones.
         */
        override fun afterTextChanged(s: Editable?) {
            if (data.reverseCounterStyle) {
                val textLength = s?.length ?: 0
                val maxLength = data.maxTextLength ?: 0

                // With a maximum of 10, a length of 7 shows "3", while a length of 10 or more
                // formats characters_left with 0 or a negative number; a null maximum counts as 0,
                // so any text takes that second branch.
                view.counterView.text = if (textLength < maxLength) {
                    "${maxLength - textLength}"
                } else {
                    view.context.getString(R.string.characters_left, maxLength - textLength)
                }
            }

            // Update data model data
            data.text?.run {
                // The stored value is trimmed, so "  ab " is kept as "ab", while the field still
                // shows the spaces.
                text = s.toString().trim()
            } ?: run {
                data.text = TextData(s.toString().trim())
            }
            // The interaction gets the whole data object after every change.
            view.interaction?.handleFormField(data)

            // Update textSize
            if (view.inputField.editText.maxLines == 1) {
                // Only single-line fields are resized; the size code is 22 for empty text and 23
                // otherwise.
                val textSize = if (s?.toString()?.isEmpty() == true) 22 else 23
                view.inputField.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.resources.getDimension(ZTextView.getTextSizeRes(textSize)))
            }

            // Input Validation
            val regex = data.validationRegex?.toRegex()
            // Valid only with non-blank text that, when a regex is given, matches it in whole.
            // Without a regex, any non-blank text is valid.
            val isValid = s != null && s.isNotBlank() && (regex == null || regex.matches(s))
            // INVISIBLE keeps the error line's space. This also shows the error view again after
            // setData hid it as GONE.
            view.errorView.visibility = if (isValid) View.INVISIBLE else View.VISIBLE
            view.interaction?.updateButtonState(isValid)
        }
    }
}
