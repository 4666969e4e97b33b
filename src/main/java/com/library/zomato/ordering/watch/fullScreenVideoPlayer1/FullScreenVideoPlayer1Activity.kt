/*
 * Shows one video page in full screen with the system bars hidden and the screen kept on, built
 * from page data passed in the launching intent. A FullScreenVideoPlayer1PageVM from PageVmFactory
 * drives the UI through LiveData observers: the browse label and its visibility, the share button,
 * the background gradient, orientation toggles and dismissal. A detail bottom sheet can open only
 * in portrait, and the player is paused before it shows. Every exit path except a forced landscape
 * flip back to portrait ends in finishWithResult, which tracks events, may restore the mute
 * preference and returns the tv show detail data as RESULT_OK.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.databinding.LayoutFullScreenVideoPlayer1Binding
import com.library.zomato.ordering.location.search.ui.HeaderAnimationTask
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.WatchUtils
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import java.lang.ref.WeakReference

class FullScreenVideoPlayer1Activity : BaseAppCompactActivity() {

    var binding: LayoutFullScreenVideoPlayer1Binding? = null
    var pageData: FullScreenVideoPlayer1PageData? = null
    var pageVM: FullScreenVideoPlayer1PageVM? = null
    var handler: Handler? = null
    var bottomSheetFragment: TvShowDetailBottomSheetFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The same bar styling runs again in onWindowFocusChanged, so the bars are hidden again
        // whenever the window regains focus.
        ViewUtils.setStatusBarColor(this, R.color.sushi_black)
        StatusBarHelper.hideStatusBar(this)

        window?.let {
            StatusBarHelper.hideSystemBars(this)
            it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        super.onCreate(savedInstanceState)
        binding = LayoutFullScreenVideoPlayer1Binding.inflate(layoutInflater)
        setContentView(binding?.root)
        // A missing or wrongly typed extra leaves pageData null, and every later pageData step
        // then does nothing.
        pageData = intent?.getSerializableExtra("page_data") as? FullScreenVideoPlayer1PageData
        pageData?.let {
            if (it.forceLandscape) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        // A Handler built with no arguments uses the current thread's looper, which is the main
        // one here. It posts the delayed bottom sheet and is cleared in onDestroy.
        handler = Handler()

        binding?.crossButton?.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(this, R.animator.scale_animator)
        binding?.crossButton?.setOnClickListener { finishWithResult() }

        binding?.exoPlay?.let {
            ViewUtils2.setBackgroundWithStroke(
                it,
                resources.getColor(R.color.color_black_alpha_forty_four),
                resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
            )
        }

        binding?.shareButton?.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(this, R.animator.scale_animator)
        binding?.shareButton?.setOnClickListener {
            shareVideo(this)
        }

        binding?.browseButtonX?.setOnClickListener { showBottomSheet() }
        binding?.videoTitleX?.setOnClickListener { showBottomSheet() }
        binding?.videoDescriptionX?.setOnClickListener { showBottomSheet() }

        // ViewModelProvider hands back the same page VM after configuration changes such as the
        // orientation toggles below. Adding it as an observer gives it the activity's lifecycle
        // events.
        val vm = ViewModelProvider(this, PageVmFactory(this)).get(FullScreenVideoPlayer1PageVM::class.java)
        pageVM = vm
        lifecycle.addObserver(vm)

        pageVM?.parentDataLiveData?.observe(this) { data ->
            data?.let {
                binding?.browseButtonX?.setText(it.browseSeries?.text)
            }
        }

        pageVM?.makeVideoLiveData?.observe(this) {
            finishWithResult()
        }

        // The player takes each video (ViewDataObserver kind 10) and the title shows over it (kind 9).
        pageVM?.videoDataLiveData?.observe(this, com.library.zomato.ordering.menucart.views.ViewDataObserver(this, 10))
        pageVM?.titleLiveData?.observe(this, com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher(this, 9))
        pageVM?.overlayLiveData?.observe(this, ValueObserver(this, 0))

        // A second observer on the same data hides the browse button for an errored video. A later
        // refreshEvent with showTimer true can show it again.
        pageVM?.videoDataLiveData?.observe(this) { data ->
            if (data is FullScreenVideoPlayer1Data && data.isErrored) {
                binding?.browseButtonX?.isGone = true
            }
        }

        pageVM?.visibilityLiveData?.observe(this) {
            // Any value other than VISIBLE, such as GONE or INVISIBLE, saves the watch time.
            if (it != View.VISIBLE) pageVM?.saveWatchTime()
        }

        pageVM?.shareDataLiveData?.observe(this) {
            // The share button shows only for a non-null, non-empty value.
            binding?.shareButton?.isVisible = !it.isNullOrEmpty()
        }

        pageVM?.colorLiveData?.observe(this) { data ->
            data?.gradient?.takeIf { !it.colors.isNullOrEmpty() }?.let {
                // The binding has no blurred backdrop view (its layout lacks one), so the
                // gradient that would tint it becomes the page root's background.
                binding?.root?.background = it.getLinearGradientColorDrawable(this, orientation = android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM)
            }
        }

        pageVM?.bottomSheetLiveData?.observe(this) {
            // Comparing with true also treats a null value as no.
            if (it == true) showBottomSheet()
        }

        pageVM?.refreshEvent?.observe(this) { data ->
            (data as? BaseVideoData)?.let {
                // A null showTimer counts as false and hides the button.
                if (it.showTimer == true) {
                    binding?.browseButtonX?.visibility = View.VISIBLE
                    binding?.browseButtonX?.text = it.browseSeries?.text
                } else {
                    binding?.browseButtonX?.visibility = View.GONE
                }
            }
        }

        pageVM?.fullScreenClickEvent?.observe(this) {
            toggleOrientation()
        }

        pageVM?.dismissEvent?.observe(this) {
            finishWithResult()
        }

        pageVM?.thresholdReached?.observe(this) {
            // Stored for finishWithResult, which reads it to decide whether to mute again.
            pageData?.isMutedPreviously = it
        }

        // Turns primary sound on for the time the page is open.
        VideoPreferences.setPrimaryEnabled(true)

        // Starting or being recreated in landscape removes any sheet left over, because the sheet
        // is not allowed in landscape.
        if (isLandscape()) dismissBottomSheet()
    }

    fun showBottomSheet() {
        // Returns before pausing, so in landscape the video keeps playing.
        if (isLandscape()) return
        pageVM?.resumeBlocked = true

        // Pauses the player, then runs the video VM's own pause handling and state refresh before
        // the sheet opens.
        pageVM?.videoVM?.let {
            it.playerHelper?.pausePlayback()
            it.notifyPaused()
            it.actionPause(it.viewModel)
            it.refreshPlayerState()
        }
        // The fragment is built once and reused. Its data comes from the intent's page data first
        // and falls back to the repository's.
        if (bottomSheetFragment == null) {
            val bottomSheetData =
                pageData?.tvShowDetailPageData?.bottomSheetData
                    ?: pageVM?.repository?.pageData?.tvShowDetailPageData?.bottomSheetData
            val tvShowDetailBottomSheetFragment =
                TvShowDetailBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("bottomSheetData", bottomSheetData)
                    }
                }
            bottomSheetFragment = tvShowDetailBottomSheetFragment
            // A weak reference, so the fragment does not keep the page VM alive.
            bottomSheetFragment?.dismissListener = WeakReference(pageVM)
        }
        // An already added sheet is not added twice, although the player has still been paused
        // above.
        if (bottomSheetFragment?.isAdded == true) return
        // Shows the sheet a moment later, once the player has been paused
        handler?.postDelayed(ViewActionRunnable(this, 14), 50)
    }

    fun dismissBottomSheet() {
        try {
            val fragment = supportFragmentManager?.findFragmentByTag("bottomSheetFragmentTag")
            // Only a DialogFragment under the tag whose dialog is showing gets dismissed. The
            // finally block runs removal even if dismiss throws.
            if (fragment is DialogFragment && fragment.dialog?.isShowing == true) {
                fragment.dismiss()
            }
        } catch (e: Exception) {
        } finally {
            removeBottomSheet()
        }
    }

    fun removeBottomSheet() {
        try {
            // Removes the tagged fragment if present. Exceptions, such as committing after the
            // state has been saved, are swallowed.
            supportFragmentManager?.findFragmentByTag("bottomSheetFragmentTag")?.let { fragment ->
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            }
        } catch (e: Exception) {
        }
    }

    fun toggleOrientation() {
        // Records the orientation being left, before the switch.
        pageVM?.repository?.orientation = resources.configuration.orientation
        // Locks the opposite fixed orientation, so after a toggle the screen no longer follows the
        // sensor.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun onBackPressed() {
        if (bottomSheetFragment?.isVisible == true) {
            dismissBottomSheet()
        } else {
            // The value 2 is Configuration.ORIENTATION_LANDSCAPE. A landscape page flips to
            // portrait unless forceLandscape is true. A null pageData makes the comparison false,
            // so the page finishes instead.
            if (resources.configuration.orientation == 2 && pageData?.forceLandscape == false) toggleOrientation() else finishWithResult()
        }
    }

    fun finishWithResult() {
        // Restores the muted state the video had before it was opened in full screen
        if (VideoPreferences.currentSoundState) {
            // Sound is turned off only when it is currently on and the video was muted beforehand.
            pageData?.let { if (it.isMutedPreviously) VideoPreferences.setPrimaryEnabled(false) }
        }
        pageVM?.trackVideoEvents()
        val bundle =
            Intent().apply {
                putExtra(
                    "tv_show_page_data", pageVM?.repository?.pageData?.tvShowDetailPageData
                )
            }
        // Clears the current parent's background and selection before the result is returned.
        pageVM?.getCurrentParentData()?.apply {
            bgColor = null
            isSelected = false
        }
        // The extra may be null when the repository has no detail data.
        setResult(Activity.RESULT_OK, bundle)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed sheet show so that it cannot run after destroy.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Whether the video title stays hidden (LifecycleObserverDispatcher kind 9 hides it even when
     * text is given). A guess: nothing sets it in this version, so the title shows by default.
     */
    var isVideoTitleHidden: Boolean = false

    fun shouldHideVideoTitle(): Boolean = isVideoTitleHidden

    /**
     * The value 2 is Configuration.ORIENTATION_LANDSCAPE. Null resources or configuration give
     * false.
     */
    fun isLandscape(): Boolean = resources?.configuration?.orientation == 2

    companion object Launcher {
        @JvmStatic
        fun shareVideo(activity: FullScreenVideoPlayer1Activity) {
            // The text comes from the current video's shareData. The callback value is tracked
            // together with the player's seekbar state.
            WatchUtils.shareText(
                activity,
                (activity.pageVM?.videoDataLiveData?.value as? FullScreenVideoPlayer1Data)?.shareData?.getSharableText()
            ) {
                VideoV14EventsTracker.trackPlayer1VideoShare(
                    activity.pageVM?.videoVM?.getSeekbarState(),
                    it,
                    activity.pageVM?.getCurrentParentData()?.trackingDataList,
                    activity.pageVM?.getCurrentParentData()?.cleverTapTrackingDataList
                )
            }
        }

        fun start(context: Context, data: FullScreenVideoPlayer1PageData?) {
            context.startActivity(
                Intent(context, FullScreenVideoPlayer1Activity::class.java).apply {
                    // Uses the same page_data key that onCreate reads back.
                    putExtra("page_data", data)
                }
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Skipped while the bottom sheet is visible, so the bars are not hidden over it.
        if (hasFocus && bottomSheetFragment?.isVisible != true) {
            ViewUtils.setStatusBarColor(this, R.color.sushi_black)
            StatusBarHelper.hideStatusBar(this)
            window?.let {
                StatusBarHelper.hideSystemBars(this)
                it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Posting to the decor view runs the task on a later main-thread pass, after onStart
        // returns.
        window.decorView.post(
            HeaderAnimationTask(
                this,
                5
            )
        )
    }
}
