/*
 * Holds the form of the type 9 text snippet that ZTextSnippetType9 binds. It is built from the
 * parsed TextSnippetType9Data.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type9

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTextSnippetType9Data(
    val titleData: ZTextData?,
    val subtitle1Data: ZTextData?,
    val subtitle2Data: ZTextData?,
    val rating: RatingSnippetItemData?,
    val clickAction: ActionItemData?,
) : BaseSnippetData(), UniversalRvData {

    companion object {
        /**
         * Each text is wrapped with ZTextData.create, using a number and a colour resource for
         * each slot: black for the title, and grey 700 and grey 800 for the subtitles. The rating
         * and the click action are passed on as the same objects.
         */
        fun fromNetworkData(networkData: TextSnippetType9Data) : ZTextSnippetType9Data {
            return ZTextSnippetType9Data(
                titleData = ZTextData.create(
                    25,
                    networkData.titleData,
                    color = R.color.sushi_black
                ),
                subtitle1Data = ZTextData.create(
                    22,
                    networkData.subtitle1Data,
                    color = R.color.sushi_grey_700
                ),
                subtitle2Data = ZTextData.create(
                    15,
                    networkData.subtitle2Data,
                    color = R.color.sushi_grey_800
                ),
                rating = networkData.rating,
                clickAction = networkData.clickAction,
            ).apply {
                // Runs on the new instance before it is returned, with the network object as its
                // argument.
                extractAndSaveBaseTrackingData(networkData)
            }
        }
    }
}
