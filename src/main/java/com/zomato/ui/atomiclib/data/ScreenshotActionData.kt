/*
 * Carries a message, a failure action and a share flag for a screenshot action, together with the
 * view it refers to.
 */
package com.zomato.ui.atomiclib.data

import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.lang.ref.WeakReference

data class ScreenshotActionData(
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("failure_action") @Expose val failureActionItemData: ActionItemData?,
    @Transient var view: WeakReference<View>? = null,
    var shouldShare: Boolean = false
) : BaseTrackingData(), ActionData
