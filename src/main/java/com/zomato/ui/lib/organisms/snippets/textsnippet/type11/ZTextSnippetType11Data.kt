/*
 * Holds the type-11 text snippet in the form the view binds, and can be used as a recycler item
 * through UniversalRvData. TextSnippetType11View.setData reads these fields.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type11

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZTextSnippetType11Data(
    val titleData: ZTextData?,
    val subtitle1Data: ZTextData?,
    val rightButton: ButtonData?,
    val topRightButton: ButtonData?,
    val rating: RatingSnippetItemData?) : UniversalRvData {

    //Network models and converters
    companion object {
        /**
         * Builds the UI model from the Gson model by passing both texts through ZTextData.create
         * with 25 and 11, and gives the subtitle the sushi_grey_500 text colour. The buttons and
         * the rating are passed through unchanged.
         */
        @JvmStatic
        fun convert(networkData: TextSnippetType11Data) =
            ZTextSnippetType11Data(
                titleData = ZTextData.create(25, networkData.titleData),
                subtitle1Data = ZTextData.create(11, networkData.subtitle1Data,
                    textColorResId = R.color.sushi_grey_500),
                rightButton = networkData.rightButton,
                topRightButton = networkData.topRightButton,
                rating = networkData.rating
            )
    }
}
