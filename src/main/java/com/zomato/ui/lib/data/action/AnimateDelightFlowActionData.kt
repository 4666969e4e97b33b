package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * The animations a delight flow button plays, one after another.
 */
class AnimateDelightFlowActionData(
    @Expose @SerializedName("animations") val animations: List<DelightAnimationData>? = null
) : ActionData
