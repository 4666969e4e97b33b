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
}
