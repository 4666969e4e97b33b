/*
 * Fades a toolbar bottom separator in and out as an AppBarLayout moves between expanded, idle and
 * collapsed states, and runs a caller-supplied callback for each of those states. The
 * onStateChanged override from AppBarStateChangeListener saves the latest state in currentState
 * before it acts.
 */
package com.zomato.ui.lib.data.tab

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class ToolbarSeparatorAppBarListener constructor(
    val toolbarBottomSeparator: View,
    val searchAdapter: UniversalAdapter,
    val expandedAndIdleCallback: () -> Unit,
    val collapsedCallback: () -> Unit
) : AppBarStateChangeListener() {

    var currentState: State? = null
    val collapsedAlpha = 0.1f
    val animationDuration = 200L

    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
        currentState = state

        // A null state or an empty search adapter only updates currentState, with no fade and no
        // callback.
        if (state != null && searchAdapter.itemCount > 0) {
            when (state) {
                State.EXPANDED,
                State.IDLE -> {
                    // The alpha check stops the 200 ms fade from restarting when the separator is
                    // already at its target.
                    if (toolbarBottomSeparator.alpha != 0f) {
                        toolbarBottomSeparator.animate().alpha(0f).setDuration(animationDuration).start()
                    }
                    expandedAndIdleCallback()
                }
                State.COLLAPSED -> {
                    if (toolbarBottomSeparator.alpha != collapsedAlpha) {
                        toolbarBottomSeparator.animate().alpha(collapsedAlpha)
                            .setDuration(animationDuration)
                            .start()
                    }
                    collapsedCallback()
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }
}
