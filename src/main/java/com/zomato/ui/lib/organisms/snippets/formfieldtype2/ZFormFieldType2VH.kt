/*
 * Builds a form card inside a LinearLayout from a FormFieldDataType2, with one child view per
 * input field chosen by its type string. setData stores the data, resets its jsonObject, removes
 * views from the previous bind, and rebuilds title, subtitle, fields and separator. Each built
 * view gets a generated id, recorded in viewIds for later removal and in fieldViewIds under the
 * field's own id for lookups by getTextFromFormFieldView and updateFieldVisibility. Field
 * callbacks write the entered value into formData, recompute the validity flags through
 * areFieldsValid and the companion helpers, then report the whole formData to the Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.formfieldtype2

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.gson.JsonObject
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonLayoutData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonLayoutView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxView
import com.zomato.ui.lib.organisms.snippets.dropdown.FormFieldDropdownView
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet
import java.util.ArrayList
import java.util.HashMap

open class ZFormFieldType2VH @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val interaction: Interaction? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<FormFieldDataType2> {

    /**
     * Key used in jsonObject and inputData when a field's data has no id; several id-less fields
     * share this key, so each write replaces the previous value.
     */
    val defaultId = "no_id"

    interface Interaction {
        /**
         * Receives the current formData after a field changes. Every call made in this class
         * passes null for actionItems, and only textbox clicks and checkbox changes pass a
         * clickAction.
         */
        fun onFormFieldType2SnippetInteracted(
            snippetDataType: FormFieldDataType2?,
            clickAction: ActionItemData?,
            actionItems: List<ActionItemData?>?
        )

        /**
         * updateFieldVisibility passes false just before focusing a textbox it has made visible,
         * and true when it hides one.
         */
        fun onFormFieldType2FocusClear(hasSingleFocus: Boolean)
        fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean)
    }

    /**
     * Inner R.id.root layout of the inflated file; all field views and the separator are added
     * here, not to this view directly.
     */
    private val container: LinearLayout?
    private val titleView: ZTextView?
    private val subtitleView: ZTextView?
    var viewIds: ArrayList<Int>? = ArrayList() // helpful for removing viewIds when formdata changes the data
    /**
     * Eight equal entries, two per corner, all set to the page-side spacing, so every corner gets
     * the same rounding.
     */
    private val cornerRadii: FloatArray = run {
        val radius = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_page_side, context).toFloat()
        floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }
    var fieldViewIds: HashMap<String?, Int>? = HashMap() // Map to store field IDs and their corresponding ViewIds

    /**
     * Assigned by setData before any field view is built, and read by the callbacks only when an
     * event fires, so a callback always sees the data of the latest bind.
     */
    var formData: FormFieldDataType2? = null

    /**
     * Inflates the layout into this view, then pads the container by the page-side spacing on all
     * four sides.
     */
    init {
        inflate(context, R.layout.layout_formfield_snippet_type_2, this)
        container = findViewById(R.id.root)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        container?.setPadding(
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_page_side, context),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_page_side, context),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_page_side, context),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_page_side, context)
        )
    }

    /**
     * Fill falls back to white and the border to grey 300 when a color can't be resolved; stroke
     * width is the pico spacing. setData calls this only when borderColor is non-null.
     */
    private fun setContainerWithBorder(data: FormFieldDataType2?) {
        ViewUtils2.setRoundedBackground(
            container,
            ViewUtils2.resolveColor(context, data?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadii,
            ViewUtils2.resolveColor(context, data?.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_300),
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
    }

    /**
     * Dispatches on field.type. A type not listed here adds no view and records no id, so later
     * lookups for that field find nothing.
     */
    private fun setUpInputField(field: FormField) {
        when (field.type) {
            "textbox" -> {
                // A failed cast passes null, and a textbox is still built and added.
                val textFieldData = field.formFieldData as? TextFieldData
                addTextBoxView(textFieldData, field.iconData, field.isHidden ?: false)
            }

            "dropdown" -> {
                val dropdownData = field.formFieldData as? ZDropdownLayoutData
                val isHidden = field.isHidden ?: false
                // Only handleFormField acts; the other three callbacks are empty.
                val dropDownView = FormFieldDropdownView(context, object : FormFieldInteraction {
                    override fun updateButtonState(hasFocus: Boolean) {
                    }

                    override fun onFocusChange(hasFocus: Boolean) {
                    }

                    override fun handleClickAction(clickAction: ActionItemData) {
                    }

                    override fun handleFormField(formFieldData: FormFieldData) {
                        formData?.apply {
                            jsonObject?.let { jsObject ->
                                val snippetId = dropdownData?.id ?: defaultId
                                // Only the first entry of optionsSelectedID is stored, so a
                                // multi-selection keeps just its first id.
                                val optionsSelectedId =
                                    (formFieldData as? ZDropdownLayoutData)?.optionsSelectedID?.let {
                                        ListUtils2.getOrNull(0, it)
                                    }
                                // Skipped entirely when formData or its jsonObject is null.
                                jsObject.addProperty(snippetId, optionsSelectedId)
                            }
                        }

                        // True only when every mandatory textbox and phone field has text and at
                        // least one textbox or dropdown is force-dirty or changed. Unlike the
                        // textbox path, isValid is not recomputed here.
                        formData?.allMandatoryFieldsFilled = areMandatoryFieldsFilled(this@ZFormFieldType2VH) && hasDirtyFields(this@ZFormFieldType2VH)
                        interaction?.onFormFieldType2SnippetInteracted(formData, null, null)
                    }
                })

                dropDownView.layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                )

                // Runtime-unique id, so setData can find and remove this view on the next bind.
                val dropdownViewId = generateViewId()
                dropDownView.id = dropdownViewId
                // A null dropdown id is stored under the null key; a second null-id field replaces
                // the first mapping.
                fieldViewIds?.put(dropdownData?.id, dropdownViewId)

                // marginTop and marginBottom from layoutConfigData are used as dimension resource
                // ids; without them the top is the page-side spacing and the bottom femto.
                ViewUtils2.setMarginsRes(
                    dropDownView,
                    R.dimen.sushi_spacing_femto,
                    dropdownData?.layoutConfigData?.marginTop ?: R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_femto,
                    dropdownData?.layoutConfigData?.marginBottom ?: R.dimen.sushi_spacing_femto
                )
                viewIds?.add(dropdownViewId)
                dropDownView.setData(dropdownData)
                dropDownView.visibility = if (isHidden == true) GONE else VISIBLE
                container?.addView(dropDownView)
            }

            "phone_number" -> {
                val phoneNumberData = field.formFieldData as? PhoneNumberData
                val isHidden = field.isHidden ?: false

                // maxLength 10 gives LengthFilter(10); 0 or a negative value gives no filter, so
                // length is unlimited.
                val inputFilter = phoneNumberData?.maxLength?.toInt()?.takeIf { it > 0 }
                    ?.let { InputFilter.LengthFilter(it) }

                // The listener receives this view holder.
                val focusChangeListener = PhoneNumberFieldListener(this)
                val phoneNumberView =
                    PhoneNumberInputSnippet(
                        context,
                        null,
                        0,
                        focusChangeListener,
                        inputFilter
                    )

                phoneNumberView.layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Fixed margins; unlike the textbox and dropdown branches, layoutConfigData is not
                // consulted.
                ViewUtils2.setMarginsRes(
                    phoneNumberView,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )

                val generateViewId = generateViewId()
                phoneNumberView.id = generateViewId
                viewIds?.add(generateViewId)
                fieldViewIds?.put(phoneNumberData?.id, generateViewId)
                phoneNumberView.setData(phoneNumberData)
                phoneNumberView.visibility = if (isHidden == true) GONE else VISIBLE
                container?.addView(phoneNumberView)
            }

            "radio_button_layout" -> {
                val radioButtonLayoutData = field.formFieldData as? RadioButtonLayoutData
                // The listener gets this view holder together with the radio data.
                val viewPagerSnippetType2View =
                    RadioButtonSelectionListener(this, radioButtonLayoutData)
                val radioButtonView = RadioButtonLayoutView(context, null, viewPagerSnippetType2View);
                val radioButtonViewId = generateViewId()
                viewIds?.add(radioButtonViewId)
                fieldViewIds?.put(radioButtonLayoutData?.id, radioButtonViewId)
                radioButtonView.id = radioButtonViewId
                // Top margin here is the mini spacing, not page side.
                ViewUtils2.setMarginsRes(
                    radioButtonView,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
                radioButtonView.setData(radioButtonLayoutData)
                container?.addView(radioButtonView)
            }

            "checkbox_layout" -> {
                val checkBoxModel = field.formFieldData as? CheckBoxModel
                val isHidden = field.isHidden ?: false

                val formFieldInteraction = object : FormFieldInteraction {
                    override fun handleClickAction(clickAction: ActionItemData) {
                    }

                    // Stores isChecked as a boolean, false when the cast fails; nothing is written
                    // when formData or jsonObject is null.
                    override fun handleFormField(formField: FormFieldData) {
                        val snippetId = checkBoxModel?.id ?: defaultId
                        formData?.jsonObject?.addProperty(
                            snippetId,
                            (formField as? CheckBoxModel)?.isChecked ?: false
                        )

                        // Forwards the checkbox's own clickAction; validity flags are not
                        // recomputed on this path.
                        interaction?.onFormFieldType2SnippetInteracted(
                            formData,
                            (formField as? CheckBoxModel)?.clickAction,
                            null
                        )
                    }

                    override fun updateButtonState(hasFocus: Boolean) {
                    }

                    override fun onFocusChange(hasFocus: Boolean) {
                    }
                }

                val checkboxView = CheckBoxView(context, null, 0, formFieldInteraction)
                checkboxView.layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                )

                val generateViewId = generateViewId()
                checkboxView.id = generateViewId
                fieldViewIds?.put(checkBoxModel?.id, generateViewId)

                // Same margin rule as the dropdown: resource ids from layoutConfigData, else
                // page-side top and femto bottom.
                val marginTop =
                    checkBoxModel?.layoutConfigData?.marginTop ?: R.dimen.sushi_spacing_page_side
                val marginBottom =
                    checkBoxModel?.layoutConfigData?.marginBottom ?: R.dimen.sushi_spacing_femto

                ViewUtils2.setMarginsRes(
                    checkboxView,
                    R.dimen.sushi_spacing_femto,
                    marginTop,
                    R.dimen.sushi_spacing_femto,
                    marginBottom
                )

                viewIds?.add(generateViewId)
                checkboxView.setData(checkBoxModel)
                checkboxView.visibility = if (isHidden == true) GONE else VISIBLE
                container?.addView(checkboxView)
            }
        }
    }

    /**
     * Builds a textbox, wires its callbacks to formData, registers its ids, adds it to the
     * container and returns it. Unlike the phone branch, any maxTextLength, 0 included, becomes a
     * LengthFilter.
     */
    open fun addTextBoxView(
        textFieldData: TextFieldData?,
        iconData: IconData?,
        isHidden: Boolean?
    ): TextBoxSnippet {
        val maxLengthFilter = textFieldData?.maxTextLength?.let { maxLength ->
            InputFilter.LengthFilter(maxLength.toInt())
        }

        val textBoxView = TextBoxSnippet(context, null, 0, null, maxLengthFilter)
        textBoxView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1f
        )

        textBoxView.interaction = object : FormFieldInteraction {
            override fun handleClickAction(clickAction: ActionItemData) {
                // Writes the field id into the passed clickAction object before forwarding it, so
                // the host can tell which textbox was clicked.
                clickAction.interactionId = textFieldData?.id
                interaction?.onFormFieldType2SnippetInteracted(formData, clickAction, null)
            }

            override fun handleFormField(formField: FormFieldData) {
                formData?.apply {
                    // updating the form data json object and input data
                    jsonObject?.let { jsonObject ->
                        val snippetId = textFieldData?.id ?: defaultId
                        // A null text is stored by Gson as JsonNull, not skipped.
                        val fieldValue = (formField as? TextFieldData)?.text?.text
                        jsonObject.addProperty(snippetId, fieldValue)
                    }

                    // Same key and value as jsonObject, written into inputData when present.
                    inputData?.let {
                        val snippetId = textFieldData?.id ?: defaultId
                        val fieldValue = (formField as? TextFieldData)?.text?.text

                        it.put(snippetId, fieldValue)
                    }

                    // updating input field in form data
                    inputFields?.apply {
                        // Copies the edited data's isHidden onto the matching FormField, so
                        // areFieldsValid and updateFieldVisibility see the current flag.
                        val matchedField = find { field ->
                            (field.id == ((formField as? TextFieldData)?.id))
                        }
                        matchedField?.apply {
                            (formField as? TextFieldData)?.isHidden?.let {
                                this.isHidden = it
                            }
                        }
                    }
                }

                // Runs after formData is updated, so both flags reflect the value just entered;
                // the host is notified last.
                formData?.isValid = areFieldsValid()
                formData?.allMandatoryFieldsFilled = areMandatoryFieldsFilled(this@ZFormFieldType2VH) && hasDirtyFields(this@ZFormFieldType2VH)
                interaction?.onFormFieldType2SnippetInteracted(formData, null, null)
            }

            override fun onFocusChange(hasFocus: Boolean) {
                // Validation runs only on focus loss and only when showErrorOnFocusChange is true.
                if (!hasFocus) {
                    if (formData?.showErrorOnFocusChange == true) {
                        textBoxView.validateField()
                    }
                }
            }

            override fun updateButtonState(hasFocus: Boolean) {
            }
        }

        val textBoxId = generateViewId()
        textBoxView.id = textBoxId
        fieldViewIds?.put(textFieldData?.id, textBoxId)

        val marginTop =
            textFieldData?.layoutConfigData?.marginTop ?: R.dimen.sushi_spacing_page_side
        val marginBottom =
            textFieldData?.layoutConfigData?.marginBottom ?: R.dimen.sushi_spacing_femto

        ViewUtils2.setMarginsRes(
            textBoxView,
            R.dimen.sushi_spacing_femto,
            marginTop,
            R.dimen.sushi_spacing_femto,
            marginBottom
        )

        viewIds?.add(textBoxId)
        // Mutates the caller's TextFieldData before it is assigned, so the snippet reads these
        // overrides when it binds.
        textFieldData?.reverseCounterStyle = false
        textFieldData?.iconData = iconData
        textFieldData?.shouldConsumeFocus = false

        textBoxView.data = textFieldData
        // A hidden textbox recomputes form validity at build time; hidden fields count as valid.
        if (isHidden == true) {
            textBoxView.visibility = GONE
            // formData is already the new data here, because setData assigns it before building
            // fields.
            formData?.isValid = areFieldsValid()
        } else {
            textBoxView.visibility = VISIBLE
        }

        container?.addView(textBoxView)
        return textBoxView
    }

    /**
     * The text now shown in the edit text of the field view built for fieldId (textbox or phone
     * number); null when no view was built for that id.
     */
    fun getTextFromFormFieldView(fieldId: String?): String? {
        // Returns null when no view id was recorded; otherwise looks for a child R.id.edit_text,
        // so any recorded view containing one works.
        val viewId = fieldViewIds?.get(fieldId) ?: return null
        return findViewById<View>(viewId)?.findViewById<ZTextInputField>(R.id.edit_text)?.getInputText()?.toString()
    }

    /**
     * Folds over every input field with true as the seed, so an empty list and a null list (the ?:
     * true) both count as valid. A "textbox" passes if its TextFieldData is valid, if the field is
     * hidden, or if its TextFieldData is marked optional; other types never fail.
     */
    fun areFieldsValid(): Boolean {
        return formData?.inputFields?.let { fields ->
            fields.fold(true) { aggregateValue, field ->
                aggregateValue && when {
                    field.type == "textbox" -> {
                        val textBoxValid =
                            (field.formFieldData as? TextFieldData)?.isValid == true ||
                                (field.formFieldData as? TextFieldData)?.isOptional == true ||
                                field.isHidden == true
                        textBoxValid
                    }

                    // Phone fields follow the same three-way rule as textboxes using
                    // PhoneNumberData; once any field yields false the fold stays false.
                    field.type == "phone_number" -> {
                        val phoneDataValid =
                            (field.formFieldData as? PhoneNumberData)?.isValid == true ||
                                (field.formFieldData as? PhoneNumberData)?.isOptional == true ||
                                field.isHidden == true
                        phoneDataValid
                    }

                    else -> true // ignore this field
                }
            }
        } ?: true
    }

    /**
     * Applies isHidden changes from the new field list carried in actionData. A stored field is
     * touched only when its id matches and its isHidden differs, where null and false count as
     * different; for types other than phone and textbox only the stored flag changes.
     */
    fun updateFieldVisibility(actionData: ActionItemData?) {
        (actionData?.actionData as? FormFieldDataType2)?.inputFields?.forEach { newField ->
            newField.id?.let { fieldId ->
                formData?.inputFields?.let { oldFields ->
                    val oldField = oldFields.find { oldField ->
                        oldField.id == fieldId && oldField.isHidden != newField.isHidden
                    }

                    oldField?.apply {
                        this.isHidden = newField.isHidden

                        when (this.type) {
                            "phone_number" -> {
                                val phoneInputViewId = fieldViewIds?.get(this.id)
                                val phoneInputView =
                                    phoneInputViewId?.let { findViewById<PhoneNumberInputSnippet>(it) }
                                // Phone fields toggle visibility only; no focus change is
                                // requested.
                                phoneInputView?.visibility = if (this.isHidden == true) GONE
                                else VISIBLE
                            }

                            "textbox" -> {
                                val textBoxViewId = fieldViewIds?.get(this.id)
                                val textBoxView = textBoxViewId?.let { findViewById<TextBoxSnippet>(it) }

                                if (textBoxView != null) {
                                    // Skipped entirely when no recorded view is found for the id.
                                    textBoxView.visibility = if (this.isHidden == true) GONE else VISIBLE
                                    if(this.isHidden == false) {
                                        interaction?.onFormFieldType2FocusClear(false)
                                        // Reported before focus is requested, so the host clears
                                        // other focus first.
                                        textBoxView.focusEditTextDelayed()
                                    } else {
                                        interaction?.onFormFieldType2FocusClear(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Recomputed once after all changes, so newly hidden textboxes and phone fields now count
        // as valid; allMandatoryFieldsFilled is not recomputed here.
        formData?.isValid = areFieldsValid()
    }

    /**
     * Order: store data, new jsonObject, background, remove old views, clear the id map, texts,
     * fields, separator. The removal must come before setUpInputField adds new ids.
     */
    override fun setData(data: FormFieldDataType2?) {
        this.formData = data;

        data?.apply {

            // Every bind starts with an empty object; values enter only through field callbacks,
            // so prefilled text is absent until a field reports a change.
            jsonObject = JsonObject()

            data.borderColor?.let {
                setContainerWithBorder(data)
            } ?: run {
                // Without a borderColor, any earlier rounded background is cleared.
                container?.background = null
            }

            // viewIds is not cleared, so ids from earlier binds stay in it; their lookup returns
            // null and they are skipped.
            viewIds?.forEach {
                container?.findViewById<View>(it)?.let { view ->
                    container?.removeView(view)
                }
            }

            // Cleared so lookups can't reach removed views; setUpInputField refills it.
            fieldViewIds?.clear()

            ViewUtils2.setTextData(
                titleView,
                ZTextData.create(23, titleData, defaultTextColorRes = R.color.sushi_grey_600)
            )
            ViewUtils2.setTextData(
                subtitleView,
                ZTextData.create(23, subtitleData, defaultTextColorRes = R.color.sushi_grey_600)
            )

            inputFields?.apply {
                forEach { field ->
                    setUpInputField(field)
                }
            } ?: run {
                // Null inputFields removes every child of the container, not only field views.
                container?.removeAllViews()
            }

            // An existing separator is only made visible; its separator data is not re-applied. A
            // new one is created once with the fixed id and added after the fields.
            data.separator?.apply {
                val separator: ZSeparator? = container?.findViewById(R.id.separator)
                if (separator != null) {
                    separator.visibility = VISIBLE
                } else {
                    val zSeparator = ZSeparator(context)
                    zSeparator.id = R.id.separator
                    ViewUtils2.setSeparatorData(
                        zSeparator,
                        this
                    )
                    container?.addView(zSeparator)
                    // Margins are set after addView, with only the top margin changed.
                    ViewUtils2.setMarginsRes(zSeparator, null, R.dimen.dimen_20, null, null)
                }
            } ?: run {
                // Without separator data any existing separator is hidden, not removed.
                container?.findViewById<ZSeparator?>(R.id.separator)?.let {
                    it.visibility = GONE
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun hasDirtyFields(vh: ZFormFieldType2VH): Boolean {
            // Two passes over textbox and dropdown fields. First, any shouldForceDirty returns
            // true at once. Otherwise, any isValueChanged decides. Example: one textbox with
            // shouldForceDirty false and isValueChanged true gives false then true. Null
            // inputFields give false.
            var forceDirty = vh.formData?.inputFields?.fold(false) { shouldForceDirty, field ->
                shouldForceDirty || when (field.type) {
                    "textbox" -> {
                        val textData = field.formFieldData as? TextFieldData
                        textData?.shouldForceDirty ?: false
                    }

                    "dropdown" -> {
                        val dropdownData = field.formFieldData as? ZDropdownLayoutData
                        dropdownData?.shouldForceDirty ?: false
                    }

                    else -> {
                        false
                    }
                }

            } ?: false

            if (forceDirty)
                return true

            forceDirty = vh.formData?.inputFields?.fold(false) { isValueChanged, field ->
                isValueChanged || when (field.type) {
                    "textbox" -> {
                        val textData = field.formFieldData as? TextFieldData
                        textData?.isValueChanged ?: false
                    }

                    "dropdown" -> {
                        val dropdownData = field.formFieldData as? ZDropdownLayoutData
                        dropdownData?.isValueChanged ?: false
                    }

                    else -> {
                        false
                    }
                }
            } ?: false
            return forceDirty
        }

        @JvmStatic
        fun areMandatoryFieldsFilled(vh: ZFormFieldType2VH): Boolean {
            // A textbox or phone field counts as filled unless isOptional is exactly false and its
            // text is null or empty; null isOptional is treated as optional and hidden fields are
            // not exempt. Example: a mandatory textbox with text "" makes the result false.
            return vh.formData?.inputFields?.fold(true) { agg, field ->
                agg && if (field.type?.equals("textbox") == true) {
                    val textData = field.formFieldData as? TextFieldData
                    if (textData?.isOptional == false) {
                        textData?.text?.text.isNullOrEmpty().not()
                    } else {
                        true
                    }
                } else if (field.type?.equals("phone_number") == true) {
                    val textData = field.formFieldData as? PhoneNumberData
                    if (textData?.isOptional == false) {
                        // Phone fields are checked through value.text instead of text.text.
                        textData?.value?.text.isNullOrEmpty().not()
                    } else {
                        true
                    }
                } else {
                    true
                }
            } ?: true
        }
    }
}
