/*
 * Renders LocationSnippetInputType2Data rows with LocationSnippetInputType2View and applies
 * partial updates to a row that is already bound. On a rebind with payloads, a TextChangedPayload
 * writes the new value into the matching input field's data and into its edit text, then drops
 * that field's error. An ErrorTextPayload asks the view to show the error for one field. Both act
 * only when the holder's view is a LocationSnippetInputType2View, and they change the view's data
 * object in place.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype2

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.location.address.viewmodel.AddressFormUpdate
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet

/**
 * The interaction is handed to every view this renderer creates and may be null.
 */
class LocationSnippetInputType2VR(
    val interaction: LocationSnippetInputType2View.LocationSnippetInputType2Interaction? = null,
    spanCount: Int = 1,
) : BaseViewRenderer<LocationSnippetInputType2Data>(
    LocationSnippetInputType2Data::class.java,
    spanCount
) {

    override fun rebindView(
        item: LocationSnippetInputType2Data,
        holder: BaseTypedViewRenderer<LocationSnippetInputType2Data>?,
        payloads: MutableList<Any>
    ) {
        // The base class binds first. Each payload is then applied in list order, and payload
        // types other than the two handled here are ignored.
        super.rebindView(item, holder, payloads)
        (holder?.itemView as? LocationSnippetInputType2View)?.let { viewHolder ->
            payloads.forEach { payload ->
                when (payload) {
                    is AddressFormUpdate.TextChangedPayload -> {
                        // Reads the text the form field view now shows for the target id; null
                        // means no text was found.
                        val recyclerViewText = viewHolder.formFieldView.getTextFromFormFieldView(
                            payload.targetId
                        )

                        // Whitespace is ignored in the comparison, so a payload of " 12 " against
                        // shown text "12" is skipped and leaves the field and its text untouched.
                        if (recyclerViewText?.trim() == payload.newValue.trim())
                            return@forEach

                        // Held false while the model and the edit text are rewritten below, and
                        // set back to true at the end. When the check above skips the payload, the
                        // flag is never touched.
                        viewHolder.data?.shouldNotifyTextChanged = false
                        with(viewHolder.formFieldView) {
                            formData?.inputFields?.forEach {
                                // Ids are compared case-sensitively. Fields with other ids are
                                // skipped, and a matched field whose type is neither phone_number
                                // nor textbox changes nothing.
                                if (!it.id.equals(payload.targetId, ignoreCase = false)) {
                                    return@forEach
                                }

                                when (it.type) {
                                    "phone_number" -> {
                                        (it.formFieldData as? PhoneNumberData)?.value = TextData(payload.newValue)
                                        // fieldViewIds maps a field id to the Android view id of
                                        // its snippet. With no map or no entry for the id, only
                                        // the field data is updated and the screen text stays as
                                        // it was.
                                        fieldViewIds?.let { idsMap ->
                                            idsMap[it.id]?.let { viewId ->
                                                findViewById<PhoneNumberInputSnippet>(viewId)
                                                    ?.findViewById<ZTextInputField>(R.id.edit_text)
                                                    ?.setText(
                                                        SpannableStringBuilder(
                                                            payload.newValue
                                                        )
                                                    )
                                            }
                                        }
                                    }
                                    "textbox" -> {
                                        (it.formFieldData as? com.zomato.ui.lib.data.textfield.TextFieldData)?.text = (
                                            TextData(
                                                payload.newValue
                                            )
                                        )

                                        // Same lookup as for phone numbers, but through the
                                        // TextBoxSnippet's edit text.
                                        fieldViewIds?.let { idsMap ->
                                            idsMap[it.id]?.let { viewId ->
                                                findViewById<TextBoxSnippet>(viewId)
                                                    ?.findViewById<ZTextInputField>(R.id.edit_text)
                                                    ?.setText(
                                                        SpannableStringBuilder(
                                                            payload.newValue
                                                        )
                                                    )
                                            }
                                        }
                                    }
                                }
                            }

                            // The edited field no longer shows its error text
                            viewHolder.data?.expandContainer?.showErrorTextForIds =
                                viewHolder.data?.expandContainer?.showErrorTextForIds?.filter {
                                    // This runs even when no input field matched the target id, so
                                    // the error is cleared anyway.
                                    it != payload.targetId
                                }
                            viewHolder.clearFieldError(payload.targetId)

                            viewHolder.data?.shouldNotifyTextChanged = true
                        }
                    }
                    is AddressFormUpdate.ErrorTextPayload -> {
                        // Shows the error for payload.id and passes on whether focus should be
                        // requested.
                        viewHolder.updateFieldError(
                            payload.id,
                            payload.shouldRequestFocus
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<LocationSnippetInputType2Data> {
        return LocationSnippetInputType2View(
            ctx = parent.context,
            interaction = interaction
        ).let {
            // The same view is passed as both arguments of the holder.
            BaseTypedViewRenderer(it, it)
        }
    }
}
