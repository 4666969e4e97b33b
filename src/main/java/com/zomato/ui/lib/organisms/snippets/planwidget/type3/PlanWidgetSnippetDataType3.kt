package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Plan card whose look follows its selection state: stateConfig holds one PlanSnippetDataType3 per
 * state and state picks the one shown. The app flips state when the user picks a plan.
 */
data class PlanWidgetSnippetDataType3(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("state") var state: PlanSnippetDataType3State = PlanSnippetDataType3State.UNSELECTED,
    @Expose @SerializedName("state_config") val stateConfig: Map<PlanSnippetDataType3State, PlanSnippetDataType3>? = null
) : BaseSnippetData(), UniversalRvData
