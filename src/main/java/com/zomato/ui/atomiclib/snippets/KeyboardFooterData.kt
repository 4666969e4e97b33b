/*
 * Carries optional data for the footer's two buttons; KeyboardFooterView.setData binds button1 to
 * the 0.4-weight button and button2 to the 0.6-weight one.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class KeyboardFooterData(
        @Expose
        @SerializedName("button1")
        val button1Data: ButtonData?,
        @Expose
        @SerializedName("button2")
        val button2Data: ButtonData?
) : Serializable
