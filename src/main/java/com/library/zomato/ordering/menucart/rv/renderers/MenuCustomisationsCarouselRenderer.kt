/*
 * Binds a ViewPager-based carousel of customisation content into a
 * MenuCustomisationsCarouselViewHolder. bindView stores the data on the holder, pushes the
 * starting position into the renderer's shared RestaurantCarouselViewModel, and wires the page
 * indicator, touch listener, scroller, page-change listener and padding. createViewHolder caps the
 * carousel height relative to the screen. rebindView uses Lifecycle.State payloads to start or
 * stop the holder's auto-scroll.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationsCarouselViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SwitchingTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.ViewPagerPageChangeListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.RestaurantCarouselBinding
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setPaddingPx
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.applySpacing
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * carouselCallback is one object held by the renderer, so every bind writes into the same view
 * model instance.
 */
class MenuCustomisationsCarouselRenderer(
    val interaction: MenuCustomisationsCarouselViewHolder.CarouselListener,
    val carouselCallback: RestaurantCarouselViewModel?
) : ViewRenderer<MenuCustomisationsCarouselData, MenuCustomisationsCarouselViewHolder>(
    MenuCustomisationsCarouselData::class.java
) {

    override fun bindView(
        item: MenuCustomisationsCarouselData,
        holder: MenuCustomisationsCarouselViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.apply {
            carouselData = item

            // Each bind overwrites the shared view model's position with this item's
            // currentPosition and turns its autoScroll flag off.
            carouselCallback?.currentPosition = item.currentPosition
            carouselCallback?.autoScroll = false

            // The view model is bound only when it is non-null; otherwise the binding keeps
            // whatever model it had.
            carouselCallback?.let {
                binding.setViewModel(carouselCallback)
            }
            binding.root.visibility = View.VISIBLE

            binding.pageIndicator.apply {
                attachToViewPager(binding.pager)
            }

            binding.pager.setOnTouchListener(
                SwitchingTouchListener(this, 0)
            )

            UiViewUtils.setViewPagerScroller(binding.pager, scrollIntervalMillis)
            binding.pager.addOnPageChangeListener(ViewPagerPageChangeListener(this))
            // A null maxIndicatorCount falls back to the indicator's own default count.
            item.maxIndicatorCount?.let {
                binding.pageIndicator.setMaxIndicatorCount(it)
            } ?: run {
                binding.pageIndicator.setMaxIndicatorCount(binding.pageIndicator.defaultIndicatorCount)
            }

            // With applyPaddingAndClip, the root gets mini padding plus base-sized horizontal
            // spacing. Otherwise padding is zeroed and outline clipping is turned off.
            if (item.applyPaddingAndClip) {
                with(binding.rootLayout) {
                    setPaddingRes(
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_mini
                    )
                    val horizontalPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                    applySpacing(horizontalPadding, 0, this)
                }
            } else {
                with(binding.rootLayout) {
                    setPaddingPx(0, 0, 0, 0)
                    clipToOutline = false
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): MenuCustomisationsCarouselViewHolder {
        val binding = RestaurantCarouselBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The cap uses integer arithmetic, so for a screen height of 1999 px the result is 79960 /
        // 100 = 799 px.
        binding.rootLayout.apply {
            // Cap the container at 40% of the screen height
            maxHeight = (ViewUtils.getScreenHeight() * 40) / 100
        }
        return MenuCustomisationsCarouselViewHolder(binding, interaction)
    }

    /**
     * Only Lifecycle.State payloads on a non-null holder have an effect; other payload types and
     * states below STARTED are ignored.
     */
    override fun rebindView(
        item: MenuCustomisationsCarouselData,
        holder: MenuCustomisationsCarouselViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            if (payload is Lifecycle.State && holder != null) {
                // Before posting, all pending callbacks and messages on the holder's handler are
                // cleared, so repeated RESUMED payloads leave at most one delayed scrollRunnable
                // queued.
                if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                    if (holder.shouldAutoScroll()) {
                        with(holder.handler) {
                            removeCallbacksAndMessages(null)
                            postDelayed(holder.scrollRunnable, holder.autoScrollDelayMillis)
                        }
                    }
                } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                    if (holder.shouldAutoScroll()) {
                        holder.handler.removeCallbacksAndMessages(null)
                    }
                }
            }
        }
    }
}
