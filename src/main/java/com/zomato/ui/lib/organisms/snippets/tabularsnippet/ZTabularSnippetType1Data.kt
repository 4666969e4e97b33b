/*
 * UI model that TabularSnippetType1.setData binds, normally built from the network model through
 * fromNetworkData. It also carries an optional spacingConfiguration for
 * SpacingConfigurationHolder, which the mapper leaves null.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTabularSnippetType1Data(
    val items: List<ZTabularSnippetType1Item>?,
    val footerSubtitle: ZTextData?,
    var bgColor: ZColorData?,
override var spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder {

    companion object {
        // Maps the network model to the UI model, dropping items that cannot be mapped
        fun fromNetworkData(networkData: TabularSnippetType1Data) =
            ZTabularSnippetType1Data(
                networkData.items?.let { networkItemList ->
                    networkItemList.mapNotNull { item -> ZTabularSnippetType1Item.fromNetworkData(item) }
                },
                ZTextData.create(21, networkData.footerSubtitle, textColor = R.color.sushi_grey_500),
                ZColorData.create(networkData.bgColor)
            )
    }
}
