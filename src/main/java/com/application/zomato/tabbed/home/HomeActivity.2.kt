package com.application.zomato.tabbed.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.application.zomato.R
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.main.MainCommunicator
import com.library.zomato.ordering.databinding.LayoutFloatingVideoFullBinding
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.home.HomeAeroBarHost
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.baseClasses.BaseFragmentInterface
import com.zomato.android.zcommons.baseinterface.BaseActivityInterface
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavBar
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.baseClasses.ActivityHost
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionExecutor
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionObserver
import com.zomato.ui.lib.data.action.ActionResultListener
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.utils.autoscroll.AutoScrollListener
import java.lang.ref.WeakReference
import pip.PIPFullViewModel
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity : LocationActivity(), MainCommunicator,
    HomeFragmentCallbacks, HomeAeroBarHost, BaseActivityInterface, ActivityCallbacks, ActivityHost,
    DeferredDeeplinkBroadcastReceiver.DeeplinkReceivedListener, UploadListener, ActionHandler,
    SharedPreferences.OnSharedPreferenceChangeListener, androidx.lifecycle.p, PIPViewModel.PIPView,
    BottomNavBar.OnTabClickListener, ActionObserver, RefreshActionListener, ListPositionProvider,
    ActionExecutor, AutoScrollListener, ActionCallback, ActionResultListener, AppUpdateListener {

    enum class PIPCollapseStatus {
        VIDEO_TAP,
        AUTO,
        BUTTON,
        BACK_BUTTON
    }

    private lateinit var binding: HomeActivityBinding
    /**
     * The runnable is lazy so the same instance is posted and removed from the handler.
     */
    private val collapseRunnable: Lazy<Runnable> = lazy { Runnable { togglePip(PIPCollapseStatus.AUTO) } }
    private var pagerAdapter: HomeFragmentPagerAdapter? = null
    private var currentTabIndex = 0
    private var hasFloatingTab = false
    private var floatingShown = false
    private var hasPendingFloating = false
    private var isFullVideoSetupPending = false
    private var isGoldFabVisible = false
    private var floatingLocked = false
    private var isPipExpanded = false
    private var animator: Animator? = null

    private var alternateVideoVM: NonContainerVideoAllControlsType1VM? = null
    private var nonContainerVideoVM: NonContainerVideoAllControlsType1VM? = null
    private var floatingVideoBinding: LayoutFloatingVidoeBinding? = null
    private var fullVideoBinding: LayoutFloatingVideoFullBinding? = null
    private var floatingViewData: TabFloatingViewData? = null
    private var mediaOverlay: MediaOverlay? = null
    private var overlayState = 0
    private var lastDetectionTimeMillis: Long? = null

    /**
     * Returns false without any state change when the floating video is GONE. Otherwise it
     * animates between the floating rect and the drawer layout's full area, swaps playback between
     * the two players, and returns true.
     */
    fun togglePip(status: PIPCollapseStatus): Boolean {
        if (binding.floatingVideo.root.visibility == View.GONE) {
            return false
        }
        // Cancel any running expand or collapse before measuring. Otherwise two animators would
        // fight over the same view properties.
        animator?.cancel()
        val collapsedRect = Rect()
        val expandedRect = Rect()
        val globalOffset = Point()
        binding.floatingVideo.root.getGlobalVisibleRect(collapsedRect)
        findViewById<View>(R.id.drawer_layout).getGlobalVisibleRect(expandedRect, globalOffset)
        // Both rects are shifted by the drawer layout's global offset, so they are relative to
        // that layout, which is the space View.X and View.Y animate in.
        collapsedRect.offset(-globalOffset.x, -globalOffset.y)
        expandedRect.offset(-globalOffset.x, -globalOffset.y)
        val startBounds = RectF(collapsedRect)
        val finalBounds = RectF(expandedRect)
        // Widen the start bounds so they keep the aspect ratio of the expanded bounds
        val startScale: Float
        // Pick the axis that limits the fit. If the expanded area is relatively wider than the
        // floating view, heights are matched and the start bounds are widened symmetrically. For
        // example, 1080x1920 final over 270x480 start has equal ratios and gives scale 0.25 with
        // no widening.
        if (finalBounds.width() / finalBounds.height() > startBounds.width() / startBounds.height()) {
            startScale = startBounds.height() / finalBounds.height()
            // Half the width difference goes to each side so the widened rect stays centred on the
            // floating view.
            val deltaWidth = ((finalBounds.width() * startScale - startBounds.width()) / 2).toInt()
            startBounds.left -= deltaWidth
            startBounds.right += deltaWidth
        } else {
            startScale = startBounds.width() / finalBounds.width()
            val deltaHeight = ((finalBounds.height() * startScale - startBounds.height()) / 2f).toInt()
            startBounds.top -= deltaHeight
            startBounds.bottom += deltaHeight
        }
        // The floating view is hidden by alpha and not by visibility. The GONE check above keeps
        // treating it as present, so a later toggle still animates.
        binding.floatingVideo.root.alpha = 0f
        binding.floatingVideoFull.root.visibility = View.VISIBLE
        // The pivot is at the top-left so that scaling combined with X and Y lands the full view
        // exactly on the computed bounds.
        binding.floatingVideoFull.root.pivotX = 0f
        binding.floatingVideoFull.root.pivotY = 0f
        // isPipExpanded still holds the state before this call. True means collapse back to the
        // floating bounds, and false means expand.
        if (isPipExpanded) {
            val set = AnimatorSet()
            // Each animator gets only an end value, so it collapses from wherever the full view
            // currently is.
            val builder = set.play(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.X, startBounds.left))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.Y, startBounds.top))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_X, startScale))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_Y, startScale))
            set.duration = 450L
            set.interpolator = DecelerateInterpolator()
            set.addListener(PipCollapseAnimationListener(this))
            set.start()
            // A pending setup means the video data changed while expanded. Both player views are
            // released and rebound to the current overlay's video, not position-synced.
            if (isFullVideoSetupPending) {
                alternateVideoVM?.stopPlayback()
                val overlay = homeViewModel?.floatingTabData?.floatingViewData as? MediaOverlay
                val media = overlay?.media as? Media
                val videoData = media?.mediaData as? NetworkVideoData
                binding.floatingVideoFull?.layoutVideoBaseIncludeId?.playerView?.let {
                    alternateVideoVM?.releasePlayerView(it)
                }
                binding.floatingVideo.layoutVideoBaseIncludeId.playerView?.let {
                    nonContainerVideoVM?.releasePlayerView(it)
                }
                // The setup runs after the collapse starts, and setupFloatingVideo returns early
                // when floatingLocked is set.
                setupFloatingVideo(fullVideoBinding, videoData)
                setupVideoView(floatingVideoBinding, videoData)
                isFullVideoSetupPending = false
            } else {
                // The expanded player is paused before its resume position is read. The floating
                // player then continues from that point, or from 0 when no position is available.
                alternateVideoVM?.pauseVideo()
                // Carry the playback position over to the other player
                nonContainerVideoVM?.player?.seekTo(
                    alternateVideoVM?.player?.getPlaybackInfo()?.resumePosition ?: 0L
                )
            }
            animator = set
        } else {
            val set = AnimatorSet()
            val builder = set.play(
                ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.X, startBounds.left, finalBounds.left)
            )
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.Y, startBounds.top, finalBounds.top))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_X, startScale, 1f))
            builder.with(ObjectAnimator.ofFloat(binding.floatingVideoFull.root, View.SCALE_Y, startScale, 1f))
            set.duration = 450L
            set.interpolator = DecelerateInterpolator()
            set.addListener(PipExpandAnimationListener(this, finalBounds))
            set.start()
            // This mirrors the collapse path. The floating player is paused and the full-screen
            // player seeks to its position.
            nonContainerVideoVM?.pauseVideo()
            // Carry the playback position over to the other player
            alternateVideoVM?.player?.seekTo(
                nonContainerVideoVM?.player?.getPlaybackInfo()?.resumePosition ?: 0L
            )
            animator = set
        }
        // A pending auto-collapse is cancelled after any manual or automatic toggle so it cannot
        // fire against the new state.
        handler.removeCallbacks(collapseRunnable.value)
        androidx.appcompat.b.Y?.trackingProvider?.trackButtonClick(
            mediaOverlay?.expandButton,
            mapOf(
                Pair("var2", (!isPipExpanded).toString()),
                Pair("var3", playbackPositionMs.toString()),
                Pair("var4", status.toString())
            )
        )
        // The flip happens after tracking and animation setup, which both rely on the previous
        // value.
        isPipExpanded = !isPipExpanded
        return true
    }

    override fun getCurrentFragment(): BaseFragmentInterface? {
        val currentItem = binding.viewPager.currentItem
        // This guards against a current item beyond the adapter's count. The result is null when
        // there is no adapter or the index is out of range.
        val fragment = pagerAdapter?.takeIf { it.count > currentItem }?.getFragmentAt(currentItem)
        return fragment as? BaseFragmentInterface
    }

    /**
     * This binds the full-screen PIP player. It does nothing when the binding or data is null, or
     * while floatingLocked is set.
     */
    private fun setupFloatingVideo(binding: LayoutFloatingVideoFullBinding?, data: NetworkVideoData?) {
        if (binding == null) return
        if (data == null) return
        if (floatingLocked) return

        val viewModel = PIPFullViewModel.getViewModel(WeakReference<PIPViewModel.PIPView>(this)).apply {
            this.fadeAnimator = FadeAnimatorImpl(binding.controlsViewGroup, binding.rewindIcon, binding.forwardIcon)
            this.videoTapCallback = PipVideoTapCallback(this@HomeActivity, this)
            binding.videoSnippetParent.setOnTouchListener(PipVideoTouchListener(this@HomeActivity, this))
        }
        alternateVideoVM = viewModel

        viewModel.setItem(VideoAllControlsType1Data(data))

        val toroPlayerImp = DefaultToroPlayerImplementation(
            binding.layoutVideoBaseIncludeId.playerView,
            alternateVideoVM!!
        )

        // The previously bound view model's PIP animation view is turned off before it is
        // replaced.
        binding.viewModel?.updatePipAnimationView(false)
        binding.viewModel = viewModel

        toroPlayerImp.playerView?.let { playerView ->
            alternateVideoVM!!.setupMediaController(
                playerView,
                VideoAllControlsType1Data(data).apply {
                    this.setThumbBackgroundColor(ResourceUtils.getColor(R.color.sushi_black))
                },
                PlaybackInfo()
            )
        }

        // When expandOnTap is 0, the controls start faded out. Any other value, including null
        // config, shows them at full alpha.
        if (data.snippetVideoConfig?.expandOnTap == 0) {
            viewModel.fadeAnimator?.fadeOut()
        } else {
            viewModel.fadeAnimator?.animateAlpha(1F)
        }
        // The player's overlay frame is always hidden after binding.
        binding.layoutVideoBaseIncludeId.playerView.overlayFrameLayout?.visibility = View.GONE
    }

    override val firstVisiblePosition: Int
        get() {
            // This returns the first fragment reporting a real position. -1 from a fragment is
            // treated as "no list", and -1 overall means none had one.
            for (fragment in supportFragmentManager.fragments) {
                val firstVisiblePosition =
                    (fragment as? ListPositionProvider)?.firstVisiblePosition
                if (firstVisiblePosition != null && firstVisiblePosition != -1) {
                    return firstVisiblePosition
                }
            }
            return -1
        }

    override val lastVisiblePosition: Int
        get() {
            // The same first-match rule applies as for firstVisiblePosition.
            for (fragment in supportFragmentManager.fragments) {
                val lastVisiblePosition =
                    (fragment as? ListPositionProvider)?.lastVisiblePosition
                if (lastVisiblePosition != null && lastVisiblePosition != -1) {
                    return lastVisiblePosition
                }
            }
            return -1
        }

    override val selectedTab: TabEnum?
        get() = pagerAdapter?.tabs?.get(binding.viewPager.currentItem)?.id

    companion object
}
