/*
 * A LiveData observer for CrystalFragmentV2 that has three roles, picked by mode. Mode 0 replaces
 * the toolbar with a shimmer while loading. Mode 1 fades the order switcher in or out. Any other
 * mode refreshes the header and ignores the value. Modes 0 and 1 act only on a Boolean; null or
 * any other type falls to the empty else.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.CurrentStatusBar

class ShimmerStateObserver(private val fragment: CrystalFragmentV2, private val mode: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(mode) {
            0 -> {
                val isLoading = t as? Boolean
                when (isLoading) {
                    true -> {
                        // While loading, the toolbar is set INVISIBLE, not GONE, so it keeps its
                        // layout space. The status bar gets its colour and a light style.
                        fragment.toolbarShimmerView?.run {
                            visibility = View.VISIBLE
                            fragment.toolbarShimmerView?.startShimmerAnimation()
                            fragment.activity?.window?.statusBarColor = ResourceUtils.getColor(R.color.status_bar_color)
                            fragment.setStatusBarStyle(CurrentStatusBar.LIGHT)
                            fragment.toolbarLayout?.visibility = View.INVISIBLE
                        }
                    }
                    false -> {
                        // Hiding the shimmer does not undo the status bar colour or style set in
                        // the loading branch.
                        fragment.toolbarShimmerView?.run {
                            visibility = View.GONE
                            fragment.toolbarLayout?.visibility = View.VISIBLE
                            fragment.toolbarShimmerView?.stopShimmerAnimation()
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                val showShimmer = t as? Boolean
                when (showShimmer) {
                    true -> {
                        // An impression is tracked on every true value unless the header disables
                        // it. The object tracked is the header's switchOrderData, not the header
                        // itself.
                        fragment.initModel?.getHeaderData()?.let { header ->
                            if (!header.disableImpressionTracking()) {
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let { provider ->
                                    provider.trackingProvider?.trackImpression(fragment.initModel?.getHeaderData()?.switchOrderData)
                                }
                            }
                        }
                        // The fade-in uses longFadeDurationMs and the fade-out below uses
                        // shortFadeDurationMs. Nothing happens if the switcher view is null.
                        fragment.orderSwitcherView?.let { shimmerLayout ->
                            AnimatorUtil.fadeIn(shimmerLayout, fragment.longFadeDurationMs).start()
                        }
                    }
                    false -> {
                        fragment.orderSwitcherView?.let { shimmerLayout ->
                            AnimatorUtil.fadeOut(shimmerLayout, fragment.shortFadeDurationMs, true).start()
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                fragment.refreshHeader()
            }
        }
    }
}
