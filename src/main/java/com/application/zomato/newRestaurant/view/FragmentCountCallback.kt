/*
 * Keeps the activity's tabIndex equal to the number of BaseFragment or
 * BaseBottomSheetProviderFragment instances in its support fragment manager, recounting on every
 * attach and detach.
 */
package com.application.zomato.newRestaurant.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseClasses.BaseFragment

class FragmentCountCallback(private val activity: ResMenuCartActivity) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // The list is recounted from the manager rather than adjusted by one, so fragments of
        // other types are never counted; two BaseFragments plus one plain Fragment give 2.
        val newList = activity.supportFragmentManager.fragments.filter {
            it is BaseFragment || it is BaseBottomSheetProviderFragment
        }
        activity.tabIndex = newList.size
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        val newList = activity.supportFragmentManager.fragments.filter {
            it is BaseFragment || it is BaseBottomSheetProviderFragment
        }
        activity.tabIndex = newList.size
    }
}
