/*
 * Attaches the onboarding animation to a menu item row and starts it, either at once or through a
 * delayed runnable.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload

internal class SocialAnimationObserver(private val owner: MenuTabFragment) : (Triple<Boolean, Int, Boolean>) -> Unit {
    override fun invoke(it: Triple<Boolean, Int, Boolean>) {
        // first gates the work and second is the row position; nothing happens while the fragment
        // is hidden.
        if (it.first && owner.isVisible) {
            owner.viewModel?.getMenuRepository()?.curatorModel?.menuInfo?.socialOnBoardingAnimation = null
            (owner.adapter?.getItemOrNull(it.second) as? MenuItemData)?.socialOnBoardingAnimation = owner.viewModel?.getOnBoardingAnimation()

            // third chooses an immediate payload update over a DeferredAnimationStart posted on
            // the RecyclerView after 100 ms.
            if (it.third) {
                owner.adapter?.notifyItemChanged(it.second, MenuItemSocialAnimationPayload())
            } else {
                owner.recyclerView.postDelayed(DeferredAnimationStart(0, owner, it), 100)
            }
        }
    }
}
