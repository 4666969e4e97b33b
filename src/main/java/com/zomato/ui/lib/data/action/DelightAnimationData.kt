/*
 * Animation data that can also be used as an action, adding an optional success_action item to
 * what AnimationData already holds.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * This is a plain class, not a data class, so it gets no generated equals, hashCode or copy
 * covering successAction.
 */
class DelightAnimationData(
        @SerializedName("success_action") @Expose val successAction: ActionItemData? = null
) : AnimationData(),ActionData
