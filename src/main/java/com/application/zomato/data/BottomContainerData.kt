/*
 * Gson model pairing an optional title with an optional click action. Both stay null when their
 * keys are missing, and the class is Serializable.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class BottomContainerData(
        @SerializedName("title")
        @Expose val title: TextData? = null,
        @SerializedName("click_action")
        @Expose val clickAction: ActionItemData? = null) : Serializable
