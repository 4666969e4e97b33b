package com.zomato.ui.android.fragments

import com.zomato.android.zcommons.baseClasses.BaseFragment

/**
 * Base of the app's fragments that take part in back handling: the hosting activity asks the
 * fragment first, and goes back itself only when the fragment does not consume the press.
 */
open class ZomatoFragment : BaseFragment() {

    /**
     * True when the fragment consumed the back press.
     */
    open fun onBackPressed(): Boolean = false

    fun handleBackPressed(): Boolean = onBackPressed()

    /**
     * True when the activity should go back as usual, that is when the fragment did not consume
     * the press.
     */
    fun shouldPerformDefaultBack(): Boolean = !onBackPressed()

    /**
     * True when the screen shows the shared toolbar; screens that draw their own header return
     * false.
     */
    open fun isToolbarShown(): Boolean = true
}
