/*
 * Serializable Gson model for one booking toggle row, made of a title text and its toggle button
 * data, read from the title and toggle_button keys. Either may be null when absent.
 */
package com.zomato.android.book.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import java.io.Serializable

data class BookingToggleSnippet(@Expose @SerializedName("title")
                                val title: TextData?,
                                @Expose
                                @SerializedName("toggle_button")
                                val toggleButtonData: ToggleButtonData?
                                ) : Serializable
