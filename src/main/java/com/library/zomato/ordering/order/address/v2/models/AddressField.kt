/*
 * Holds one text input of an address form as a list row of type ITEM_TEXT_FIELD. The properties
 * below expose the constructor values under other names: text reads and writes tagText, and the
 * LiveData getters return the very objects passed in. A value posted through either name therefore
 * reaches the same observers.
 */
package com.library.zomato.ordering.order.address.v2.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.rv.LocationData

/**
 * A text field of an address form. tagText holds the current text; the LiveData fields drive the
 * shake, enabled and focus state of the row.
 */
class AddressField(
    var tagText: String,
    val fieldId: String,
    val errorText: String?,
    val placeHolder: String,
    val optional: Boolean,
    val hintEnabled: Boolean = true,
    val title: String = "",
    val isFieldShaking: MutableLiveData<Boolean> = MutableLiveData(false),
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData(true),
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val imeOptions: Int = EditorInfo.IME_ACTION_NEXT,
    val isFocused: MutableLiveData<Boolean> = MutableLiveData(false),
) : LocationData(LocationData.ITEM_TEXT_FIELD) {

    var text: String
        get() = tagText
        set(value) {
            tagText = value
        }

    val identifier: String
        get() = fieldId

    val textHint: String
        get() = placeHolder

    val hint: String
        get() = title

    val imeAction: Int
        get() = imeOptions

    val enabledLD: MutableLiveData<Boolean>
        get() = isEnabled

    val shakeLD: MutableLiveData<Boolean>
        get() = isFieldShaking

    /**
     * JvmName gives this function its own JVM name, because the getter of the isFocused property
     * would otherwise take the same name isFocused().
     */
    @JvmName("isFocusedLiveData")
    fun isFocused(): MutableLiveData<Boolean> = isFocused
}
