/*
 * Switches the detail activity's styling as its app bar moves: the light style only when fully
 * collapsed, the dark style for every other state.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener

class TvShowDetailAppBarListener(val activity: TvShowDetailActivity) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State) {
        if (state == AppBarStateChangeListener.State.COLLAPSED) {
            activity.applyLightStyle()
        } else {
            activity.applyDarkStyle()
        }
    }
}
