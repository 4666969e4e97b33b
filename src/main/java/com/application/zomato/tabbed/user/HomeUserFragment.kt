/*
 * Hosts the profile tab. On inflation it adds a ProfileFragment as a child, reusing one already
 * found by tag. Each time the tab is shown, it hides the login prompt for a logged-in user, or
 * shows it with a blurred background and a login button. Visibility hints pass down to the child.
 * Status bar requests from children reach an internal listener through get(), which forwards them
 * to the parent only while this tab is visible.
 */
package com.application.zomato.tabbed.user

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.databinding.HomeUserFragmentBinding2
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.tabbed.OnPageLoadedListener
import com.application.zomato.tabbed.data.TrackingData
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.views.ProfileFragment
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.NavigationTab
import com.zomato.android.zcommons.tabbed.home.base.TabFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.zimageloader.ZImageLoader

class HomeUserFragment : TabFragment(), Observer<Int>, TabCallbacks {

    private var drawerListener: DrawerFragment.DrawerListener? = null
    private var bottomNavListener: NavigationTab? = null
    var profileFragment: ProfileFragment? = null

    var binding: HomeUserFragmentBinding2? = null

    /**
     * Requests a dark-type status bar with a transparent color; nothing happens if no parent
     * provides a StatusBarListener.
     */
    override fun setupStatusBar() {
        getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
            StatusBarConfig(
                true,
                StatusBarConfig.StatusBarColorType.DARK,
                ResourceUtils.getColor(R.color.color_transparent)
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave the listeners null when the host does not implement the interface, so
        // later calls through them do nothing.
        bottomNavListener = context as? NavigationTab
        drawerListener = context as? DrawerFragment.DrawerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = viewBinding as HomeUserFragmentBinding2?
        var fragment = childFragmentManager.findFragmentByTag(ProfileFragment::class.java.simpleName) as? ProfileFragment
        if (fragment == null) {
            // Built from the stored user id and the tracking data passed to newInstance, with null
            // as the third argument.
            fragment = ProfileFragment.newInstance(
                PreferencesManager.getUserId(),
                arguments?.getParcelable<TrackingData>("TRACKING_DATA_BUNDLE_KEY"),
                null
            )

        }
        profileFragment = fragment
        with(childFragmentManager) {
            // Skipped when the found fragment is already added, so it is never added twice.
            if (!fragment.isAdded) {
                beginTransaction().add(R.id.fragment_container, fragment, ProfileFragment::class.java.simpleName).commit()
            }
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.home_user_fragment

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        profileFragment?.setUserVisibleHint(isVisibleToUser);
    }

    override fun onChanged(newItemCount: Int) {
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        if (CommonLib.isLoggedIn()) {
            binding?.notLoggedInLayout?.setVisibility(View.GONE)
            // Clears any blurred image left from an earlier logged-out showing.
            binding?.imageHeader?.setImageBitmap(null)
        } else {
            binding?.notLoggedInLayout?.setVisibility(View.VISIBLE)
            // Loads the blurred drawable at device width and height; ProfileImageCallback puts the
            // bitmap into imageHeader when it is ready.
            ZImageLoader.loadResourceIntoCallback(
                context,
                R.drawable.profile_blurred,
                ViewUtils.getDeviceWidth(),
                ViewUtils.getDeviceHeight(),
                ProfileImageCallback(this)
            )
            binding?.loginBtn?.setOnClickListener(LoginButtonClickListener(this))
            // Only the logged-out path reports the page as loaded here.
            getFromParent(OnPageLoadedListener::class.java)?.onPageLoaded()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every child fragment, the profile included, in one transaction.
        with(childFragmentManager) {
            val transaction = beginTransaction()
            fragments.forEach {
                transaction.remove(it)
            }
            transaction.commit()
            fragments.forEach {
                it.javaClass
            }
        }
    }

    override fun closeDrawer() {
        drawerListener?.onNavigateBack()
    }

    /**
     * True once onViewInflated has set a profile fragment.
     */
    override fun goToTopLevel(): Boolean = profileFragment != null

    /**
     * Handed to children through get(); status bar changes reach the parent only while
     * userVisibleHint is true, so a hidden tab cannot override the visible tab's status bar.
     */
    private val statusBarListener = object : StatusBarListener {
        override fun onStatusBarReady() {
            setStatusBarConfig(StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR)
        }

        override fun setStatusBarConfig(statusBarConfig: StatusBarConfig) {
            if (userVisibleHint) {
                getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(statusBarConfig)
            }
        }
    }

    /**
     * isAssignableFrom also answers supertype requests, so get(TabCallbacks::class.java) returns
     * this fragment; the fragment check runs first and wins when both match.
     */
    override fun <T> get(klass: Class<T>): T? {
        if (klass.isAssignableFrom(HomeUserFragment::class.java)) {
            return this as T
        } else if (klass.isAssignableFrom(StatusBarListener::class.java)) {
            return statusBarListener as T
        } else {
            return null
        }
    }

    override fun onTabReselected() {
        //do nothing
    }

    override fun isRefreshable(): Boolean = true

    override fun hasHeader(): Boolean = false

    companion object {
        /**
         * The tracking data is read back under "TRACKING_DATA_BUNDLE_KEY" when the profile page
         * is added.
         */
        fun newInstance(data: TrackingData?): HomeUserFragment = HomeUserFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("TRACKING_DATA_BUNDLE_KEY", data)
            }
        }
    }
}
