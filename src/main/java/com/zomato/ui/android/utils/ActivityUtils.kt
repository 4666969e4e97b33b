package com.zomato.ui.android.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment transactions on a container of a screen. Each commits at once and allows state loss,
 * since the callers run them from listeners that may fire after the state is saved.
 */
object ActivityUtils {

    @JvmStatic
    fun addFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager?, tag: String?) {
        fragmentManager?.beginTransaction()?.add(containerId, fragment, tag)?.commitAllowingStateLoss()
    }

    @JvmStatic
    fun addFragmentToActivity(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager?, tag: String?) =
        addFragment(fragment, containerId, fragmentManager, tag)

    @JvmStatic
    fun replaceFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager?, tag: String?) {
        fragmentManager?.beginTransaction()?.replace(containerId, fragment, tag)?.commitAllowingStateLoss()
    }

    /**
     * Replaces whatever the container holds and keeps the change on the back stack, so back
     * returns to it.
     */
    @JvmStatic
    fun swapFragments(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager?, tag: String?) {
        fragmentManager?.beginTransaction()?.replace(containerId, fragment, tag)?.addToBackStack(tag)?.commitAllowingStateLoss()
    }

    /**
     * Shows the fragment with this tag if it is already there, else adds it.
     */
    @JvmStatic
    fun showFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager?, tag: String?) {
        val manager = fragmentManager ?: return
        val existing = tag?.let { manager.findFragmentByTag(it) }
        if (existing != null) {
            manager.beginTransaction().show(existing).commitAllowingStateLoss()
        } else {
            addFragment(fragment, containerId, manager, tag)
        }
    }
}
