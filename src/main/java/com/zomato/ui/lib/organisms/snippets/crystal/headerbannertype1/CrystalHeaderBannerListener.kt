/*
 * Receives the banner's taps on its button, its body and its right icon, each with that element's
 * click action, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CrystalHeaderBannerListener {
    fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionItemData: ActionItemData?)
    fun onCrystalHeaderBannerSnippetType1Clicked(actionItemData: ActionItemData?)
    fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?)
}
