/*
 * Hosts an ExoPlayer StyledPlayerView whose controls come from two inflated layout groups, one
 * that can be hidden and one that cannot. A ZomatoVideoPlayerVm receives this view as its
 * PlayerInteraction, so playback events come back through the on* callbacks, which drive the play,
 * volume, seek-time and seek-bar helpers. Touches toggle the hideable group. A task is posted on a
 * main-thread handler five seconds after playback starts or after controls reappear, and it is
 * cancelled by a touch, a pause or the player becoming ready. Callers pass video data to setData,
 * which colors the seek bar and may start playback.
 */
package com.zomato.android.zmediakit.video.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.application.zomato.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.zomato.android.zmediakit.utils.UiUtils
import com.zomato.android.zmediakit.video.helper.viewhelper.DefaultPlayButtonViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.DefaultSeekBarViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.DefaultSeekTimeViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.DefaultVolumeButtonViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.DefaultZomatoVideoLifecycleHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.LifeCycleHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.PlayButtonViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.SeekBarViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.SeekTimeViewHelper
import com.zomato.android.zmediakit.video.helper.viewhelper.VolumeButtonViewHelper
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

open class ZomatoVideoPlayerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : StyledPlayerView(ctx, attrs, defStyleAttr),
    ZomatoVideoPlayerVm.PlayerInteraction,
    LifecycleObserver,
    ViewRenderer {

    companion object {
        const val ZERO = 0
    }

    /**
     * Created on first use with the application context rather than the view's context, and with
     * this view as the listener for playback callbacks.
     */
    open val viewModel: ZomatoVideoPlayerVm by lazy {
        ZomatoVideoPlayerVm(ctx.applicationContext, this)
    }

    open val lifeCycleHelper: LifeCycleHelper by lazy {
        DefaultZomatoVideoLifecycleHelper(viewModel)
    }

    /**
     * Each helper calls findViewById on first access, so it only finds its control once the
     * inflated groups are children of this view; init adds them before touching any helper.
     */
    open val playButtonViewHelper: PlayButtonViewHelper by lazy {
        val playBtn = findViewById<View>(R.id.zvideo_play)
        DefaultPlayButtonViewHelper(playBtn, viewModel)
    }

    open val volumeButtonViewHelper: VolumeButtonViewHelper by lazy {
        val volumeBtn = findViewById<View>(R.id.zvideo_volume)
        DefaultVolumeButtonViewHelper(volumeBtn, viewModel)
    }

    open val seekTimeViewHelper: SeekTimeViewHelper by lazy {
        val seekTimeBtn = findViewById<View>(R.id.zvideo_seek_time)
        DefaultSeekTimeViewHelper(seekTimeBtn)
    }


    open val seekBarViewHelper: SeekBarViewHelper by lazy {
        val seekBar = findViewById<View>(R.id.zvideo_seekbar)
        DefaultSeekBarViewHelper(seekBar, viewModel)
    }

    /**
     * Bound to the main looper so posts run on the UI thread; removeCallbacksAndMessages(null)
     * clears every pending post, including hideControlsTask.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 5000 ms delay by onPlaying and by onTouchEvent.
     */
    private val hideControlsTask = ImageCornerRunnable(this, 16)

    var hideableGroup: View? = null
    var nonHideableGroup: View? = null

    init {
        // Attribute indices 0 and 1 choose the hideable and non-hideable control layouts, and each
        // falls back to a default layout when unset.
        val typedArray = ctx.theme.obtainStyledAttributes(
            attrs, R.styleable.ZomatoVideoPlayerView, defStyleAttr, defStyleRes
        )
        val controlsLayoutId = typedArray.getResourceId(
            0,
            R.layout.video_hideable_bottom
        )
        val nonHideableControlsLayoutId = typedArray.getResourceId(
            1,
            R.layout.video_non_hideable
        )
        // The TypedArray is recycled only after both ids are read.
        typedArray.recycle()

        // Inside also, the property still holds the previous group, so that group is removed
        // before the new one replaces it and is added as a child.
        hideableGroup =
            LayoutInflater.from(ctx).inflate(controlsLayoutId, null)
                .also {
                    removeView(hideableGroup)
                    hideableGroup = it
                    addView(it)
                }

        nonHideableGroup =
            LayoutInflater.from(ctx).inflate(nonHideableControlsLayoutId, null)
                .also {
                    removeView(nonHideableGroup)
                    nonHideableGroup = it
                    addView(it)
                }

        // Turns off StyledPlayerView's built-in controller, so only the inflated groups act as
        // controls.
        useController = false

        // Controls start styled, with reset time and a disabled seek bar, until onReady enables
        // seeking.
        playButtonViewHelper.applyStyle()
        volumeButtonViewHelper.applyStyle()
        seekTimeViewHelper.resetTime()
        seekBarViewHelper.disable()

        playButtonViewHelper.setClickListener()
        volumeButtonViewHelper.setClickListener()
        seekBarViewHelper.setListener()

        // Unwrap the context until the hosting activity is reached
        var hostContext: Context? = ctx
        // Walks the baseContext chain: reaching a non-wrapper ends with null, and reaching an
        // Activity stops the walk.
        while (true) {
            if (hostContext !is ContextWrapper) {
                hostContext = null
                break
            }
            if (hostContext is Activity || (hostContext as Any) is Fragment) {
                break
            }
            hostContext = hostContext.baseContext
        }
        val activity = hostContext as? AppCompatActivity
        // Lifecycle is observed only for an AppCompatActivity host: the last fragment in its
        // support fragment manager if one exists, otherwise the activity.
        if (activity != null) {
            activity.supportFragmentManager.fragments.lastOrNull()?.lifecycle?.let {
                lifeCycleHelper.observeLifecycle(
                    it
                )
            } ?: lifeCycleHelper.observeLifecycle(activity.lifecycle)
        }
    }


    /**
     * Cancels pending posts so the controls stay up while paused, and shows the hideable group
     * with a play icon.
     */
    override fun onPaused() {
        seekBarViewHelper.onPause()
        handler.removeCallbacksAndMessages(null)
        hideableGroup?.visibility = View.VISIBLE
        playButtonViewHelper.showPlayIcon()
    }

    /**
     * Schedules hideControlsTask five seconds ahead; a touch or pause before then cancels it.
     */
    override fun onPlaying() {
        handler.postDelayed(hideControlsTask, 5000)
        playButtonViewHelper.showPauseIcon()
    }

    override fun onPlaybackEnded() {
    }

    override fun onPositionChanged(position: Long) {
        // Duration falls back to 0 when the view model has no player.
        seekTimeViewHelper.updateTime(position, viewModel.player?.duration ?: 0)
        seekBarViewHelper.updateProgress(position)

    }

    override fun onPlayerError2() {
        playButtonViewHelper.showPlayIcon()
    }

    override fun onDurationChanged(duration: Long?) {
        // Attaches the view model's player to this view once a duration is reported, then sizes
        // the seek bar to that duration.
        player = viewModel.player
        seekBarViewHelper.setMax(duration)
    }

    override fun onReady() {
        // Calls StyledPlayerView.onResume, then enables seeking and drops any pending
        // hideControlsTask post.
        super.onResume()
        seekBarViewHelper.setEnabled(true)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBuffering() {

    }

    override fun onVolumeChanged2(volume: Float) {
        // Only exactly 0f counts as muted; any other volume, such as 0.01f, shows the sound-on
        // icon.
        if (volume == 0f) {
            volumeButtonViewHelper.showSoundOff()
        } else {
            volumeButtonViewHelper.showSoundOn()
        }
    }

    override fun onSeekCompleted() {
        // After a seek the view resumes, the hideable group is shown and the seek bar is enabled
        // again.
        super.onResume()
        hideableGroup?.visibility = View.VISIBLE
        viewModel.player?.duration ?: 0L
        seekBarViewHelper.setEnabled(true)
    }

    override fun onAttachToWindow() {
        lifeCycleHelper.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        lifeCycleHelper.onDetachFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN toggles the hideable group; every event still goes to the superclass.
        if (event.action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacksAndMessages(null)
            if (hideableGroup?.visibility == VISIBLE) {
                hideableGroup?.let {
                    UiUtils.setVisibilityAnimated(it, GONE)
                }
            } else {
                hideableGroup?.let {
                    UiUtils.setVisibilityAnimated(it, VISIBLE)
                }

                // The delayed post is armed again only while playing, so controls revealed on a
                // paused video stay visible.
                if (viewModel.isPlaying()) {
                    handler.postDelayed(hideControlsTask, 5000)
                }
            }
        }
        return super.onTouchEvent(event)
    }


    fun setData(videoData: ZBaseVideoData) {
        // A controlsColor in the config wins; with no config or a null color, the theme's
        // themeColor500 is used.
        val color = videoData.videoConfig?.controlsColor
            ?: ThemeUtils.getThemeColor(R.attr.themeColor500, context)
        seekBarViewHelper.setColor(color)
        viewModel.videoData = videoData
        // Each new video starts from position 0.
        viewModel.startPosition = 0
        // autoPlay must be true; null or false leaves playback to the play button. The pause icon
        // is set before play so the button matches the state being entered.
        if (videoData.videoConfig?.autoPlay == true) {
            playButtonViewHelper.showPauseIcon()
            viewModel.play()
        }
    }

}
