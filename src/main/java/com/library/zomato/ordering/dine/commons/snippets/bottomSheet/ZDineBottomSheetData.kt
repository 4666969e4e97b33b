package com.library.zomato.ordering.dine.commons.snippets.bottomSheet

import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerBottomSheetData
import java.io.Serializable

/**
 * What DineBottomSheet shows: image, title, subtitle, an optional row of user items, an optional
 * disclaimer and one button. The button's click action runs when the sheet is dismissed.
 */
data class ZDineBottomSheetData(
    val image: ImageData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val userItems: List<UniversalRvData>? = null,
    val disclaimerData: ZBottomSheetBlockerDisclaimerData? = null,
    val button: ButtonData? = null,
) : Serializable {
    companion object {
        /**
         * A blocker's bottom sheet as shown by DineBottomSheet: title and subtitle take the dine
         * header styles and every user becomes a user item.
         */
        fun fromBottomSheet(data: BlockerBottomSheetData) = ZDineBottomSheetData(
            image = data.image,
            title = ZTextData.create(24, data.title),
            subtitle = ZTextData.create(13, data.subtitle),
            userItems = data.items?.map { ZDineUserItem.fromNetwork(it, null) },
            button = data.button
        )
    }
}
