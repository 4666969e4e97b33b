/*
 * Binds TextFieldType2Data into a title, a subtitle and an input field inside a layout that this
 * FrameLayout inflates. setData stores the data object and styles both labels. Unless the data is
 * inactive, it also sets up the hint, text size, length filter, background and input filters. It
 * then sets the focus handler and the done action, seeds the initial text and re-attaches the
 * watcher. From then on, the watcher writes each edit back into that same data object and reports
 * it to the interaction when the data is a FormFieldData.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.content.Context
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
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldType2Data

class TextFieldType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @JvmField val interaction: FormFieldInteraction? = null,
    @JvmField val filter: InputFilter?
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<TextFieldType2Data> {

    @JvmField var data: TextFieldType2Data? = null
    /**
     * Kept between binds so that a later bind without maxTextLength can find this exact filter
     * instance and strip it from the edit text.
     */
    @JvmField var lengthFilter: InputFilter.LengthFilter? = null

    /**
     * Used as the starting content whenever setData resets the edit text.
     */
    @JvmField val emptyText: String = ""

    @JvmField val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs for every change seen while attached, so only user edits count; setData
            // detaches this watcher before it seeds the text, which keeps isEditedByUser unchanged
            // by binding.
            data?.isEditedByUser = true
            // Stores the latest text in the bound data; if data.text is null, the edit is not
            // stored anywhere.
            data?.text?.text = s.toString()

            (data as? FormFieldData)?.let {
                interaction?.handleFormField(it)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(s: Editable?) {}
    }

    @JvmField var inflatedView: View? = null

    /**
     * Must stay above the view properties below, because Kotlin runs initializers in declaration
     * order and findViewById would otherwise run before the layout exists.
     */
    init {
        inflatedView = inflate(context, R.layout.form_field_textfield_type2, this)
    }

    @JvmField val inputField: ZTextInputField = findViewById(R.id.edit_text)

    @JvmField val subtitleView: ZTextView = findViewById(R.id.subtitle)

    @JvmField val titleView: ZTextView = findViewById(R.id.title)

    /**
     * The data is assigned before the null check, so a null bind clears the reference that the
     * watcher and the background code read, while the views keep their old content.
     */
    override fun setData(data: TextFieldType2Data?) {
        this.data = data
        val safeData = data ?: return

        titleView.bindMarkdownTextWithDefaults(
            ZTextData.create(
                typography = 23,
                textData = safeData.title,
                color = R.color.sushi_grey_900
            )
        )

        subtitleView.bindMarkdownTextWithDefaults(
            ZTextData.create(
                typography = 11,
                textData = safeData.subtitle,
                color = R.color.sushi_grey_600
            )
        )

        val filters = mutableListOf<InputFilter>()

        filter?.let {
            filters.add(it)
        }

        // Detached first so that the setText calls further down do not trigger onTextChanged.
        inputField.removeTextWatcher(textWatcher)

        // Only an explicit true disables editing; null is treated as active.
        if (safeData.isInactive == true) {
            inputField.setEditable(false)
        } else {
            inputField.setEditable(true)

            inflatedView?.isHapticFeedbackEnabled = true

            inputField.setEditable(true)

            //Sets hint text
            inputField.editText.hint = safeData.placeholder?.text ?: ""

            //Sets hint alignment
            inputField.editText.gravity = Gravity.NO_GRAVITY

            //Sets font size
            inputField.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZTextView.sizeHelper.getTextViewDimensionOffset(24, context.resources)
            )

            //Sets text input character limit
            safeData.maxTextLength?.let {
                val maxLength = it.toInt()
                // The new filter goes into the local list, which replaces the edit text's filters
                // at the end of this branch. For example, with a null constructor filter and
                // maxTextLength 10, the result is [LengthFilter(10)].
                lengthFilter = InputFilter.LengthFilter(maxLength).apply {
                    filters.add(this)
                }
            } ?: run {
                // With no limit, the previous length filter is removed by identity from the edit
                // text's current filters, and other filters are kept.
                lengthFilter?.let { old ->
                    inputField.editText.filters =
                        inputField.editText.filters.filter { f -> f !== old }.toTypedArray()
                }
                lengthFilter = null
            }

            inputField.editText.background = null

            val editTextView = inputField.editText
            editTextView.layoutParams?.apply {
                // Changes the existing layout params in place; nothing happens if the edit text
                // has none yet.
                height = dimenToPixels(R.dimen.size_75, editTextView.context)
            }

            // Only an explicit false drops the container; null still draws the rounded background.
            if (safeData.shouldUseContainer == false) {
                inputField.background = null
            } else {
                setViewBackground(inputField)
            }

            inputField.isHintEnabled = false
            inputField.isCounterEnabled = false

            // When the list is empty, the current filters stay as they are instead of being
            // cleared.
            if (filters.isNotEmpty())
                inputField.editText.filters = filters.toTypedArray()
        }

        //Sets focus change handler
        inputField.setEditTextFocusListener(FocusChangeHandler(this))

        //Sets keyboard action
        inputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE

        //Sets default text if any
        val sb = safeData.text?.text?.let {
            // Resets the field to an empty builder, then appends the stored text into that
            // editable.
            inputField.editText.text = SpannableStringBuilder(emptyText)
            val text = inputField.editText.text
            (text as? SpannableStringBuilder)?.append(SpannableStringBuilder(it))
        }
        // sb is null when there is no stored text or the editable is not a SpannableStringBuilder,
        // and in both cases the field is left empty.
        if(sb == null) {
            inputField.editText.text = SpannableStringBuilder(emptyText)
        }

        // Re-attached only after seeding, so that only later changes reach the data and the
        // interaction.
        inputField.setTextWatcher(textWatcher)
    }

    /**
     * Draws a rounded, stroked container whose colors come from the bound data, falling back to
     * grey and white resources when getColorFromData returns null.
     */
    private fun setViewBackground(view: View?) {
        view?.run {
            //Sets rounded stroked container
            val strokeWidth: Int =
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val strokeColor = getColorFromData(context, data?.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_300)

            val toPx = PopupUtils.run { viewDpToPx("context", R.dimen.sushi_spacing_base) }.toFloat()

            val backgroundColor = getColorFromData(context, data?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)

            // The eight equal radii give an x and a y radius for each of the four corners.
            setRoundedBackgroundWithStroke(
                this,
                backgroundColor,
                floatArrayOf(toPx, toPx, toPx, toPx, toPx, toPx, toPx, toPx),
                strokeColor,
                strokeWidth
            )
            val padding = dimenToPixels(R.dimen.sushi_spacing_nano, context)
            // The end and bottom padding is twice the start and top padding.
            setPaddingRelative(padding, padding, padding * 2, padding * 2)
        }
    }
}
