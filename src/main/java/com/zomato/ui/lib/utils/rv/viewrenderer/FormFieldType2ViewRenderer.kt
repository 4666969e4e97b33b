/*
 * Builds the RecyclerView view holder for multi-field form snippets and applies partial updates to
 * an already bound form without a full rebind. Callers post Payload objects with a RecyclerView
 * change notification, and rebindView runs the normal rebind first, then walks the payloads in
 * order. For each payload, the target input fields are found by matching their id in
 * formData.inputFields. That id is mapped to a child view id through fieldViewIds, and the child
 * snippet found there is edited. Contact and text payloads write both the field's data model and
 * its EditText, and only the contact payload reports the changed form back through the
 * interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet

class FormFieldType2ViewRenderer(val interaction: ZFormFieldType2VH.Interaction) :
    BaseViewRenderer<FormFieldDataType2>(FormFieldDataType2::class.java) {

    /**
     * Partial-update messages understood by rebindView; any other payload object falls through
     * every branch and is ignored.
     */
    sealed class Payload {

        /**
         * visible true shows the textbox's progress bar and hides its side button, and false does
         * the opposite.
         */
        class VisibilityPayload(val fieldId: String?, val visible: Boolean) : Payload()

        class ValidatePayload(reset: Boolean) : Payload()

        /**
         * contactDetails is read as (name, number): the name goes to the textbox whose id is
         * textFieldId, and the number goes to the phone field whose id is phoneFieldId.
         */
        class ContactDetailsPayload(
            val contactDetails: Pair<String, String>,
            val phoneFieldId: String?,
            val textFieldId: String?
        ) : Payload()

        /**
         * Only the entry whose key equals fieldId is read. For example, fieldId "city" with the
         * map {city=Pune} writes Pune into the textbox with id "city", and any other keys are
         * ignored.
         */
        class TextMapPayload(
            val fieldId: String?,
            val dataMap: Map<String, String>
        ) : Payload()
    }

    /**
     * The form view is created with the renderer's interaction and stretched to the parent's
     * width, with its height wrapping its fields.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val formFieldType2View = ZFormFieldType2VH(context = parent.context, interaction = interaction).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The same view is passed as both the item view and the bound view, so data is bound
        // straight into the form view.
        return BaseTypedViewRenderer(formFieldType2View, formFieldType2View)
    }

    /**
     * The base rebind runs first. Payloads are then applied in list order, so a later payload for
     * the same field overwrites an earlier one.
     */
    override fun rebindView(data: FormFieldDataType2, holder: BaseTypedViewRenderer<FormFieldDataType2>?, payloads: MutableList<Any>) {
        // Cast to a star projection so that each branch can check itemView and cast it to
        // ZFormFieldType2VH; a null holder makes every branch do nothing.
        val vh = holder as BaseTypedViewRenderer<*>?
        super.rebindView(data, holder, payloads)
        payloads.forEach { payload ->
            if (payload is Payload.ContactDetailsPayload) {
                val (name, number) = payload.contactDetails
                val (textId, phoneId) = Pair(payload.textFieldId, payload.phoneFieldId)
                if (vh?.itemView is ZFormFieldType2VH) {
                    (vh.itemView as ZFormFieldType2VH).run {
                        var dataNeedsResend = false
                        this.formData?.inputFields?.forEach {
                            when {
                                // Ids match case-sensitively. Kotlin's String?.equals treats two
                                // nulls as equal, so a field with no id matches when phoneFieldId
                                // is null.
                                it.type == "phone_number" &&
                                    it.id.equals(phoneId, ignoreCase = false) -> {
                                    (it.formFieldData as? PhoneNumberData)?.value = TextData(number)
                                    val inputId = this.fieldViewIds?.get(it.id)
                                    // -1 is View.NO_ID, for which findViewById returns null, so a
                                    // field with no recorded view id is skipped by the safe calls
                                    // below.
                                    val t = this.findViewById<PhoneNumberInputSnippet>(inputId ?: -1)
                                    t
                                        ?.findViewById<ZTextInputField>(R.id.edit_text)
                                        ?.editText?.text = SpannableStringBuilder(number)
                                    dataNeedsResend = true
                                }
                                it.type == "textbox" &&
                                    it.id.equals(textId, ignoreCase = false) -> {
                                    (it.formFieldData as? TextFieldData)?.text = TextData(name)
                                    val inputId = this.fieldViewIds?.get(it.id)
                                    val t = this.findViewById<TextBoxSnippet>(inputId ?: -1)
                                    t
                                        ?.findViewById<ZTextInputField>(R.id.edit_text)
                                        ?.editText?.text = SpannableStringBuilder(name)
                                    dataNeedsResend = true
                                }
                            }
                        }
                        // The form is reported once after the loop, and only if at least one phone
                        // or textbox field matched. A payload whose ids match nothing triggers no
                        // callback.
                        if (dataNeedsResend) {
                            interaction?.onFormFieldType2SnippetInteracted(this.formData, null, null)
                        }
                    }
                }
            } else if (payload is Payload.ValidatePayload) {
                // When a field fails, the next visible field does not take focus and resets the
                // flag. Every visible textbox and phone field gets the error pass.
                var resetNextInvalid = true
                if (vh?.itemView is ZFormFieldType2VH) {
                    (vh.itemView as ZFormFieldType2VH).run {
                        // A null form or field list means nothing is validated.
                        for (field in this.formData?.inputFields ?: emptyList()) {
                            if (field.type == "textbox" && field.isHidden == false) {
                                val t = this.fieldViewIds?.get(field.id)
                                val textBoxVal = this.findViewById<TextBoxSnippet>(t ?: -1)
                                // A textbox id with no TextBoxSnippet behind it counts as valid.
                                val textBoxInvalid = textBoxVal?.validateField() == true
                                // Trace with textboxes A, B and C all invalid: A takes focus and
                                // clears the flag, B finds it cleared and only sets it back, and C
                                // takes focus again. An invalid phone field clears the flag
                                // without taking focus, so an invalid textbox right after it does
                                // not take focus.
                                if (resetNextInvalid && textBoxInvalid) {
                                    resetNextInvalid = false
                                    textBoxVal?.focusEditTextDelayed()
                                } else {
                                    resetNextInvalid = true
                                }
                            } else if (field.type == "phone_number" && field.isHidden == false) {
                                val t = this.fieldViewIds?.get(field.id)
                                val phoneVal = this.findViewById<PhoneNumberInputSnippet>(t ?: -1)
                                // A phone field with no view counts as valid. The check reads the
                                // value stored in phoneNumberData, not the text in the EditText.
                                val invalid = if (phoneVal != null) {
                                    val r = phoneVal.phoneNumberData?.validationRegex
                                    // A null regex counts as invalid. Otherwise the stored text,
                                    // or an empty string, is wrapped in an Editable and tested,
                                    // and a false result means invalid.
                                    val isInvalid = r == null || phoneVal.matchesValidationRegex(
                                        r,
                                        Editable.Factory.getInstance().newEditable(
                                            phoneVal.phoneNumberData?.value?.text ?: ""
                                        )
                                    ) == false
                                    // Unlike textboxes, phone fields show or clear their error
                                    // state directly here.
                                    if (isInvalid) phoneVal.showErrorState() else phoneVal.updateStrokeColors()
                                    isInvalid
                                } else false
                                // Phone fields never take focus; an invalid one schedules a
                                // refresh instead.
                                if (invalid) {
                                    resetNextInvalid = false
                                    phoneVal?.scheduleRefresh()
                                } else {
                                    resetNextInvalid = true
                                }
                            }
                        }
                    }
                }
            } else if (payload is Payload.VisibilityPayload) {
                val (id, visible) = Pair(payload.fieldId, payload.visible)
                if (vh?.itemView is ZFormFieldType2VH) {
                    (vh.itemView as ZFormFieldType2VH).run {
                        for (input in this.formData?.inputFields ?: emptyList()) {
                            // Only the first field with a matching id is handled before the break.
                            // Its type is not checked, only whether a TextBoxSnippet sits at its
                            // view id.
                            if (input.id.equals(id, ignoreCase = false)) {
                                val t = this.fieldViewIds?.get(input.id)
                                this.findViewById<TextBoxSnippet>(t ?: -1)?.run {
                                    this.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
                                    this.sideButton.visibility = if (visible) View.GONE else View.VISIBLE
                                }
                                break
                            }
                        }
                    }
                }
            } else if (payload is Payload.TextMapPayload) {
                val (id, dataMap) = Pair(payload.fieldId, payload.dataMap)
                if (vh?.itemView is ZFormFieldType2VH) {
                    (vh.itemView as ZFormFieldType2VH).run {
                        // Unlike the visibility search, this loop does not stop early, so every
                        // textbox with the matching id is updated.
                        this.formData?.inputFields?.forEach { input ->
                            if (input.type == "textbox" &&
                                input.id.equals(id, ignoreCase = false)) {
                                (input.formFieldData as? TextFieldData)?.text = TextData(dataMap[id])
                                val inputId = this.fieldViewIds?.get(input.id)
                                val t = this.findViewById<TextBoxSnippet>(inputId ?: -1)
                                t?.findViewById<ZTextInputField>(R.id.edit_text)
                                    ?.editText?.text = SpannableStringBuilder(dataMap[id])
                            }
                        }
                    }
                }
            }
        }
    }
}
