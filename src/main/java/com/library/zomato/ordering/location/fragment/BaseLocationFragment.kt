package com.library.zomato.ordering.location.fragment

import androidx.fragment.app.Fragment

import com.zomato.ui.atomiclib.data.action.ActionItemData

abstract class BaseLocationFragment : Fragment() {
    abstract fun onLocationUpdated()
    abstract fun onLocationReset()
    abstract fun isLocationReady(): Boolean
    /**
     * Returns false by default, meaning the action was not handled here.
     */
    open fun handleActionItem(data: ActionItemData?, fromRail: Boolean): Boolean = false

    /**
     * Called by the host once a sheet swap ends; nothing to restore by default.
     */
    open fun allowFocus() {}

    /**
     * Called by the host just before a sheet swap is animated; nothing to prepare by default.
     */
    open fun prepareForTransition() {}

    /**
     * True while this fragment hides the host toolbar, so the host ignores back presses.
     */
    open fun shouldHideToolbar(): Boolean = false

    /**
     * True when this fragment handled the back press; false lets the host handle it.
     */
    open fun onBackPressed(): Boolean = false

    /**
     * Called by the host when this fragment's view is hidden or shown again; nothing by default.
     */
    open fun onViewHidden() {}

    open fun onViewShown() {}
}
