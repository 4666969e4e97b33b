package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData

/**
 * The customisation sheet's header callbacks: share, header tap, read more, favourite toggle,
 * additional-info toggle and the info link.
 */
class MenuCustomisationHeaderVH {
    interface Interaction {
        fun onShareClicked(cartData: SocialButtonData?)
        fun onHeaderClicked(data: MenuCustomisationHeaderData)
        fun onReadMoreClicked(adapterPos: Int)
        fun onFavoriteToggled(adapterPos: Int, cartData: SocialButtonData?)
        fun onAdditionalInfoToggled(isExpanded: Boolean)
        fun onInfoLinkClicked()
    }
}
