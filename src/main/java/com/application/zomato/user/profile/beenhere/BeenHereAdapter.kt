/*
 * Paged adapter for a user's been-here list, built on BrandingPagedAdapter. It creates holders for
 * the two view types it handles and passes every other type to the parent class.
 */
package com.application.zomato.user.profile.beenhere

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.tabbed.goout.BrandingPagedAdapter
import com.application.zomato.user.profile.beenhere.rv.BeenHereItemViewModel
import com.application.zomato.user.profile.beenhere.rv.BeenHereViewHolder
import com.application.zomato.user.profile.beenhere.rv.create
import com.zomato.android.zcommons.recyclerview.BetterAdapter
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

/**
 * The interaction is passed to each restaurant row holder, so row taps reach whoever built the
 * adapter, which here is BeenHereFragment.
 */
class BeenHereAdapter(val interaction: BeenHereItemViewModel.Interaction) : BrandingPagedAdapter<BetterAdapter.BetterItem>() {
    init {
        overlayData.sizeType = 3
    }
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<*, *> = when (viewType) {
        // overlay row
        1015 -> NitroOverlayHolder(parent.context)
        // been-here restaurant row
        1021 -> BeenHereViewHolder.create(parent, interaction)
        else -> super.createItemViewHolder(parent, viewType)
    }
}
