package com.zomato.ui.lib.utils

import androidx.lifecycle.LiveData

/**
 * Implemented by a host activity with a bottom aerobar and a bottom (cart/menu) strip, so child
 * fragments can follow their visibility. Both default to null: the host does not report it.
 */
interface MenuTabListener {

    /**
     * Emits true while the aerobar is shown.
     */
    fun getAerobarVisibilityLiveData(): LiveData<Boolean>? = null

    /**
     * Emits true while the bottom strip is hidden.
     */
    fun getBottomStripHiddenLiveData(): LiveData<Boolean>? = null
}
