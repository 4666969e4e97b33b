/*
 * Shows a location snippet as either a collapsed row with an icon, a title and a button, or an
 * expanded container that holds an editable form, and sends clicks and form edits to an
 * interaction callback. setData stores the data and binds the row. It then rebuilds the form
 * inside the embedded form-field view, marks or clears field errors, and shows one of the two
 * containers. While fields are rebound, the data's shouldNotifyTextChanged flag is off, so the
 * inner form listener ignores callbacks raised during binding. Error updates find a field by id
 * among the form's input fields, then find its view through fieldViewIds.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1View
import com.library.zomato.ordering.utils.ClickActionHandler
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setSpacing
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet
import kotlin.math.max

class LocationSnippetInputType2View
    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: LocationSnippetInputType2View.LocationSnippetInputType2Interaction? = null,
    ) : ConstraintLayout(
            ctx,
            attrs,
            defStyleAttr,
        ),
        DataHolder<LocationSnippetInputType2Data> {
    // Renaming the setter on the JVM avoids a signature clash with the setData override from
    // DataHolder, since both would otherwise compile to setData(LocationSnippetInputType2Data?).
    @set:JvmName("setDataValue")
    var data: LocationSnippetInputType2Data? = null
    private val leftIcon: ZIconFontTextView
    private val rightButton: ZButton
    private val title: ZTextView
    private val layoutContainer: ConstraintLayout
    private val expandedContainer: LinearLayout
    // Built in code rather than inflated from the layout, then added as the only child this class
    // adds to expandedContainer.
    val formFieldView: ZFormFieldType2VH

    var interaction: LocationSnippetInputType2Interaction? = interaction

    // Applied to the focused box stroke of every text and phone field on each setData.
    private val focusedStrokeColor = ColorData("grey", "700")

    init {
        View.inflate(ctx, R.layout.location_snippet_input_type_2, this)

        leftIcon = findViewById(R.id.left_icon)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        rightButton = findViewById(R.id.right_button)
        title = findViewById(R.id.title)
        layoutContainer = findViewById(R.id.layout_container)
        expandedContainer = findViewById(R.id.expanded_container)

        // Reads data when the click happens, so the action comes from whatever setData last
        // stored.
        rightButton.setOnClickListener {
            handleClickAction(data?.rightButtonData?.clickAction)
        }

        // An inner class, so its callbacks read this view's current data and interaction.
        val formFieldListener = LocationSnippetInputType2FormFieldListener()
        formFieldView =
            LocationSnippetInputType2FormFieldVH(
                context,
                formFieldListener,
            )
        val spacing = R.dimen.sushi_spacing_femto
        formFieldView.findViewById<View>(R.id.root).setSpacing(spacing, spacing, spacing, spacing)
        formFieldView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        expandedContainer.addView(formFieldView)
    }

    // An "expand_container" action only reports the expansion. Any other action, including a null
    // one, goes to the interaction if one is set, and otherwise to ClickActionHandler.
    fun handleClickAction(actionData: ActionItemData?) {
        if (actionData?.actionType == "expand_container") {
            interaction?.onLocationSnippetInputType2Expanded(data)
        } else {
            interaction?.let {
                it.onLocationSnippetInputType2ClickAction(data, actionData)
            } ?: run {
                ClickActionHandler.dispatchClickAction(actionData)
            }
        }
    }

    // Replaces any interaction passed to the constructor.
    fun setClickListeners(listener: LocationSnippetInputType2Interaction) {
        interaction = listener
    }

    override fun setData(data: LocationSnippetInputType2Data?) {
        this.data = data
        // Null data is stored, but the views keep showing the previous content.
        data ?: return

        title.setTextData(
            ZTextData.create(
                23,
                data.titleData,
                colorRes = R.color.sushi_grey_900,
            ),
        )
        leftIcon.setIconData(
            ZIconData.create(
                data.leftIcon,
                iconStartPrimary = R.color.sushi_grey_800,
            ),
        )
        // The button's click action is taken from data when the button is tapped, not captured
        // here.
        rightButton.setButtonData(data.rightButtonData)
        // Form-change callbacks are suppressed while the fields are rebound
        data.shouldNotifyTextChanged = false
        // The list is copied into an ArrayList, but the field data objects inside it are the same
        // ones changed below. A null expandContainer gives the form null inputFields.
        formFieldView.setData(
            FormFieldDataType2(
                inputFields = data.expandContainer?.inputFields?.let { ArrayList(it) },
            ),
        )
        // Fields whose data is neither TextFieldData nor PhoneNumberData keep their own stroke
        // color.
        data.expandContainer?.inputFields?.forEach { inputField ->
            (inputField.formFieldData as? TextFieldData)?.focusedBoxStrokeColor = focusedStrokeColor
            (inputField.formFieldData as? PhoneNumberData)?.focusedBoxStrokeColor = focusedStrokeColor
        }
        // Each field with an id is either put into error or cleared. For example, with
        // showErrorTextForIds = ["pincode"] and fields "pincode" and "house", pincode shows an
        // error and house is cleared.
        data.expandContainer?.run {
            inputFields?.mapNotNull { it.id }?.forEach { id ->
                if (showErrorTextForIds?.contains(id) == true) {
                    updateFieldError(id)
                } else {
                    clearFieldError(id)
                }
            }
        }
        // Turned back on only after all fields are rebound and their errors applied, so later user
        // edits reach the interaction.
        data.shouldNotifyTextChanged = true
        // Exactly one container is visible, and a null isExpanded counts as collapsed.
        expandedContainer.visibility = if (data.isExpanded == true) VISIBLE else GONE
        layoutContainer.visibility = if (data.isExpanded == true) GONE else VISIBLE
    }

    // Matching uses contains, so the first field whose id contains the given id wins. For example,
    // "name" matches "full_name". Types other than "phone_number" and "textbox" are ignored, as is
    // any field with no entry in fieldViewIds.
    fun updateFieldError(
        id: String,
        shouldRequestFocus: Boolean = false,
    ) {
        val matchingId =
            formFieldView.formData
                ?.inputFields
                ?.find {
                    it.id?.contains(id) == true
                }
        matchingId?.let { inputData ->
            when (inputData.type) {
                "phone_number" -> {
                    formFieldView.fieldViewIds
                        ?.get(inputData.id)
                        ?.let {
                            formFieldView.findViewById<PhoneNumberInputSnippet>(it)
                        }?.showErrorState()
                }

                "textbox" -> {
                    formFieldView.fieldViewIds
                        ?.get(inputData.id)
                        ?.let {
                            formFieldView.findViewById<TextBoxSnippet>(it)
                        }?.showError()
                }
            }
        }
        // Focus is moved only when the caller asks for it and a field was matched. Phone fields
        // get scheduleRefresh, and text boxes get focusEditTextDelayed.
        if (shouldRequestFocus && matchingId != null) {
            when (matchingId.type) {
                "phone_number" -> {
                    formFieldView.fieldViewIds
                        ?.get(matchingId.id)
                        ?.let {
                            formFieldView.findViewById<PhoneNumberInputSnippet>(it)
                        }?.scheduleRefresh()
                }

                "textbox" -> {
                    formFieldView.fieldViewIds
                        ?.get(matchingId.id)
                        ?.let {
                            formFieldView.findViewById<TextBoxSnippet>(it)
                        }?.focusEditTextDelayed()
                }
            }
        }
    }

    // Uses the same contains-based match as updateFieldError. Phone fields reset their stroke
    // colors, and text boxes clear their error.
    fun clearFieldError(id: String) {
        formFieldView.formData
            ?.inputFields
            ?.find {
                it.id?.contains(id) == true
            }?.let { inputData ->
                when (inputData.type) {
                    "phone_number" -> {
                        formFieldView.fieldViewIds
                            ?.get(inputData.id)
                            ?.let {
                                formFieldView.findViewById<PhoneNumberInputSnippet>(it)
                            }?.updateStrokeColors()
                    }

                    "textbox" -> {
                        formFieldView.fieldViewIds
                            ?.get(inputData.id)
                            ?.let {
                                formFieldView.findViewById<TextBoxSnippet>(it)
                            }?.clearError()
                    }
                }
            }
    }

    // Extends the type-1 interaction, so an implementer must also handle the type-1 callbacks.
    interface LocationSnippetInputType2Interaction : LocationSnippetInputType1View.LocationSnippetInputType1Interaction {
        fun onLocationSnippetInputType2FocusChanged(
            data: LocationSnippetInputType2Data?,
            hasFocus: Boolean,
        )

        fun onLocationSnippetInputType2FormDataChanged(
            data: LocationSnippetInputType2Data?,
            formData: Map<String, Any?>,
        )

        fun onLocationSnippetInputType2Expanded(data: LocationSnippetInputType2Data?)

        fun onLocationSnippetInputType2ClickAction(
            data: LocationSnippetInputType2Data?,
            actionData: ActionItemData?,
        )
    }

    inner class LocationSnippetInputType2FormFieldListener : ZFormFieldType2VH.Interaction {
        override fun onFormFieldType2SnippetInteracted(
            dataType: FormFieldDataType2?,
            clickData: ActionItemData?,
            interactionData: List<ActionItemData?>?,
        ) {
            // Drops callbacks made while setData is rebinding, and drops all callbacks when no
            // data is set.
            if (data?.shouldNotifyTextChanged != true) {
                return
            }
            // The click is handled first, then the form values are reported (an empty map if there
            // are none). After that, the stored error ids are cleared, so the next setData does
            // not bring back stale errors.
            handleClickAction(clickData)
            interaction?.onLocationSnippetInputType2FormDataChanged(data, dataType?.inputData ?: emptyMap())
            data?.expandContainer?.showErrorTextForIds = null
        }

        override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
            interaction?.onLocationSnippetInputType2FocusChanged(data, hasFocus)
        }

        /**
         * Focus-clear events are ignored.
         */
        override fun onFormFieldType2FocusClear(hasFocus: Boolean) {
        }
    }

    // Form view whose text boxes move focus downward on the IME "next" action and trim their edit
    // text's end padding.
    private class LocationSnippetInputType2FormFieldVH(
        context: Context,
        listener: LocationSnippetInputType2FormFieldListener,
    ) : ZFormFieldType2VH(context, interaction = listener) {
        override fun addTextBoxView(
            data: TextFieldData?,
            leftIconData: IconData?,
            ignoreIconColor: Boolean?,
        ): TextBoxSnippet {
            val textBoxSnippet = super.addTextBoxView(data, leftIconData, ignoreIconColor)
            textBoxSnippet.setupFocusSearchForImeNext(View.FOCUS_DOWN)
            textBoxSnippet.inputField.editText.run {
                setPadding(
                    paddingStart,
                    paddingTop,
                    max(0, paddingEnd - getDimensionPixelOffset(R.dimen.size_40, context)),
                    paddingBottom,
                )
            }
            return textBoxSnippet
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
