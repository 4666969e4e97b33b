/*
 * Converts the network snippet into the display model and adds a showSeparators flag that the view
 * uses to show or hide both separators. fromNetworkData converts each text field with its own
 * numeric first argument and the stepper with the default converter.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type7

import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTextSnippetType7Data(
        val titleData: ZTextData?,
        val subtitleData: ZTextData?,
        val subtitle2Data: ZTextData?,
        val stepperData: ZStepperData?,
        var showSeparators: Boolean = true) : UniversalRvData {
    companion object {
        fun fromNetworkData(networkData: TextSnippetType7Data): ZTextSnippetType7Data {
            return ZTextSnippetType7Data(
                ZTextData.fromTextData(
                    25,
                    networkData.titleData
                ),
                ZTextData.fromTextData(
                    23,
                    networkData.subtitleData
                ),
                ZTextData.fromTextData(
                    13,
                    networkData.subtitle2Data
                ),
                ZStepperData.fromStepperDataDefault(networkData.stepperData)
            )
        }
    }
}
