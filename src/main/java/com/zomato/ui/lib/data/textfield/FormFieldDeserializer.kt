/*
 * Turns a form field JSON object into a FormField and picks the payload's class from its type
 * string. It reads type, id, icon and the hidden flag at the top level. It then finds the payload
 * under a key equal to the type and parses it with the provider's Gson. If the provider or its
 * Gson is null, both the icon and the payload stay null.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class FormFieldDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        val obj = json?.asJsonObject
        val type = obj?.get(FormField.TYPE_KEY)
        val id = obj?.get(FormField.ID)
        val icon = AtomicLibGlobals.provider?.getGson()?.fromJson(
            obj?.get(FormField.ICON),
            IconData::class.java
        )
        val isHidden = obj?.get(FormField.IS_HIDDEN)
        // An unknown or missing type gives a null token, so the payload stays null. "textbox" and
        // "textfield" both parse into TextFieldData.
        val typeToken = when (type?.asString) {
            "textbox" -> TextBoxFieldDataTypeToken().type
            "checkbox_layout" -> CheckBoxModelTypeToken().type
            "textfield" -> TextFieldDataTypeToken().type
            "phone_number" -> PhoneNumberDataTypeToken().type
            "dropdown" -> ZDropdownLayoutDataTypeToken().type
            "label" -> TextDataTypeToken().type
            "radio_button_layout" -> RadioButtonLayoutTypeToken().type
            else -> null
        }
        // The field's payload is stored under a key equal to its type
        val data = obj?.get(type?.asString)

        var hackedData: Any? = null

        typeToken?.let {
            hackedData = AtomicLibGlobals.provider?.getGson()?.fromJson<Any>(data, it)
        }

        // When the parsed payload implements FormFieldData, the outer id replaces any id parsed
        // inside it. For {"type":"t","id":"a","t":{"id":"b"}}, the payload id ends up "a". A
        // missing outer id leaves "b".
        if (hackedData is FormFieldData) {
            id?.apply {
                (hackedData as FormFieldData?)?.id = asString
            }
        }
        return FormField(
            type?.asString,
            id?.asString,
            icon,
            isHidden?.asBoolean,
            hackedData
        )
    }
}
