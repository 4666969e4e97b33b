/*
 * Renders a form snippet with up to two titles and two subtitles, a single-line numeric or
 * regex-checked text field, tappable pills, a right button and a vertical connecting link drawn
 * with optional top and bottom images. setData binds a ConnectingLinkSnippetType1Data and keeps a
 * reference to it, and later edits are written back into that same object's textFieldData. Typing
 * goes through the text watcher, which strips a leading zero, stores the text, validates it and
 * notifies the listener. Pill clicks add the pill's value to the current number and push the
 * result back into the field. validateInput writes isValid into the data and switches the field
 * between normal and error styling.
 */
package com.zomato.ui.lib.data.connectingLink

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.order.address.v2.viewmodels.FocusChangeListener
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Listener
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.utils.AnimationHelper
import com.zomato.ui.lib.utils.UiViewUtils

class ZConnectingLinkSnippetType1 : ConstraintLayout, DataHolder<ConnectingLinkSnippetType1Data>, TextSnippetType17Listener {
    /**
     * Duration in milliseconds of the shake played on the error text when validation fails.
     */
    private val animationDuration: Long = 400
    private val imageScale = 1.0f
    private val title1: ZTextView
    private val title2: ZTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val connectingLinkView: View
    private val textInputField: ZTextInputField
    private val topImageView: ZRoundedImageView
    private val bottomImageView: ZRoundedImageView
    private val pillsContainer: TextSnippetType17
    val rightButton: ZButton
    private val errorTextView: ZTextView
    private val topConnectingLinkView: View

    var verticalPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.dimen_5)
    var startPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.dimen_10)

    /**
     * Holds the last object passed to setData, including null; the watcher, button click handler,
     * pill handler and validateInput all read and mutate it.
     */
    var data: ConnectingLinkSnippetType1Data? = null
        private set

    /**
     * Set only through the constructor; callbacks are skipped when it is null.
     */
    val listener: ConnectingLinkListener?

    /**
     * Interface for listener callback
     */
    interface ConnectingLinkListener {

        /**
         * Fired when the right button is clicked.
         */
        fun onRightButtonClicked(buttonData: ButtonData?)

        // Receives the stored text after leading-zero handling; it is not called for an edit whose
        // text began with zero.
        fun onTextChanged(text: String?)

        fun onTextFieldFocusChange(focused: Boolean)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        listener: ConnectingLinkListener? = null
    ) : super(context, attrs, defStyleAttr) {

        this.listener = listener

        // Inflates the layout with this view as its parent, so the looked-up children below are
        // its descendants.
        LayoutInflater.from(context).inflate(R.layout.connecting_snippet_type_1, this)
        // Default size fills the parent's width and wraps its content in height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        connectingLinkView = findViewById(R.id.connecting_link)
        textInputField = findViewById(R.id.text_input_field)
        topImageView = findViewById(R.id.top_image)
        bottomImageView = findViewById(R.id.bottom_image)
        pillsContainer = findViewById(R.id.pills_container)
        rightButton = findViewById(R.id.right_button)
        errorTextView = findViewById(R.id.error_text)
        topConnectingLinkView = findViewById(R.id.top_connecting_link)

        textInputField?.apply {
            // The edit text's own size is set from the same type 24 so typed text matches the
            // field's configured style.
            setZTextViewType(24)
            setMaxLines(1)
            editText.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ZTextView.sizeHelper.getTextViewDimensionOffset(24, context.resources)
                )
                // The keyboard offers a Done action rather than moving to a next field.
                imeOptions = EditorInfo.IME_ACTION_DONE
            }
            setTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Surrounding whitespace is trimmed before the value is stored, so " 5 " is
                    // saved as "5".
                    var replaceText = s.toString().trim()
                    // A leading zero is dropped from the entered value
                    if (s.startsWith("0")) {
                        // One zero is removed per pass: "05" becomes "5", and a lone "0" becomes
                        // an empty string, which is then written back into the field.
                        replaceText = if (replaceText != "") replaceText.substring(1) else ""
                        editText.setText(replaceText)
                    }
                    // The cleaned text is written into the bound data object, so the data always
                    // reflects what the watcher last accepted.
                    this@ZConnectingLinkSnippetType1.data?.textFieldData?.text?.text = replaceText

                    // Validation runs on every edit, so the error styling follows the text as it
                    // is typed.
                    validateInput()

                    if (!s.startsWith("0")) {
                        listener?.onTextChanged(this@ZConnectingLinkSnippetType1.data?.textFieldData?.text?.text)
                    }
                }
            })
        }

        // The button data is read through a lambda when the click happens, so it reflects whatever
        // setData stored most recently.
        ViewUtils.setOnClickListenerWithTracking(
            rightButton,
            { data?.rightButtonData },
            ClickDispatcher(this, 24)
        )

        // Registers this view as the pills' interaction target; pill item clicks are handled by
        // onTextSnippetType17ItemClicked below.
        pillsContainer.setInteraction(this)
    }

    /**
     * Chooses one of two checks. If a validation regex is present, non-blank text must match it in
     * full and blank text fails. Otherwise the text is parsed as a number and must lie in the
     * inclusive range minValue..maxValue, failing when either bound is missing. With min 1 and max
     * 10, "12" fails and "9.9" passes because toInt truncates it to 9.
     */
    private fun validateInput() {
        val validationRegex = data?.textFieldData?.validationRegex
        val isCorrect = if (validationRegex != null) {
            val input: Editable? = Editable.Factory.getInstance().newEditable(data?.textFieldData?.text?.text ?: "")
            val regex = validationRegex.toRegex()
            if (input == null) {
                true
            } else if (input.isNotBlank()) {
                regex.matches(input)
            } else {
                false
            }
        } else {
            val number = (data?.textFieldData?.text?.text ?: "").parseNumber().toInt()
            val minValue = data?.textFieldData?.minValue
            val maxValue = data?.textFieldData?.maxValue

            if (minValue == null || maxValue == null) {
                false
            } else {
                number >= minValue && number <= maxValue
            }
        }
        // The result is stored on the data so callers can read the field's validity without
        // re-running the check.
        data?.textFieldData?.isValid = isCorrect

        if (isCorrect) {
            textInputField.boxStrokeColor = resources.getColor(R.color.sushi_black)
            errorTextView.visibility = View.GONE
        } else {
            // Error state
            textInputField.boxStrokeColor = resources.getColor(R.color.sushi_red_500)
            errorTextView.visibility = View.VISIBLE
            // The shake plays on every failed validation, so each keystroke that leaves the input
            // invalid shakes the error text again.
            AnimationHelper.animateTranslationShake(
                errorTextView,
                animationDuration
            )
        }
    }

    /**
     * Removes commas, then every character other than digits and dots, so "1,250 kg" becomes
     * "1250" and parses to 1250.0. Text left non-numeric after filtering falls back to
     * DEFAULT_VALUE, so empty input counts as 0.
     */
    private fun String.parseNumber(): Float {
        val first = this.trim().filter {
            it != ','
        }
        val string = first.replace(Regex("[^0-9.]"), "")
        return if (ListUtils.isNumericString(string)) string.toFloat() else DEFAULT_VALUE.toFloat()
    }

    /**
     * Adds the tapped pill's value to the current number and truncates the sum to an integer: text
     * "250" plus a pill of 100 gives "350", and a null text with a pill of 2.5 gives "2". Nothing
     * is added when the field has no TextData.
     */
    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        data?.textFieldData?.text?.let {
            val inputValNo = item?.value ?: 0f
            val value = try {
                val data = data?.textFieldData?.text?.text?.parseNumber() ?: 0f
                (data + inputValNo).toInt().toString()
            } catch (e: NumberFormatException) {
                // On a NumberFormatException the throwable is logged and the stored text becomes
                // empty.
                AtomicLibGlobals.logThrowable(e)
                ""
            }
            it.text = value
        }
        // Pushing the new text into the edit text runs the text watcher, which re-applies zero
        // stripping and validation; the cursor is then moved to the end.
        textInputField.editText.setText(data?.textFieldData?.text?.text)
        textInputField.editText.setSelection(textInputField.editText.text?.length ?: 0)
    }

    /**
     * The data reference is stored even when null, but a null value returns early and leaves the
     * views showing whatever was bound before.
     */
    override fun setData(data: ConnectingLinkSnippetType1Data?) {
        this.data = data
        if (data == null) return
        Unit.let {
            val data1 = data

            title1.apply {
                val textData =
                    ZTextData.create(24, data1?.title1Data, colorResId = R.color.sushi_grey_800)
                ViewUtils.bindMarkdownTextWithDefaults(this, textData)
            }

            title2.apply {
                val textData = ZTextData.create(24, data1?.title2Data, colorResId = R.color.sushi_grey_800)
                ViewUtils.bindMarkdownTextWithDefaults(this, textData)
            }

            subtitle1.apply {
                val textData = ZTextData.create(13, data1?.subtitle1Data, colorResId = R.color.sushi_grey_600)
                ViewUtils.bindMarkdownTextWithDefaults(this, textData)
            }

            subtitle2.apply {
                val textData = ZTextData.create(13, data1?.subtitle2Data, colorResId = R.color.sushi_grey_600)
                ViewUtils.bindMarkdownTextWithDefaults(this, textData)
            }
            rightButton.setDataAndVisibility(data1?.rightButtonData, R.dimen.sushi_spacing_nano)

            data1?.textFieldData?.let { textFieldData ->

                textInputField.visibility = View.VISIBLE

                // An inactive field is only made non-editable; its hint, gravity and line limit
                // keep their previous values.
                when (textFieldData.isInactive) {
                    true -> textInputField.setEditable(false)
                    else -> {
                        textFieldData.placeholder?.text?.let {
                            textInputField.setHint(it)
                            textInputField.setHintEnabled(true)
                        } ?: run {
                            textInputField.setHint("")
                            textInputField.setHintEnabled(false)
                        }
                        textInputField.setEditable(true)
                        textInputField.editText.gravity = Gravity.NO_GRAVITY
                        textInputField.setMaxLines(1)
                    }
                }

                textInputField.setPrefixText(textFieldData.prefixText?.text)

                // When asked to take focus, the edit text requests it immediately and a runnable
                // is posted after 500 ms; otherwise any existing focus is cleared.
                if (textFieldData.shouldConsumeFocus == true) {
                    textInputField.editText.requestFocus()
                    textInputField.postDelayed(
                        ImageCornerRunnable(
                            textInputField,
                            25
                        ), 500L
                    )
                } else {
                    textInputField.editText.clearFocus()
                }
                textInputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                textInputField.let { com.zomato.ui.atomiclib.utils.ViewUtils2.setInputType(it, textFieldData.inputType) }

                textInputField.setEditTextFocusListener(FocusChangeListener(this, 2))

                // When this flag is true the text the user currently sees is left as it is and is
                // not replaced from the data; otherwise the data's text is set and the cursor is
                // placed at the end.
                if (data1.shouldNotUpdateInputFieldText != true) {
                    // Set value
                    textInputField.setText(textFieldData.text?.text)
                    textInputField.editText.text?.let { textInputField.editText.setSelection(it.length) }
                }

                errorTextView.apply {
                    // Without explicit error text, a default message is built from a string
                    // resource formatted with the placeholder text.
                    val errorTextData = (data1.textFieldData?.errorText ?: TextData(context.resources.getString(R.string.formfield_error_text, data1.textFieldData?.placeholder?.text)))
                    // Set the error text from the supplied data
                    val textData = ZTextData.create(11, errorTextData, colorResId = R.color.sushi_red_500)
                    ViewUtils.bindMarkdownTextWithDefaults(this, textData)

                    // The error is hidden here and validateInput at the end of this block decides
                    // whether it is shown again, so it must run after the error text is bound.
                    visibility = View.GONE
                }

                textFieldData.maxTextLength?.toInt()?.let {
                    textInputField.addFilters(InputFilter.LengthFilter(it))
                }

                validateInput()
            } ?: run {
                textInputField.visibility = View.GONE
            }

            data1?.connectingLinkData?.apply {

                connectingLinkView.visibility = View.VISIBLE

                // Each image is sized from its own data but loads topImageData or bottomImageData
                // first and imageData as the fallback, so a single imageData can fill both ends.
                UiViewUtils.setAspectRatioSize(topImageView, topImageData, imageScale, R.dimen.size18)
                ViewUtils.loadImageOrHide(topImageView, topImageData ?: imageData, null)

                UiViewUtils.setAspectRatioSize(bottomImageView, bottomImageData, imageScale, R.dimen.size18)
                ViewUtils.loadImageOrHide(bottomImageView, bottomImageData ?: imageData, null)

                connectingLinkView.background = TimelineViewHelper.createConnectingLinkDrawable(connectingLinkView.context, this)
                // The link width comes from the data scaled by screen density, or else from the
                // dimen_point_five resource.
                connectingLinkView.layoutParams.width = width?.let {
                    ViewUtils.scaleByDensity(it)
                } ?: resources.getDimensionPixelSize(R.dimen.dimen_point_five)
            } ?: run {
                connectingLinkView.visibility = View.GONE
                topImageView.visibility = View.GONE
                bottomImageView.visibility = View.GONE
            }

            // A stretched link also shows the top segment, drawn with the same connecting link
            // data and the same width rule as the main link.
            if (data1?.connectingLinkData?.shouldStretch == true) {
                topConnectingLinkView.visibility = View.VISIBLE
                topConnectingLinkView.background = TimelineViewHelper.createConnectingLinkDrawable(context, data1.connectingLinkData!!)

                topConnectingLinkView.layoutParams.apply {
                    width = data1.connectingLinkData?.width?.let {
                        ViewUtils.scaleByDensity(it)
                    } ?: resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                }
            } else {
                topConnectingLinkView.visibility = View.GONE
            }

            data1?.pillsData?.let {
                pillsContainer.visibility = View.VISIBLE
                pillsContainer.setData(TextSnippetType17Data(it))
            } ?: run {
                pillsContainer.visibility = View.GONE
            }

            // The gradient is applied only when decoration is not requested; in every other case
            // the background is cleared, so a background from an earlier bind is removed.
            data1?.gradientColorData?.let { gradientColorData ->
                if (data1.shouldUseDecoration != true) {
                    ViewUtils.applyGradientBackground(
                        this,
                        gradientColorData,
                        defaultGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
                    )
                } else {
                    background = null
                }
            } ?: run {
                background = null
            }

            val leftPadding =
                com.zomato.ui.atomiclib.utils
                    .ViewUtils
                    .dimenToPixels(R.dimen.sushi_spacing_extra, context)
            // With neither title1 nor subtitle1 the field sits close to the top; otherwise it
            // keeps a base gap below the headings.
            if (data1?.title1Data == null && data1?.subtitle1Data == null) {
                ViewUtils.setOptionalMarginsFromResources(
                    textInputField,
                    topMargin = R.dimen.sushi_spacing_femto
                )
            } else {
                ViewUtils.setOptionalMarginsFromResources(
                    textInputField,
                    topMargin = R.dimen.sushi_spacing_base
                )
            }
            // The first matching case wins: a stretched link takes the smallest top padding so the
            // top segment can reach the edge, then a title1 with text takes the extra spacing, and
            // anything else takes dimen_14.
            val paddingTop =
                when {
                    data1?.connectingLinkData?.shouldStretch == true ->
                        com.zomato.ui.atomiclib.utils.ViewUtils.dimenToPixels(R.dimen.sushi_spacing_femto, context)

                    data1?.title1Data?.text != null ->
                        com.zomato.ui.atomiclib.utils.ViewUtils.dimenToPixels(R.dimen.sushi_spacing_extra, context)

                    else ->
                        com.zomato.ui.atomiclib.utils.ViewUtils.dimenToPixels(R.dimen.dimen_14, context)
                }
            val rightPadding = com.zomato.ui.atomiclib.utils.ViewUtils.dimenToPixels(R.dimen.sushi_spacing_extra, context)
            val bottomPadding = com.zomato.ui.atomiclib.utils.ViewUtils.dimenToPixels(R.dimen.sushi_spacing_extra, context)
            setPadding(
                leftPadding, paddingTop, rightPadding, bottomPadding
            )
        }
    }

    private companion object {
        /**
         * Fallback returned by parseNumber when the filtered text is not numeric.
         */
        const val DEFAULT_VALUE = 0
    }
}
