/*
 * Forwards menu and stories view requests to fragments fetched afresh from a MenuFragmentProvider
 * on each call, so it keeps no fragment references beyond the provider. View getters read from the
 * menu fragment, while visibility, pause and refresh calls drive the stories fragment. Every chain
 * is null-safe: with no provider or no fragment, getters return null and actions do nothing.
 */
package com.library.zomato.ordering.menucart.communicator

import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.views.CartViewRunnable
import com.library.zomato.ordering.menucart.views.MenuStoriesItemFragment
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class MenuStoriesCommunicatorImpl(@JvmField val fragmentProvider: MenuFragmentProvider?) : MenuStoriesViewCommunicator {

    override fun getMenuLayout(): ConstraintLayout? {
        return fragmentProvider?.getMenuFragment()?.getMenuLayout()
    }

    override fun getMenuButton(): MenuButton? {
        return fragmentProvider?.getMenuFragment()?.getMenuButton()
    }

    override fun getFragmentView(): View? {
        return fragmentProvider?.getMenuFragment()?.view
    }

    override fun getSnackbarContainer(): FrameLayout? {
        return fragmentProvider?.getMenuFragment()?.snackbarContainer
    }

    override fun getSnackbarProgress(): FrameLayout? {
        // Both snackbar views are looked up by id inside the menu button, not inside the
        // fragment's root view.
        return fragmentProvider?.getMenuFragment()?.getMenuButton()?.findViewById(R.id.snackbar_progress)
    }

    override fun getSnackbarFrame(): FrameLayout? {
        return fragmentProvider?.getMenuFragment()?.getMenuButton()?.findViewById(R.id.fl_snackbar)
    }

    /**
     * A type of 0 fades the stories root container in with a duration argument of 400; any other
     * value, such as 1 or -1, fades it out with 600.
     */
    override fun animateStoriesView(type: Int) {
        fragmentProvider?.getMenuStoriesFragment()?.rootContainer?.let {
            if (type == 0) AnimatorUtil.AnimatorFactory.fadeIn(it, 400).start() else
                AnimatorUtil.AnimatorFactory.fadeOut(it, 600).start()
        }
    }

    /**
     * The flags are set before onStoriesVisibilityChanged so that call sees the new hidden state
     * and the change marker; onResume is then called directly on the fragment.
     */
    override fun showStories() {
        fragmentProvider?.getMenuStoriesFragment()?.let { storiesFragment ->
            storiesFragment.isStoriesHidden = false
            storiesFragment.hasVisibilityChanged = true
            storiesFragment.onStoriesVisibilityChanged()
            storiesFragment.onResume()
        }
    }

    /**
     * Mirrors showStories, but marks stories hidden and ends with onPause instead of onResume.
     */
    override fun hideStories() {
        fragmentProvider?.getMenuStoriesFragment()?.let { storiesFragment ->
            storiesFragment.isStoriesHidden = true
            storiesFragment.hasVisibilityChanged = true
            storiesFragment.onStoriesVisibilityChanged()
            storiesFragment.onPause()
        }
    }

    override fun setStoriesLoading() {
        fragmentProvider?.getMenuStoriesFragment()?.setStoriesLoading(true)
    }

    override fun pauseStories() {
        fragmentProvider?.getMenuStoriesFragment()?.onPause()
    }

    override fun refreshStories(isItemTrigger: Boolean) {
        fragmentProvider?.getMenuStoriesFragment()?.let { storiesFragment ->

            if (isItemTrigger) {
                // Posts a CartViewRunnable with argument 3 to the stories fragment's handler, to
                // run after 200 ms.
                val delayedMenu = CartViewRunnable(storiesFragment, 3)
                storiesFragment.handler.postDelayed(delayedMenu, 200)
                // Finds the stories item fragment by its tag; if it exists, every MenuItemData row
                // in its adapter gets a partial update.
                storiesFragment.childFragmentManager.findFragmentByTag("MenuStoriesItemFragment")?.let { fragment ->
                    if (fragment is MenuStoriesItemFragment) {
                        fragment.adapter?.items?.forEachIndexed { index, uniRvData ->
                            if (uniRvData is MenuItemData) {
                                // The payload of the item id and 0 requests a payload rebind of
                                // that row rather than a full bind; rows that are not MenuItemData
                                // are skipped, though their indices still count.
                                fragment.adapter?.notifyItemChanged(index, MenuItemPayload(uniRvData.id, 0))
                            }
                        }
                    }
                }
            }

            // The resume step runs whether or not isItemTrigger is set, but only while stories are
            // not hidden.
            if (!storiesFragment.isStoriesHidden) {
                storiesFragment.onResume()
            }
        }
    }

    /**
     * Schedules the same delayed CartViewRunnable as the item-trigger branch of refreshStories,
     * without the adapter updates or the resume.
     */
    override fun scheduleStoriesUpdate() {
        fragmentProvider?.getMenuStoriesFragment()?.let { storiesFragment ->
            val delayedMenu = CartViewRunnable(storiesFragment, 3)
            storiesFragment.handler.postDelayed(delayedMenu, 200)
        }
    }
}
