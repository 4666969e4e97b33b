package com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The information strip shown above the cart strip. The server sends a default rule with nested
 * rules, each for a range of cart totals from lowerMov up to upperMov; the title may hold a %d for
 * the amount left to reach upperMov. ruleState is the index of the rule picked, so the strip can
 * tell when it moves to another rule.
 */
class InformationRuleSet(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("rule_state") var ruleState: Int? = null,
    @Expose @SerializedName("animation_data") val animationData: AnimationData? = null,
    @Expose @SerializedName("layout_config") val layoutConfig: StripLayoutConfig? = null,
    @Expose @SerializedName("lower_mov") val lowerMov: Float = 0f,
    @Expose @SerializedName("upper_mov") val upperMov: Float = 0f,
    @Expose @SerializedName("rule_set") val ruleSet: List<InformationRuleSet>? = null
) : BaseWidgetData()
