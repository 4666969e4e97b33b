/*
 * UI model for a type-3 accordion snippet, built from AccordionSnippetDataType3 by
 * fromNetworkData. That conversion creates styled title, subtitle and icon data and turns the
 * integer expanded flag into a Boolean. It then attaches the network object's base tracking data.
 * expanded and curatedExpandedSnippets are var because ExpandableSnippet overrides them.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type3

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.ExpandableSnippet

data class ZAccordionSnippetDataType3(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val icon: ZIconData? = null,
    override var expanded: Boolean = false,
    override var curatedExpandedSnippets: List<UniversalRvData>? = null,
    var paddingLayoutConfig: LayoutConfigData = LayoutConfigData(
        paddingTop = R.dimen.snippets_between_spacing,
        paddingBottom = R.dimen.snippets_between_spacing,
        paddingStart = R.dimen.sushi_spacing_base,
        paddingEnd = R.dimen.sushi_spacing_base
    )
) : BaseSnippetData(), UniversalRvData, ExpandableSnippet {

    /**
     * Always true, which opts this snippet out of click tracking.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }

    companion object {
        fun fromNetworkData(networkData: AccordionSnippetDataType3): ZAccordionSnippetDataType3 {
            // Only exactly 1 counts as expanded; null, 0 or any other value gives false. The
            // network data list is not passed on, so curatedExpandedSnippets stays null here.
            val finalObject = ZAccordionSnippetDataType3(
                title = ZTextData.Companion.create(25, networkData.title),
                subtitle = ZTextData.Companion.create(13, networkData.subtitle, colorRes = R.color.sushi_grey_500),
                icon = ZIconData.Companion.create(networkData.icon),
                expanded = if (networkData.expanded == 1) true else false
            )
            // This runs after construction, so the tracking data is saved on the finished object
            // before it is returned.
            finalObject.extractAndSaveBaseTrackingData(networkData)
            return finalObject
        }
    }
}
