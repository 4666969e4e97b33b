/*
 * Turns a stored preference's JSON value into an object of the given type for use as an androidx
 * Function.
 */
package com.daldelia.quickdelivery.service.database.preferences

import androidx.arch.core.util.Function
import com.google.gson.Gson
import java.lang.reflect.Type

class PreferencesValueMapper<I, O>(val type: Type, val defaultValue: O?) : Function<PreferencesItem?, O?> {
    override fun apply(input: PreferencesItem?): O? {
        val inputValue = input?.value
        // A null item, a null value or empty text all give defaultValue.
        return if (inputValue.isNullOrEmpty()) {
            defaultValue
        } else {
            Gson().fromJson(inputValue, type)
        }
    }
}
