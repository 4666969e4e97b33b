/*
 * Checks address form field values: a typed value is either empty or, rendered as text, must fully
 * match a regex pattern; the FieldValidator object forwards to both extension functions.
 */
package com.application.zomato.location.address.utils

import com.application.zomato.location.address.model.AddressFormModel

/**
 * Bool, Int and Location values never count as empty. A memorized string is empty when its current
 * text is null or empty, and a tuple is empty when its id is null or empty.
 */
fun <T> AddressFormModel.Type<T>.isEmptyValue(): Boolean {
    return when (this) {
        is AddressFormModel.TypeBool     -> false
        is AddressFormModel.TypeInt      -> false
        is AddressFormModel.TypeLocation -> false
        is AddressFormModel.TypeString   -> this.value.isEmpty()
        is AddressFormModel.TypeMemorizedString -> this.value.current?.isEmpty() != false
        is AddressFormModel.TypeStringMap -> this.value.isEmpty()
        is AddressFormModel.TypeTuple    -> this.value.id.isNullOrEmpty()
    }
}

// A missing or blank pattern accepts any value; a blank value never matches a real pattern.
fun AddressFormModel.Type<*>.matchesPattern(pattern: String?): Boolean {
    if (pattern.isNullOrBlank()) return true

    // A location renders as "lat,lng" with a null part left blank, so lat 12.5 and a null lng give
    // "12.5,".
    val valueText = when (this) {
        is AddressFormModel.TypeString   -> this.value
        is AddressFormModel.TypeInt      -> this.value.toString()
        is AddressFormModel.TypeBool     -> this.value.toString()
        is AddressFormModel.TypeLocation -> "${this.value.lat ?: ""},${this.value.lng ?: ""}"
        is AddressFormModel.TypeMemorizedString -> this.value.current ?: ""
        is AddressFormModel.TypeStringMap -> this.value.toString()
        is AddressFormModel.TypeTuple    -> this.value.value ?: ""
    }
    if (valueText.isBlank()) return false

    // The regex is built on every call and must match the whole text, so "\\d{3}" accepts "123"
    // but not "123a".
    val regex = Regex(pattern)
    return regex.matches(valueText)
}

/**
 * The checks the form state and view model run on each required field.
 */
object FieldValidator {
    fun isEmptyValue(type: AddressFormModel.Type<*>): Boolean = type.isEmptyValue()

    fun matchesPattern(pattern: String?, type: AddressFormModel.Type<*>): Boolean = type.matchesPattern(pattern)
}
