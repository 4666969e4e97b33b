/*
 * An action payload that carries a replacement set of bottom buttons. It is both Serializable and
 * ActionData, so it fits wherever either type is accepted.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BottomButtons
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

data class UpdateBottomButtonsData(
    @SerializedName("bottom_buttons")
    @Expose
    val bottomButtons: BottomButtons? = null
) : Serializable, ActionData
