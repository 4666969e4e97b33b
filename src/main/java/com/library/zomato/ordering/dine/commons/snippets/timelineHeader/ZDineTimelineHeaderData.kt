/*
 * Row data that ZDineTimelineHeaderVR renders, built only through create from the network model.
 * Text, image and user fields are converted to their display types, while clickAction and bgColor
 * pass through as sent. As a BackgroundColorHolder, bgColor stays a var so background decorations
 * can read it per row.
 */
package com.library.zomato.ordering.dine.commons.snippets.timelineHeader

import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Row data of a timeline header; isCardView shows it as a tappable card, otherwise as a plain row.
 */
data class ZDineTimelineHeaderData(
    val image: ZImageData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val subtitle3: ZTextData? = null,
    val verticalSubtitles: VerticalSubtitles? = null,
    val userData: List<ZDineUserItem>? = null,
    val userSubtitle: ZTextData? = null,
    val isCardView: Boolean? = null,
    val clickAction: ActionItemData? = null,
    override var bgColor: ColorData? = null
) : UniversalRvData, BackgroundColorHolder {

    /**
     * Display form of the network VerticalSubtitles. It is null when the server sent none.
     */
    data class VerticalSubtitles(
        val title: ZTextData? = null,
        val subtitle1: ZTextData? = null,
        val subtitle2: ZTextData? = null
    )

    companion object {
        /**
         * isCardView comes from the caller, not the server. Titles go to ZTextData.create with 24
         * and every subtitle with 13. Null users give null userData rather than an empty list, and
         * each user is converted with a null second argument.
         */
        fun create(data: DineTimelineHeaderNetworkData, isCardView: Boolean) = ZDineTimelineHeaderData(
            image = ZImageData.create(data.image),
            title = ZTextData.create(24, data.title),
            subtitle = ZTextData.create(13, data.subtitle),
            subtitle2 = ZTextData.create(13, data.subtitle2),
            subtitle3 = ZTextData.create(13, data.subtitle3),
            verticalSubtitles = data.verticalSubtitles?.let {
                // Positional arguments follow the constructor order: title, subtitle1, subtitle2.
                VerticalSubtitles(
                    ZTextData.create(24, it.title),
                    ZTextData.create(13, it.subtitle1),
                    ZTextData.create(13, it.subtitle2)
                )
            },
            userData = data.users?.map { ZDineUserItem.fromNetwork(it, null) },
            userSubtitle = ZTextData.create(13, data.usersSubtitle),
            isCardView = isCardView,
            clickAction = data.clickAction,
            bgColor = data.bgColor
        )
    }
}
