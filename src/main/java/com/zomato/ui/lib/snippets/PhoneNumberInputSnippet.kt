/*
 * Builds a phone number input row from one inflated layout: an ISD code label, a single-line
 * numeric field, a clear (cross) icon, an error label and a subtitle. setData binds a
 * PhoneNumberData object. It seeds that object's requestObject and inputData map with the number
 * and ISD code, then installs a TextWatcher that writes every edit back into the same object,
 * recomputes isValid from validationRegex and notifies the listener. updateStrokeColors and
 * showErrorState swap the field's stroke and hint colors between the normal and error looks; the
 * first hides the error label and the second fades it in. setData must run before edits are
 * tracked, because the watcher and requestObject are only created there.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.inputtext.ZImeInputTypeData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.PhoneNumberDataStateInfo
import com.zomato.ui.lib.utils.AnimationUtils

/**
 * Implements DataHolder so a host can rebind it through setData; listener and inputFilter are
 * fixed at construction and both may be null.
 */
class PhoneNumberInputSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: PhoneNumberSnippetListener? = null,
    private val inputFilter: InputFilter? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataHolder<PhoneNumberData> {

    // Colors for the focused, unfocused, active, disabled and default states
    fun createStateColorList(color: Int, focusedColor: Int = color, unfocusedColor: Int = color,
                             disabledColor: Int = color) =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_focused, android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_active),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ), intArrayOf(
                focusedColor,
                unfocusedColor,
                color,
                disabledColor,
                color
            )
        )

    /**
     * Callbacks raised by the snippet; listener is optional, so every call site goes through a
     * safe call.
     */
    interface PhoneNumberSnippetListener {

        // Called from the TextWatcher after each text change with the same mutated data object,
        // including the change setData itself makes when it fills in the initial text.
        fun onDataChanged(data: PhoneNumberData)

        // Raised after the cross icon has cleared the field, and never while the bound data is
        // inactive.
        fun onCrossTapped()

        fun onFocusChanged(hasFocus: Boolean)

        /** A tap on the snippet's action button; listeners without one ignore it. */
        fun onButtonClicked() {}
    }

    private val defaultText = ""
    /**
     * Prepended to countryIsdCode for the ISD label, so a code of "91" is shown as "+91".
     */
    private val ISDPrefix = "+"
    /**
     * Icon code set as the ISD label's prefix icon, only when the country code is changeable.
     */
    private val countryCodeIcon = "e92d"
    /**
     * Duration in milliseconds of the error label fade-in in showErrorState.
     */
    private val animationDuration = 400L

    var size: Float = ViewUtils.getDimensionPixelOffset(R.dimen.size22, context).toFloat()
    /**
     * Used as all four paddings of the cross icon, not only the left one.
     */
    private val defaultLeftSpacing = ViewUtils.getDimensionPixelOffset(R.dimen.size_8, context).toFloat()
    /**
     * Bound data, null until setData receives a non-null value; the cross icon and
     * updateStrokeColors read it.
     */
    var phoneNumberData: PhoneNumberData? = null

    /**
     * Palette for the color state lists, resolved once at construction.
     */
    val colorGrey300 = resources.getColor(R.color.sushi_grey_300)
    val colorRed700 = resources.getColor(R.color.sushi_red_700)
    val colorGrey400 = resources.getColor(R.color.sushi_grey_400)
    val colorBlack = resources.getColor(R.color.color_black)

    /**
     * With this snippet passed as root, inflate returns the snippet itself; only setupEditText
     * uses it, to enable haptic feedback.
     */
    private var inflatedView: View? = null
    lateinit var editTextField: ZTextInputField
    private lateinit var isdTextView: ZTextView
    private lateinit var errorTextView: ZTextView
    private lateinit var subtitleTextView: ZTextView
    private lateinit var crossIcon: ZIconFontTextView

    init {
        inflatedView = inflate(context, R.layout.phone_number_edit_view, this)
        editTextField = findViewById(R.id.edit_text)
        isdTextView = findViewById(R.id.country_isd)
        errorTextView = findViewById(R.id.error_text)
        subtitleTextView = findViewById(R.id.subtitle)
        editTextField.editText.inputType = InputType.TYPE_CLASS_NUMBER
        crossIcon = findViewById(R.id.cross_icon)
        // Text style 23 matches the size set just below and the style setData gives the ISD label,
        // so the number and its code render alike.
        editTextField.setZTextViewType(23)
        editTextField.setMaxLines(1)
        editTextField.editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ZTextView.sizeHelper.getTextViewDimensionOffset(23, context.resources)
        )
        // Default IME action; setupEditText replaces it with the data's imeAction unless the data
        // is inactive.
        editTextField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // The bottom padding shrinks by size_3 only here; setData later resets just the start
        // padding and keeps this bottom value.
        editTextField.editText.setPadding(
            ViewUtils.getDimensionPixelOffset(R.dimen.size_42, context),
            editTextField.editText.paddingTop,
            editTextField.editText.paddingEnd,
            editTextField.editText.paddingBottom - ViewUtils.getDimensionPixelOffset(R.dimen.size_3, context)
        )
        crossIcon.setPadding(
            defaultLeftSpacing.toInt(),
            defaultLeftSpacing.toInt(),
            defaultLeftSpacing.toInt(),
            defaultLeftSpacing.toInt()
        )
        // Setting the text to null runs the watcher, which hides the icon, stores an empty number
        // and notifies onDataChanged before onCrossTapped is raised.
        crossIcon.setOnClickListener {
            if (phoneNumberData?.isInactive == true) return@setOnClickListener
            editTextField.getEditText().text = null
            listener?.onCrossTapped()
        }
        crossIcon.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.getDimensionPixelOffset(R.dimen.dimen_13, context).toFloat()
        )
        editTextField.setEditTextFocusListener(PhoneNumberFocusChangeListener(this))

        // Tapping the country code label moves focus into the number field.
        isdTextView.setOnClickListener {
            editTextField.editText.requestFocus()
        }
    }

    /**
     * A null argument is ignored and the previous binding stays.
     */
    override fun setData(data: PhoneNumberData?) {
        if (data == null) return
        // A fresh PhoneNumberDataStateInfo replaces any earlier one on each bind, so state from an
        // earlier bind does not carry over.
        data.requestObject = PhoneNumberDataStateInfo()
        phoneNumberData = data
        phoneNumberData?.requestObject?.phoneNumber = phoneNumberData?.value?.text
        phoneNumberData?.requestObject?.countryIsdCode = phoneNumberData?.countryIsdCode
        phoneNumberData?.inputData?.put("phone_number", phoneNumberData?.value?.text)
        phoneNumberData?.inputData?.put("country_isd_code", phoneNumberData?.countryIsdCode)

        // When the data has no errorText, the label falls back to formfield_error_text formatted
        // with helpText.
        ViewUtils.setTextData(
            errorTextView,
            ZTextData.create(
                22,
                data.errorText ?: TextData(resources.getString(R.string.formfield_error_text, phoneNumberData?.helpText?.text)),
                colorResId = R.color.sushi_red_700
            )
        )

        ViewUtils.setTextDataWithOptions(
            subtitleTextView,
            ZTextData.create(
                11,
                phoneNumberData?.subtitle,
                colorResId = R.color.sushi_grey_600
            )
        )
        // Holds at most the constructor's inputFilter; it is applied only to an editable field.
        val filters = mutableListOf<InputFilter>()
        inputFilter?.let { filters.add(inputFilter) }
        val completeText = "$ISDPrefix${phoneNumberData?.countryIsdCode}"
        ViewUtils.setTextDataWithOptions(
            isdTextView,
            ZTextData.create(
                23,
                TextData(completeText, prefixIcon = if (data.countryCodeChangeable) {
                    IconData(countryCodeIcon)
                } else {
                    null
                }
                )
            )
        )
        // The start padding is wider (size_50 instead of size_42) when the ISD label carries the
        // change icon.
        editTextField.editText.setPadding(
            if (data.countryCodeChangeable) {
                ViewUtils.getDimensionPixelOffset(R.dimen.size_50, editTextField.editText.context)
            } else {
                ViewUtils.getDimensionPixelOffset(R.dimen.size_42, editTextField.editText.context)
            },
            editTextField.editText.paddingTop,
            editTextField.editText.paddingEnd,
            editTextField.editText.paddingBottom
            )
        // An inactive field is made read-only and skips setupEditText, so no hint, IME action or
        // input filter is applied.
        if (data.isInactive == true) {
            editTextField.setEditable(false)
        } else {
            setupEditText(data)
            // When no filter was supplied, the field's existing filters are left untouched.
            if (filters.isNotEmpty()) {
                editTextField.editText.filters = filters.toTypedArray()
            }
        }
        editTextField.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The cross shows only for non-blank text, so whitespace alone keeps it hidden.
                if (s != null && !s.isBlank()) crossIcon.visibility = View.VISIBLE else crossIcon.visibility = View.GONE
                data.value?.text = s.toString().trim()
                // If the data had no value object, one is created from the trimmed text; otherwise
                // the existing object's text was updated on the line above.
                data.value ?: let { data.value = TextData(s.toString().trim()) }
                data.requestObject?.phoneNumber = s.toString().trim()
                data.inputData?.put("phone_number", s.toString().trim())
                updateStrokeColors()
                // With no validationRegex the data counts as valid, e.g. an empty field passes.
                data.isValid = (data.validationRegex?.let { matchesValidationRegex(it, s) } ?: true)
                listener?.onDataChanged(data)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // The text is set after the watcher is installed, so binding runs the watcher once: the
        // cross visibility and stroke colors are reset, and the listener sees the initial value.
        data.value?.let {
            editTextField.editText.text = SpannableStringBuilder(data.value?.text ?: defaultText)
        } ?: kotlin.run {
            editTextField.editText.text = SpannableStringBuilder(defaultText)
        }

    }

    /**
     * Applies hint and IME settings for an editable field; the IME action falls back to
     * IME_ACTION_DONE when the data's imeAction maps to nothing.
     */
    private fun setupEditText(data: PhoneNumberData) {
        inflatedView?.isHapticFeedbackEnabled = true
        editTextField.setHintEnabled(true)
        editTextField.setEditable(true)
        editTextField.hint = phoneNumberData?.helpText?.text
        editTextField.getEditText().gravity = Gravity.NO_GRAVITY
        editTextField.setMaxLines(1)
        val inputTypeV2 = ZImeInputTypeData.data(data.imeAction) ?: ZImeInputTypeData.IME_ACTION_DONE
        editTextField.editText.imeOptions = inputTypeV2.imeOptions
    }

    /**
     * With a regex and non-blank text, the whole text must match; for example "\d{10}" rejects
     * "98765". Blank or empty text gives false, null text gives true, and with no regex any
     * non-blank text gives true.
     */
    fun matchesValidationRegex(regex: String?, s: Editable?): Boolean {
        val validationRegex = if (regex != null) Regex(regex) else null
        return if (s != null && validationRegex != null && !s.isBlank()) {
            val matchEntire = validationRegex.matchEntire(s)
            matchEntire != null
        } else {
            s == null || !s.isBlank() && s.isNotEmpty()
        }
    }

    /**
     * Normal look: the stroke is grey 300 and the hint grey 400 when unfocused, and both use
     * focusedBoxStrokeColor (black if it resolves to null) when focused; the error label is also
     * hidden.
     */
    fun updateStrokeColors() {
        val isdFocusedStateList = createStateColorList(
            colorGrey300,
            context?.let { context ->
                ViewUtils2.getColorFromData(context, phoneNumberData?.focusedBoxStrokeColor)
            } ?: colorBlack
        )
        val labelFocusedStateList = createStateColorList(
            colorGrey400,
            context?.let { context ->
                ViewUtils2.getColorFromData(context, phoneNumberData?.focusedBoxStrokeColor)
            } ?: colorBlack
        )
        editTextField.setDefaultHintTextColor(labelFocusedStateList)
        editTextField.defaultHintTextColor = null
        editTextField.setHintTextColor(labelFocusedStateList)
        editTextField.setBoxStrokeColorStateList(isdFocusedStateList)
        errorTextView.visibility = View.GONE
    }

    /**
     * Every state of the stroke and hint turns red 700, while the default hint color list is grey
     * 300; the error label is then shown with a fade-in.
     */
    fun showErrorState() {
        val isdErrorStateList = createStateColorList(
            colorRed700,
            colorRed700,
            colorRed700
        )
        val labelErrorStateList = createStateColorList(
            colorGrey300,
            colorGrey300,
            colorGrey300
        )
        val inputErrorStateList = createStateColorList(
            colorRed700,
            colorRed700,
            colorRed700
        )
        editTextField.setDefaultHintTextColor(labelErrorStateList)
        editTextField.defaultHintTextColor = null
        editTextField.setHintTextColor(inputErrorStateList)
        editTextField.setBoxStrokeColorStateList(isdErrorStateList)
        errorTextView.visibility = View.VISIBLE
        AnimationUtils.fadeIn(errorTextView, animationDuration)
    }

    /**
     * Relays out and redraws the view 500 ms later, through the view's message queue on the UI
     * thread.
     */
    fun scheduleRefresh() {
        postDelayed({
            requestLayout()
            invalidate()
        }, 500L)
    }

}
