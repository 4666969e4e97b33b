/*
 * Forwards events from a PhoneNumberInputSnippet to a ZFormFieldType2VH. Focus changes go straight
 * to the interaction. Clearing and data changes recompute formData.isValid with areFieldsValid and
 * then report the whole formData through onFormFieldType2SnippetInteracted.
 */
package com.zomato.ui.lib.organisms.snippets.formfieldtype2

import com.google.gson.JsonObject
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet

class PhoneNumberFieldListener(private val viewHolder: ZFormFieldType2VH) :
    PhoneNumberInputSnippet.PhoneNumberSnippetListener {
    override fun onFocusChanged(hasFocus: Boolean) {
        viewHolder.interaction?.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    override fun onCrossTapped() {
        // Clearing writes no field data; only validity is re-evaluated before the interaction is
        // notified.
        viewHolder.formData?.isValid = viewHolder.areFieldsValid()
        viewHolder.interaction?.onFormFieldType2SnippetInteracted(viewHolder.formData, null, null)
    }

    override fun onDataChanged(data: PhoneNumberData) {
        // With no requestObject this builds {"phone_number": "", "country_isd_code": 0}. It is
        // stored under data.id, or defaultId if that is missing, in both jsonObject and inputData,
        // replacing any earlier entry with that key.
        val jsonObject = JsonObject().apply {
            addProperty("phone_number", data?.requestObject?.phoneNumber ?: "")
            addProperty(
                "country_isd_code",
                data?.requestObject?.countryIsdCode ?: 0
            )
        }
        viewHolder.formData?.jsonObject?.add(data?.id ?: viewHolder.defaultId, jsonObject)
        viewHolder
            .formData
            ?.inputData
            ?.put(data?.id ?: viewHolder.defaultId, data?.inputData)

        viewHolder.formData?.isValid = viewHolder.areFieldsValid()
        viewHolder.interaction?.onFormFieldType2SnippetInteracted(viewHolder.formData, null, null)
    }
}
