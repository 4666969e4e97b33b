/*
 * Describes the start of a delight flow: a title, header, button, image and a follow-up success
 * action, each optional. It is both an action payload and tracking data through BaseTrackingData,
 * so its tracking fields come from the superclass while these five come from the listed JSON keys.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class StartDelightFlowActionData(@SerializedName("title") @Expose val title: TextData? = null,
                                      @SerializedName("header") @Expose val headerData: DelightFlowHeader? = null,
                                      @SerializedName("button") @Expose val button: ButtonData? = null,
                                      @SerializedName("image") @Expose val imageData: ImageData? = null,
                                      @SerializedName("success_action") @Expose val successAction: ActionItemData? = null) : BaseTrackingData(), ActionData
