/*
 * Shows a TV show detail screen: a header image with play and share buttons above an app bar, and
 * a title block over a tab layout and view pager. onCreate binds every view, wires click and
 * offset listeners, then obtains TvShowDetailViewModel and attaches an observer to each of its
 * LiveData streams, which push content into the views. Data arrives one of two ways. The
 * repository fetches it directly, or, when the launching intent asks to forward to the full screen
 * player, that player starts first and its returned page data is posted into the repository result
 * in onActivityResult.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.camera.view.v
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.tabbed.fragment.ScrollOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.library.zomato.ordering.menucart.views.ObserverDispatcher as ViewStateObserver
import com.library.zomato.ordering.order.address.v2.rv.BranchingObserver
import com.library.zomato.ordering.smartmenu.helpers.MultiActionRunnable
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.WatchUtils
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

class TvShowDetailActivity : BaseAppCompactActivity() {
    /**
     * All lateinit views below are assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appbar: AppBarLayout
    lateinit var backButton: ZIconFontTextView
    lateinit var headerImage: ZRoundedImageView
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var playButton: ZIconFontTextView
    lateinit var shareButton: ZIconFontTextView
    lateinit var toolbarTitle: ZTextView
    lateinit var header: View
    lateinit var bottomSheetSubtitle1: ZTextView
    lateinit var bottomSheetSubtitle2: ZTextView
    lateinit var bottomSheetSubtitle3: ZTextView
    lateinit var bottomSheetTitle: ZTextView
    lateinit var separator: View
    lateinit var tvShowBottomSheetHeaderParent: LinearLayout
    lateinit var layoutBottomSheetTabs: View
    lateinit var tabLayout: ZTabsLayout
    lateinit var viewPager: NoSwipeViewPager
    /**
     * Null until onCreate obtains it, so onActivityResult does nothing and shareTvShow passes null
     * tracking lists before then.
     */
    var viewModel: TvShowDetailViewModel? = null

    var unusedCounter = 0
    /**
     * Sets the back, share and title text to the theme's primary text color, switches to a light
     * status bar and fades the title in.
     */
    fun applyLightStyle() {
        backButton.setTextColor(
            ResourceUtils.getColorFromAttr(
                android.R.attr.textColorPrimary
            )
        )
        shareButton.setTextColor(
            ResourceUtils.getColorFromAttr(
                android.R.attr.textColorPrimary
            )
        )
        toolbarTitle.setTextColor(
            ResourceUtils.getColorFromAttr(
                android.R.attr.textColorPrimary
            )
        )
        StatusBarHelper.setLightStatusBar(this)
        NitroClickFeedback.fadeIn(toolbarTitle, false)
    }

    /**
     * Mirror of applyLightStyle with the inverse color, a dark status bar and the title faded out;
     * each call overrides every setting the other made.
     */
    fun applyDarkStyle() {
        backButton.setTextColor(
            ResourceUtils.getColorFromAttr(
                android.R.attr.textColorPrimaryInverse
            )
        )
        shareButton.setTextColor(
            ResourceUtils.getColorFromAttr(
                android.R.attr.textColorPrimaryInverse
            )
        )
        toolbarTitle.setTextColor(
            ResourceUtils.getColorFromAttr(
                android.R.attr.textColorPrimaryInverse
            )
        )
        StatusBarHelper.setDarkStatusBar(this)
        NitroClickFeedback.fadeOut(toolbarTitle)
    }

    /**
     * Scroll-tracking state for the app bar; collapseThreshold starts at -1 until the first offset
     * change computes it, and currentOffset is the app bar's last absolute offset.
     */
    var expandedRatio = 1f
    var collapseThreshold = -1f
    var currentOffset = 0

    /**
     * Acts only on a successful result from the player started in onCreate, and only while the
     * repository result is still LOADING, so data that already arrived is not overwritten; any
     * other request code or a canceled result does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 167 is the request code of the full screen player started from onCreate
        if (requestCode == 167 && resultCode == Activity.RESULT_OK) {
            viewModel?.repository?.let { repository ->
                if (repository.resultLiveData.value?.status == Resource.Status.LOADING) {
                    // A missing extra or one of another type makes the safe cast yield null, which
                    // falls back to fetchDetails instead of posting a result.
                    val responseObject =
                        data?.getSerializableExtra("tv_show_page_data") as? TvShowDetailPageData
                    responseObject?.let {
                        // postValue hands the value to the main thread asynchronously, so
                        // observers see it on a later loop pass, not during this call.
                        repository.resultLiveData.postValue(Resource.success(it))
                    } ?: repository.fetchDetails()
                }
            }
        }
    }

    /**
     * Covers deprecated calls used below such as Resources.getColor(int), getSerializableExtra and
     * startActivityForResult.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_LAYOUT_NO_LIMITS lets the window content extend beyond the screen bounds, under the
        // status bar; it is set before setContentView so the first layout already uses it.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        StatusBarHelper.setLightStatusBar(this)
        setContentView(R.layout.activity_tv_show_detail)
        appbar = findViewById(R.id.appbar)
        backButton = findViewById(R.id.backButton)
        headerImage = findViewById(R.id.headerImage)
        overlay = findViewById(R.id.overlay)
        playButton = findViewById(R.id.playButton)
        shareButton = findViewById(R.id.shareButton)
        toolbarTitle = findViewById(R.id.toolbarTitle)
        header = findViewById(R.id.header)
        // These lookups are scoped to the header and tab subtrees, so each id is resolved only
        // inside that container.
        bottomSheetSubtitle1 = header.findViewById(R.id.bottomSheetSubtitle1)
        bottomSheetSubtitle2 = header.findViewById(R.id.bottomSheetSubtitle2)
        bottomSheetSubtitle3 = header.findViewById(R.id.bottomSheetSubtitle3)
        bottomSheetTitle = header.findViewById(R.id.bottomSheetTitle)
        separator = header.findViewById(R.id.separator)
        tvShowBottomSheetHeaderParent = header.findViewById(R.id.tvShowBottomSheetHeaderParent)
        layoutBottomSheetTabs = findViewById(R.id.layoutBottomSheetTabs)
        tabLayout = layoutBottomSheetTabs.findViewById(R.id.tabLayout)
        viewPager = layoutBottomSheetTabs.findViewById(R.id.viewpager)

        backButton.setStateListAnimator(
            AnimatorInflater.loadStateListAnimator(
                this,
                R.animator.scale_animator
            )
        )
        backButton.setOnClickListener(ClickActionListener(this, 17))
        headerImage.setOnClickListener(SwitchingClickListener(this, 25))
        playButton.setStateListAnimator(
            AnimatorInflater.loadStateListAnimator(
                this,
                R.animator.scale_animator
            )
        )
        playButton.setBackgroundWithStroke(
            resources.getColor(R.color.color_black_alpha_fifty),
            resources.getColor(R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )
        playButton.setOnClickListener(TipsClickHandler(this, 26))

        // Header height is the screen width at a 5:3 ratio
        val tabPosHeight = (ViewUtils.getScreenWidth() / 1.6666666f).toInt()

        // For a 1080 px wide screen, 1080 / 1.6666666 is about 648.00003, which toInt truncates to
        // 648; both posted runnables get this value and run from the message queue after onCreate
        // returns.
        headerImage.post(v(this, tabPosHeight, 2))

        tvShowBottomSheetHeaderParent.post(MultiActionRunnable(this, tabPosHeight, 2))

        // Both listeners are called on each offset change of the app bar and both are given this
        // activity.
        appbar.addOnOffsetChangedListener(TvShowDetailAppBarListener(this@TvShowDetailActivity))
        appbar.addOnOffsetChangedListener(ScrollOffsetListener(this, 3))

        // The safe cast leaves the margin untouched when the title's params are not margin params;
        // the params are assigned back because setting layoutParams is what requests a new layout.
        val marginLayoutParams = bottomSheetTitle.layoutParams as? ViewGroup.MarginLayoutParams
        marginLayoutParams?.marginEnd = bottomSheetTitle.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        marginLayoutParams?.let {
            bottomSheetTitle.layoutParams = it
        }

        overlay.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_black))

        // ViewModelProvider returns the same view model across configuration changes, creating it
        // through the factory only the first time; every observer is tied to this activity's
        // lifecycle and removed when it is destroyed.
        viewModel = ViewModelProvider(this, TvShowDetailViewModelFactory(this))[TvShowDetailViewModel::class.java].also { viewModel ->

            viewModel.overlay.observe(this, TvShowDetailDataObserver(this, 0))

            viewModel.headerImage.observe(this, TvShowDetailMediaObserver(this, 0))

            // Streams declared nullable are observed only when present; the same observer class is
            // reused with a different integer argument for overlay and tabTitles, and for
            // headerImage and fullScreenPageEvent.
            viewModel.bottomSheetData?.observe(this, ObserverDispatcher(this, 20))

            viewModel.isVisible?.observe(this, ViewDataObserver(this, 12))

            viewModel.semiBoldTitle?.observe(this, LifecycleObserverDispatcher(this, 10))

            viewModel.regularTitle?.observe(this, ViewStateObserver(this, 7))

            viewModel.mediumSubtitle?.observe(this, BranchingObserver(this, 6))

            viewModel.mediumBody?.observe(this, ScreenObserver(this, 29))

            viewModel.tabTitles.observe(this, TvShowDetailDataObserver(this, 1))

            viewModel.fullScreenPageEvent?.observe(this, TvShowDetailMediaObserver(this, 1))
        }

        // Only the presence of the forward_to_player_1 extra matters, not its value; the incoming
        // queryParams map is passed on under the different key query_params.
        if (intent.hasExtra("forward_to_player_1")) {
            // The player returns the page data through onActivityResult
            val queryParams = intent.getSerializableExtra("queryParams") as? HashMap<*, *>
            val playerIntent = Intent(this, FullScreenVideoPlayer1Activity::class.java)
            playerIntent.putExtra("query_params", queryParams)
            startActivityForResult(playerIntent, 167)
        } else {
            // Without forwarding, details are fetched at once; the forwarding path defers this to
            // onActivityResult.
            viewModel?.repository?.fetchDetails()
        }
    }

    companion object {
        const val defaultValue = 0
        /**
         * JvmStatic exposes this as a static method to Java callers; it shares the ShareData text
         * and, in the callback, logs the chosen platform with the view model's tracking lists.
         */
        @JvmStatic
        fun shareTvShow(activity: TvShowDetailActivity, shareData: ShareData) =
            WatchUtils.shareText(activity, shareData.getSharableText()) { platform: String ->
                VideoV14EventsTracker.trackPlayer1InfoCollectionShare(
                    platform,
                    activity.viewModel?.trackingList,
                    activity.viewModel?.clevertapTrackingList
                )
            }
    }
}
