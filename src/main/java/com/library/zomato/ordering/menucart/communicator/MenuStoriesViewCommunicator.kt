/*
 * Defines the operations a menu screen uses to reach menu views and to control the stories panel,
 * keeping callers apart from the fragments behind them.
 */
package com.library.zomato.ordering.menucart.communicator

import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.library.zomato.ordering.nitro.menu.MenuButton

interface MenuStoriesViewCommunicator {
    fun getMenuLayout(): ConstraintLayout?
    fun getMenuButton(): MenuButton?
    fun getFragmentView(): View?
    fun getSnackbarContainer(): FrameLayout?
    fun getSnackbarProgress(): FrameLayout?
    fun getSnackbarFrame(): FrameLayout?
    fun animateStoriesView(type: Int)
    /**
     * In MenuStoriesCommunicatorImpl, pauseStories only pauses, leaving the hidden flag unchanged.
     */
    fun showStories()
    fun hideStories()
    fun refreshStories(isItemTrigger: Boolean)
    fun pauseStories()
    fun setStoriesLoading()
    fun scheduleStoriesUpdate()
}
