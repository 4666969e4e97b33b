package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ARModelsData
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData

/**
 * The customisation sheet's header callbacks: share, header tap, read more, favourite toggle,
 * additional-info toggle and the info link. The header row's share button is a share, its
 * favourite button (by position) a favourite toggle, its expand toggle the additional-info toggle.
 */
class MenuCustomisationHeaderVH {
    interface Interaction : MenuCustomisationHeaderViewHolder.Interaction {
        fun onShareClicked(cartData: SocialButtonData?)
        override fun onHeaderClicked(data: MenuCustomisationHeaderData)
        fun onReadMoreClicked(adapterPos: Int)
        fun onFavoriteToggled(adapterPos: Int, cartData: SocialButtonData?)
        fun onAdditionalInfoToggled(isExpanded: Boolean)
        fun onInfoLinkClicked()

        override fun onSocialButtonClicked(socialButton: SocialButtonData?) = onShareClicked(socialButton)
        override fun onSocialButtonPositionClicked(position: Int, socialButton: SocialButtonData?) = onFavoriteToggled(position, socialButton)
        override fun onExpandStateChanged(isExpanding: Boolean) = onAdditionalInfoToggled(isExpanding)
        override fun onAddonsClicked() {}
        override fun onCountChanged(startScrolledCount: Int) {}
        override fun onArButtonClick(arModelsData: ARModelsData?) {}
        override fun onLoginRequired() {}
    }
}
