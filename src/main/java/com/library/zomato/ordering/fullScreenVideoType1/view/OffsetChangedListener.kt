/*
 * Routes app bar offset changes by type: type 0 ignores them, and any other type forwards them to
 * an InstructionsFragment.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.zomato.android.zcommons.baseClasses.BaseFragment

class OffsetChangedListener(val fragment: BaseFragment, val type: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // For a non-zero type, a fragment that is not an InstructionsFragment throws
        // ClassCastException.
        when (type) {
            // The full-screen video player does not react to offset changes
            0 -> Unit
            else -> (fragment as InstructionsFragment).onAppBarOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        }
    }

}
