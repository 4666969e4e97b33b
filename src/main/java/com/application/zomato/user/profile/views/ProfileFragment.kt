/*
 * Shows a user's profile page. When the view is inflated it builds a view model from the bundle's
 * user id, deeplink params and tracking data, binds the tab pager and layout to it, and attaches
 * observers to its events before calling fetchData. A toolbar is then added whose icons and
 * actions depend on login state and on whether the profile is the logged-in user's own, and every
 * toolbar action shown here shares the profile. Swipe-to-refresh works only while the app bar is
 * fully expanded. A review-action observer is registered for each view and removed in
 * onDestroyView.
 */
package com.application.zomato.user.profile.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.databinding.UserProfileBinding2
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.tabbed.data.TrackingData
import com.application.zomato.tabbed.user.UserTabsParent
import com.application.zomato.user.UserTracker
import com.application.zomato.user.profile.repository.ProfileRepoProvider
import com.application.zomato.user.profile.tabs.ProfileTabsAdapter
import com.application.zomato.user.profile.viewModel.ProfileViewModel2
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.tabbed.home.base.TabFragment
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.common.PullToRefreshAudioHelperImpl
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.notifications.receivers.pushreceiver.PushReceiver
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.baseClasses.StatusBarOwner
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.zdatakit.userModals.UserCompact
import com.zomato.zdatakit.utils.Utils

class ProfileFragment : TabFragment(), LifecycleObserver {

    /**
     * Created in onViewInflated through ViewModelProvider, so it is null until then; every use is
     * null-safe except the page-change listener registration.
     */
    var profileViewModel: ProfileViewModel2? = null
    var binding: UserProfileBinding2? = null
    var tabsAdapter: ProfileTabsAdapter? = null
    var appBarListener: ProfileAppBarListener? = null
    /**
     * Held so the same instance can be removed from the global ReviewUserActionObservable before a
     * re-registration and in onDestroyView.
     */
    private var reviewUserActionObserver: ProfileUpdateObserver? = null

    var loaded = false
    var refreshTriggered = false
    /**
     * Joins the fragment lifecycle in onViewInflated; refreshEvent from the view model triggers
     * its refresh().
     */
    val pullToRefreshHelper = PullToRefreshAudioHelperImpl()

    /**
     * Ignores the emitted value and reads headerViewModel instead, so it always draws the current
     * header state. The overlay text view and the photo view are shown one at a time: text wins
     * whenever overlay text data and the text view both exist.
     */
    private val headerObserver: (UserCompact.ProfileImage?) -> Unit = { _ ->
        val headerData = profileViewModel?.headerViewModel

        // Thumbnail Header
        val userOverlayTextView = binding?.root?.findViewById<ZTextView>(R.id.infoview_user_text_icon)
        val userImageView = binding?.root?.findViewById<ZCircularImageView>(R.id.infoview_user_image)
        val userOverlayImageView = binding?.root?.findViewById<ZRoundedImageView>(R.id.infoview_overlay_image)

        userOverlayImageView?.let { v ->
            ViewUtils2.setImageData(v, headerData?.profileImage?.overlayImage, null)
        }

        userImageView?.let { v ->
            val imageData = if (headerData?.hasOverlayText() == true && headerData?.isHidden == false) {
                ""
            } else {
                // With overlay text and a header that is explicitly not hidden, an empty url
                // string is used instead of imageUrl; a null isHidden falls through to imageUrl,
                // and a null imageUrl passes null image data to setImageData.
                headerData?.imageUrl
            }?.let {
                ImageData(it).apply {
                    // Both sides come from R.dimen.size_80, giving a square image request.
                    width = resources.getDimensionPixelSize(R.dimen.size_80)
                    height = resources.getDimensionPixelSize(R.dimen.size_80)
                }
            }
            ViewUtils2.setImageData(v, imageData, null)
        }

        val overlayTextData = headerData?.profileImage?.overlayTextData
        val showOnlyText = if (overlayTextData != null && userOverlayTextView != null) {
            // Hides the photo so only the text badge shows; the photo stays loaded behind it.
            userOverlayTextView.visibility = View.VISIBLE
            userImageView?.visibility = View.GONE

            ViewUtils2.setTextData(
                userOverlayTextView,
                ZTextData.create(29, overlayTextData)
            )
            // Fills the badge with the profile image's bgColor and gradient, rounded with the
            // size_68 dimension.
            ViewUtils2.setGradientBackground(
                userOverlayTextView,
                headerData?.profileImage?.bgColor,
                headerData?.profileImage?.gradient,
                resources.getDimension(R.dimen.size_68)
            )
            true
        } else {
            false
        }

        if (!showOnlyText) {
            // Also reached when overlay text exists but the layout has no text view, so the photo
            // is still shown in that case.
            userOverlayTextView?.visibility = View.GONE
            userImageView?.visibility = View.VISIBLE
        }
    }

    /**
     * Tracks a tap only for zomato-scheme links whose host is one of four listed hosts. The url is
     * then handed to Utils.openDeeplink whenever a context exists, whether or not it was tracked;
     * a null or empty url skips tracking but is still passed on.
     */
    fun handleDeeplink(ctaUrl: String?) {
        ctaUrl?.takeIf { it.isNotEmpty() }?.let {
            val intent = Uri.parse(it)
            if ("zomato" == intent.scheme) {
                when (intent.host) {
                    "gold_home" -> UserTracker.trackEvent("zomato_red_visits_tapped", "profile_home", "zomato_red_visits_tapped", FILTER_LABEL = "button_tap")
                    "order_history" -> UserTracker.trackEvent("tapped_order_history", "profile_home", "tapped_order_history", FILTER_LABEL = "button_tap")
                    "zloyaltywebview" -> UserTracker.trackEvent("user_piggybank", "profile_home", "tapped_piggybank", FILTER_LABEL = "button_tap")
                    "tr_history" -> UserTracker.trackEvent("table_bookings_page", "profile_home", "table_bookings_page", FILTER_LABEL = "button_tap")
                }
            }
        }
        context?.let { c ->
            Utils.openDeeplink(c, ctaUrl, null)
        }
    }

    /**
     * The header (toolbar) action's tap; every action this page's toolbar shows shares the profile.
     */
    fun onHeaderActionClicked() {
        shareProfile()
    }

    /**
     * Does nothing while the view model is null. The self message is chosen when the repository's
     * resolved user id equals the logged-in id from PreferencesManager; otherwise the repository's
     * current user name, possibly null, is formatted into the others message.
     */
    fun shareProfile() {
        profileViewModel?.run {
            UserTracker.trackEvent("profile_share_tap", "profile_home", "tapped_profile_share", FILTER_LABEL = "button_tap")

            val userId = repo.resolveUserId()
            val username: String? = repo.getCurrentUser()?._name
            val url = "https://share.example/u/$userId"
            val userShareText =
                if (PreferencesManager.getUserId() == userId) {
                    ResourceUtils.getString(R.string.share_user_self)
                } else {
                    ResourceUtils.getFormattedString(R.string.share_user_others, username)
                }

            (userShareText + url).let { shareText ->
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
                // The chooser lets the user pick any app that accepts a plain-text ACTION_SEND.
                startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 850 is handled here; every other code goes to the superclass.
        when (requestCode) {
            850 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val list = data?.run {
                        // The as? cast yields null for a missing extra or a value of another type;
                        // the element type is not checked at runtime.
                        getSerializableExtra("selected_media_photo_list") as? ArrayList<Photo>
                    }

                    // A null or empty list uploads nothing; otherwise only the first photo's
                    // imageUri is uploaded as the profile picture.
                    if (list != null && !ListUtils.isEmpty(list)) {
                        list.first().imageUri.let {
                            UploadManager.uploadProfilePic(it)
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order matters: the view model must exist before the pager setup, because the page-change
     * registration uses !! and throws on null, and observers are attached before fetchData so the
     * load's results reach them.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        lifecycle.addObserver(pullToRefreshHelper)

        binding = viewBinding as UserProfileBinding2?
        binding?.lifecycleOwner = viewLifecycleOwner

        // Falls back to the logged-in user's id both when the key is absent and when there are no
        // arguments; newInstance(42, ...) yields 42.
        val userId = arguments?.getInt("USER_ID_BUNDLE_KEY", PreferencesManager.getUserId()) ?: PreferencesManager.getUserId()
        val deeplinkParams = arguments?.getString("DEEPLINK_PARAMS_BUNDLE_KEY")
        val trackingData = arguments?.getParcelable<TrackingData?>("TRACKING_DATA_BUNDLE_KEY")
        val dataFactory = ProfileViewModel2.Factory(ProfileRepoProvider.getRepository(userId, deeplinkParams), trackingData)

        // Scoped to this fragment, so the factory is used only on first creation and a recreated
        // view reuses the existing view model and its repository.
        profileViewModel = ViewModelProvider(this, dataFactory).get(ProfileViewModel2::class.java)

        tabsAdapter = ProfileTabsAdapter(childFragmentManager)

        binding?.viewPager?.adapter = tabsAdapter
        // Keeps up to five pages on each side of the current tab alive instead of recreating them
        // on swipe.
        binding?.viewPager?.offscreenPageLimit = 5
        binding?.viewPager?.addOnPageChangeListener(profileViewModel!!)
        // Builds the tabs from the adapter attached just above.
        binding?.tabsLayout?.setupWithViewPager(binding?.viewPager)
        binding?.setHeaderViewModel(profileViewModel?.headerViewModel)
        binding?.setOverlayData(profileViewModel?.overlayData)
        binding?.setRefreshing(profileViewModel?.loadingLiveData)

        // Gives the optional highlight view a red fill with a white nano-width stroke and
        // base-spacing corners.
        view.findViewById<View>(R.id.highlight)?.let {
            val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            ViewUtils2.setBackgroundWithStroke(
                it,
                ResourceUtils.getColor(R.color.sushi_red_500),
                cornerRadius,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
            )
        }

        with(profileViewModel) {
            // Every observer is bound to viewLifecycleOwner, so it stops with the view and is
            // registered afresh for each new view.
            this?.loadedEvent?.observe(viewLifecycleOwner, ProfileEditObserver(this@ProfileFragment, 0))
            this?.editEvent?.observe(viewLifecycleOwner, ProfileEditObserver(this@ProfileFragment, 1))
            this?.tabsLiveData?.observe(
                viewLifecycleOwner,
                ProfileDataObserver(this@ProfileFragment, 0))
            this?.foodieEvent?.observe(viewLifecycleOwner, ProfileDataObserver(this@ProfileFragment, 1))
            // A share request from the view model takes the same path as the toolbar share action.
            this?.shareEvent?.observe(viewLifecycleOwner, { shareProfile() })
            this?.refreshEvent?.observe(viewLifecycleOwner, { pullToRefreshHelper.refresh() })
            this?.followersEvent?.observe(viewLifecycleOwner, ProfileListObserver(this@ProfileFragment, 0))
            this?.subzoneEvent?.observe(viewLifecycleOwner, ProfileListObserver(this@ProfileFragment, 1))
            this?.userEvent?.observe(viewLifecycleOwner, ProfileActionObserver(this@ProfileFragment, 1))
            this?.deeplinkEvent?.observe(
                viewLifecycleOwner,
                { data -> handleDeeplink(data) })
            this?.closeEvent?.observe(viewLifecycleOwner, ProfileActionObserver(this@ProfileFragment, 0))
            this?.settingsEvent?.observe(viewLifecycleOwner, ProfileMediaObserver(this@ProfileFragment, 0))
            this?.foodieUserEvent?.observe(viewLifecycleOwner, ProfileStatsObserver(this@ProfileFragment, 1))
            this?.profileUrlEvent?.observe(viewLifecycleOwner, ProfileHeaderObserver(this@ProfileFragment, 1))
            // A finished load (false) restores the app bar behaviour and runs a deferred refresh.
            this?.loadingLiveData?.observe(viewLifecycleOwner, ProfileHeaderObserver(this@ProfileFragment, 0))
            // Redraws the thumbnail header whenever the profile image changes.
            this?.profileImage?.observe(
                viewLifecycleOwner,
                headerObserver
            )
            // Starts the profile load; swipe-to-refresh calls this again later.
            this?.fetchData()
        }

        (viewBinding as UserProfileBinding2?)?.root?.findViewById<View>(R.id.status_bar_dummy)?.apply {
            // Sizes the placeholder view to the status bar height so the content starts below the
            // bar.
            layoutParams?.height = ViewUtils.getStatusBarHeight()
        }
        val toolbar = binding?.root?.findViewById<Toolbar?>(R.id.toolbar)
        val appbarLayout: AppBarLayout? = binding?.root?.findViewById(R.id.app_bar_layout)
        val swipeRefreshLayout: SwipeRefreshLayout? = binding?.root?.findViewById(R.id.swipe_refresh_layout)

        // Offset 0 means the app bar is fully expanded; any other offset disables pull-to-refresh
        // so the drag goes to the app bar.
        appbarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            swipeRefreshLayout?.isEnabled = verticalOffset == 0
        })
        swipeRefreshLayout?.let { s ->
            s.setOnRefreshListener {
                // Reloads through the view model; the refreshing state is bound to loadingLiveData
                // in the layout binding above.
                profileViewModel?.fetchData()
            }
        }

        val toolbarView = ZToolBar(context, ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION).also { z ->
            profileViewModel?.actionSheetEvent?.observe(viewLifecycleOwner, { data ->
                data?.let { z.handleActionSheetClick(it) }
            })
            toolbar?.addView(z)

            val userTabsParent = getFromParent(UserTabsParent::class.java)
            // Icon type 2 when the parent asks for a back button, otherwise 0, including when
            // there is no parent.
            z.setLeftIconType(
                userTabsParent?.run {
                    if (showBackButton()) 2 else 0
                } ?: 0
            )
            z.setOnLeftIconClickListener {
                // Without a UserTabsParent the left icon tap does nothing.
                userTabsParent?.onBackList()
            }
            z.setLeftIconVisible(true)
            z.setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
            z.setCustomToolbarColor(ResourceUtils.getColor(R.color.color_transparent))
            z.setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_white))

            //check for logged in user
            if (!CommonLib.isLoggedIn() && userTabsParent?.showToolbarActions() != true) {
                // Reached for logged-out users unless the parent asks for toolbar actions: the
                // second action is hidden and the toolbar is painted black with white icons.
                z.setSecondActionVisibility(View.GONE)
                z.setCustomToolbarColor(ResourceUtils.getColor(R.color.sushi_black))
                z.setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_white))

            } else {
                // Same resolution as at the top of onViewInflated, so an absent argument means the
                // logged-in user's own profile.
                val userId = arguments?.getInt("USER_ID_BUNDLE_KEY", PreferencesManager.getUserId()) ?: PreferencesManager.getUserId()
                //condition for the logged in user's own profile
                if (userId == PreferencesManager.getUserId()) {
                    // A menuState value delivered after the fixed setup below replaces the first
                    // icon and, when it has a shareIcon, reveals the second action, overriding the
                    // share icon and the hidden second action set there.
                    profileViewModel?.menuState?.observe(viewLifecycleOwner, { value ->
                        value?.menuIcon?.let {
                            z.setFirstActionIconFontSource(it)
                        }
                        value?.shareIcon?.let {
                            z.run {
                                setSecondActionIconFontSource(it)
                                setSecondActionVisibility(View.VISIBLE)
                            }
                        }
                    })
                    // Constructed for its side effects with a listener tied to the toolbar; the
                    // instance is not kept.
                    context?.let { c ->
                        PushReceiver(c, this@ProfileFragment, ProfileReceiverListener(this@ProfileFragment, z))
                    }
                    // resolved here but not applied to the toolbar
                    val bellIcon: String = ResourceUtils.getString(R.string.icon_font_bell_fill)
                    z.setFirstActionIconFontSource(ResourceUtils.getString(R.string.icon_font_share_thick))
                    z.setFirstActionVisibility(View.VISIBLE)
                    z.setSecondActionVisibility(View.GONE)
                    // Both actions share, so whichever icon menuState puts in either slot still
                    // shares the profile.
                    z.setOnFirstActionClickListener {
                        shareProfile()
                    }
                    z.setOnSecondActionClickListener {
                        shareProfile()
                    }
                } else {
                    // On another user's profile only the share action is offered.
                    z.setFirstActionVisibility(View.VISIBLE)
                    z.setFirstActionIconFontSource(ResourceUtils.getString(R.string.icon_font_share_thick))
                    z.setSecondActionVisibility(View.GONE)
                    z.setOnFirstActionClickListener {
                        shareProfile()
                    }
                }
            }
        }

        // setupStatusBar reads this listener's scrollFraction, so the status bar config follows
        // the app bar's collapse state.
        appBarListener = ProfileAppBarListener(toolbarView, getFromParent(StatusBarOwner::class.java))
        appBarListener?.let {
            binding?.root?.findViewById<View>(R.id.app_bar_layout)?.let {
                (it as? AppBarLayout)
            }?.addOnOffsetChangedListener(it)
        }

        // Removes any earlier registration first, so a second inflation without onDestroyView does
        // not leave the old observer on the global observable.
        reviewUserActionObserver?.let { ReviewUserActionObservable.getInstance().deleteObserver(it) }
        reviewUserActionObserver = ProfileUpdateObserver(this).also {
            ReviewUserActionObservable.getInstance().addObserver(it)
        }
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down so the global observable stops calling into
        // this fragment's dead view.
        reviewUserActionObserver?.let { ReviewUserActionObservable.getInstance().deleteObserver(it) }
        reviewUserActionObserver = null
        super.onDestroyView()
    }

    override fun getLayoutResourceId(): Int = R.layout.profile_fragment

    override fun goToTopLevel(): Boolean {
        return true
    }

    override fun setupStatusBar() {
        // Does nothing before onViewInflated has created the listener; a null statusBarListener
        // also skips the update.
        appBarListener?.let {
            it.statusBarListener?.setStatusBarConfig(ProfileAppBarListener.statusBarConfigFor(
                it.scrollFraction
            ))
        }
    }

    companion object {

        /**
         * Tracking data is added only when non-null, so the fragment then reads null. Deeplink
         * params are stored with putSerializable but read back with getString, which works because
         * the stored value is a String.
         */
        fun newInstance(userId: Int, data: TrackingData?, deeplinkParams: String?): ProfileFragment = ProfileFragment().also {
            it.arguments = Bundle().apply {
                putInt("USER_ID_BUNDLE_KEY", userId)
                data?.let { putParcelable("TRACKING_DATA_BUNDLE_KEY", data) }
                putSerializable("DEEPLINK_PARAMS_BUNDLE_KEY", deeplinkParams)
            }
        }
    }
}
