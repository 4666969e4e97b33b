/*
 * Runs once per carousel view holder during a scroll pass, with one flag shared across the calls.
 * The first carousel whose top is greater than yToCheck gets its auto-scroll state set, and every
 * other carousel that has the state set has it cleared. Whenever the state changes,
 * shouldAutoScroll picks between starting and stopping auto-scroll; a carousel whose state is
 * already right is left alone.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCarouselViewHolder
import kotlin.jvm.internal.Ref

internal class MenuTabFragmentOnRvScrollAnimation(
    private val yToCheck: Int,
    private val isMenuItemWithCarouselAutoScrollStateEnabledFound: Ref.BooleanRef
) : (Int, MenuItemCarouselViewHolder, View) -> Unit {
    override fun invoke(
        i: Int,
        menuItemWithImageCarouselVH: MenuItemCarouselViewHolder,
        child: View
    ) {
        if (yToCheck < child.top
                    && !isMenuItemWithCarouselAutoScrollStateEnabledFound.element
        ) {
            // The flag is set even when the state was already on, so later carousels in the same
            // pass are still skipped.
            isMenuItemWithCarouselAutoScrollStateEnabledFound.element = true
            val autoScrollState = menuItemWithImageCarouselVH.carouselItem?.carouselAutoScrollState
            if (autoScrollState == true) {
                // just return
            } else {
                menuItemWithImageCarouselVH.carouselItem?.carouselAutoScrollState = true
                if (menuItemWithImageCarouselVH.shouldAutoScroll()) {
                    menuItemWithImageCarouselVH.startAutoScroll()
                } else {
                    menuItemWithImageCarouselVH.stopAutoScroll()
                }
            }
        } else {
            if (menuItemWithImageCarouselVH.carouselItem?.carouselAutoScrollState == true) {
                menuItemWithImageCarouselVH.carouselItem?.carouselAutoScrollState = false

                if (menuItemWithImageCarouselVH.shouldAutoScroll()) {
                    menuItemWithImageCarouselVH.startAutoScroll()
                } else {
                    menuItemWithImageCarouselVH.stopAutoScroll()
                }
            }
        }
    }
}
