/*
 * Holds everything needed to draw and handle one action-button item in a recycler list: plain
 * string fields (image, CTA icon, title, deeplink, colours, tracking) sit beside richer typed
 * fields (titleData, subtitleData, iconData). The implemented holder interfaces let shared adapter
 * and decoration code read spacing, background colour, rounding and identification without knowing
 * this concrete class. The adapter picks the view by the value from getType, so that number must
 * stay unique among item types.
 */
package com.zomato.android.zcommons.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.IdentificationDataHolder
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder

/**
 * Every parameter has a default, so an instance can be built with none. shouldShowCtaIcon is the
 * only one that defaults to true. bgColor, titleData, subtitleData, iconData and
 * identificationData are var, so they can be changed after construction.
 */
class ActionButtonData(

    val image: String? = null,
    val ctaIcon: String? = null,
    val title: String? = null,
    val deeplink: String? = null,
    val backgroundColor: String? = null,
    val ctaIconColor: String? = null,
    val trackingData: String? = null,

    override val spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null,
    override val clickAction: ActionItemData? = null,

    val subtitle: String? = null,
    val shouldShowCtaIcon: Boolean = true,
    val id: String? = null,
    val comparisonHash: String? = null,

    var titleData: ZTextData? = null,
    var subtitleData: ZTextData? = null,
    var iconData: ZIconData? = null,
    override var identificationData: IdentificationData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null

) : InteractiveBaseSnippetData(),
    RecyclerItemData,
    UniversalRvData,
    SpacingConfigurationHolder,
    BackgroundColorHolder,
    RoundedBackgroundHolder,
    IdentificationDataHolder {

    // View type id of this item in the universal adapter
    override fun getType(): Int = 1050
}
