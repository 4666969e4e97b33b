/*
 * Gson-mapped, Java-serializable model for one text input: its title, prefilled value and hint,
 * the request parameter key it fills, and a maximum length with its error text and a warning
 * length.
 */
package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a missing JSON key simply stays null.
 */
data class TextInputField(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("prefill")
    val prefill: TextData? = null,
    @Expose
    @SerializedName("hint")
    val hint: TextData? = null,
    @Expose
    @SerializedName("param_key")
    val key: String? = null,
    @Expose
    @SerializedName("max_length")
    val maxLength: Int? = null,
    @Expose
    @SerializedName("max_length_error")
    val errorMessage: TextData? = null,
    @Expose
    @SerializedName("warning_length")
    val warningLength: Int? = null
) : Serializable
