/*
 * Hosts a full-screen video player. The static start helper packs the video, playback position,
 * current sound state, source page type, resource id and landscape flag into a parcelable extra
 * and launches the activity. onCreate reads that extra back, goes immersive, optionally locks
 * landscape and adds the player fragment under the tag "fragment_tag". Back press and the
 * "fragment_tag" string callback both turn sound off again if it was off before opening, take a
 * result intent from that fragment and finish with RESULT_OK. The fragment's tracking callbacks
 * are forwarded to VideoAnalytics, using 0 for resId and -1 for page type when page data is
 * absent.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager

import com.application.zomato.R
import com.application.zomato.tabbed.home.DelayedTask
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.android.zvideo.VideoAnalytics
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

class FullScreenVideoPlayer0Activity :
    ZToolBarActivity(),
    FullScreenVideoPlayer0Fragment.VideoTrackingListener,
    ActivityCallbacks2,
    StringListener {
    companion object {
        /**
         * Returns null when context is null and Unit otherwise; a null info becomes a fresh
         * PlaybackInfo, so the page data never carries a null playback position.
         */
        fun start(
            context: Context?,
            videoData: BaseVideoData?,
            info: PlaybackInfo?,
            previousPageType: Int,
            resId: Int,
            forceLandscapeMode: Int
        ): Unit? {
            return context?.run {
                val intent = Intent(this, FullScreenVideoPlayer0Activity::class.java)
                val pageData = FullScreenVideoPageData()
                pageData.apply {
                    this.videoData = videoData
                    this.playbackInfo = info ?: PlaybackInfo()
                    // Snapshot of the global sound flag as 1 or 0, compared on exit to switch
                    // sound back off if the user turned it on only inside this player.
                    this.previousSoundState =
                        if (VideoPreferences.currentSoundState) 1 else 0
                    this.previousPageType = previousPageType
                    this.resId = resId
                    this.forceLandscapeMode = forceLandscapeMode
                }
                intent.putExtra("FullScreenVideoPageData", pageData)
                startActivity(intent)
            }
        }
    }

    var pageData: FullScreenVideoPageData? = null

    /**
     * Only the identifier "fragment_tag" is handled; any other string is ignored and the activity
     * stays open.
     */
    override fun onString(identifier: String) {
        when (identifier) {
            "fragment_tag" -> {
                // Turn sound back off if it was off before the full screen player was opened
                if (VideoPreferences.currentSoundState) {
                    pageData?.run {
                        if (previousSoundState == 0) {
                            VideoPreferences.setPrimaryEnabled(false)
                        }
                    }
                }
                // The intent is null when no FullScreenVideoPlayer0Fragment is registered under
                // the tag, and RESULT_OK is still returned, just without data.
                val intent = (supportFragmentManager.findFragmentByTag(
                    "fragment_tag"
                ) as? FullScreenVideoPlayer0Fragment)?.buildResultIntent()

                setResult(
                    Activity.RESULT_OK,
                    intent
                )
                finish()
            }
        }
    }

    /**
     * Flips the locked orientation: from portrait it requests landscape, from landscape or any
     * other state it requests portrait, so the orientation stops following the sensor afterwards.
     */
    override fun onFullScreenExit() {
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * isAssignableFrom is true only when clazz is StringListener or one of its supertypes (for
     * example Any), so only those requests receive this activity and every other class gets null.
     */
    override fun <T : Any?> get(clazz: Class<T>): T? {
        return if (clazz.isAssignableFrom(StringListener::class.java)) {
            this as? T
        } else {
            null
        }
    }

    /**
     * In landscape with forceLandscapeMode 0, back only rotates to portrait and keeps the player
     * open; with forced landscape (1), a null pageData or portrait, back exits.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (pageData?.forceLandscapeMode == 0) {
                onFullScreenExit()
                return
            }
        }
        if (VideoPreferences.currentSoundState) {
            pageData?.run {
                if (previousSoundState == 0) {
                    VideoPreferences.setPrimaryEnabled(false)
                }
            }
        }

        val intent = (supportFragmentManager.findFragmentByTag(
            "fragment_tag"
        ) as? FullScreenVideoPlayer0Fragment)?.buildResultIntent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake during playback and hides the status and navigation bars before
        // the layout is inflated.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
        setContentView(R.layout.activity_full_screen_video_player0)
        // pageData is null when the extra is missing, and the fragment is then created from null.
        pageData = (
            intent?.getParcelableExtra<FullScreenVideoPageData?>(
                "FullScreenVideoPageData"
            )
                    as? FullScreenVideoPageData
                )

        pageData?.apply {
            // Only the value 1 locks landscape; 0 or any other value leaves the orientation to the
            // device.
            if (forceLandscapeMode == 1) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        val fragmentManager = supportFragmentManager
        fragmentManager.let {
            val fragment =
                fragmentManager?.findFragmentByTag(
                    "fragment_tag"
                )
            // After recreation the fragment manager restores the earlier fragment under the same
            // tag, so adding only when none is found keeps a single player instance.
            if (fragment == null) {
                fragmentManager?.beginTransaction()
                    ?.add(
                        R.id.fragment_holder_container,
                        FullScreenVideoPlayer0Fragment.newInstance(pageData),
                        "fragment_tag"
                    )?.commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (
            supportFragmentManager
                .findFragmentByTag(
                    "fragment_tag"
                ) as? FullScreenVideoPlayer0Fragment
            )
            ?.viewModel?.run {
                // When no player fragment is found nothing is posted and the flag stays unset, so
                // a later resume can still post the task.
                if (!playOnResume) {
                    // Runs only once, after a short delay
                    Handler().postDelayed(DelayedTask(2), 500L)
                    playOnResume = true
                }
            }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can return after dialogs or other windows showed the system bars, so immersive
        // mode is applied again; the flags are distinct bits, so xor gives the same set as the or
        // in onCreate.
        if (hasFocus) {
            val decorView = window.decorView
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                    xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    xor View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    xor View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    xor View.SYSTEM_UI_FLAG_IMMERSIVE
                )
        }
    }

    override fun trackError(data: BaseVideoData) {
        VideoAnalytics.trackError(
            pageData?.resId ?: 0,
            pageData?.previousPageType ?: -1,
            data.url ?: ""
        )
    }

    override fun trackPause(
        videoData: BaseVideoData,
        pauseTime: Long,
        totalDuration: Long,
        regular: Boolean,
        autoPlay: Boolean
    ) {
        // Negative positions are clamped, for example -5 becomes 0, while a duration of -1 becomes
        // an empty string and 30000 becomes "30000".
        var pauseAt = pauseTime
        if (pauseAt <= 0) {
            pauseAt = 0
        }
        var duration = ""
        if (totalDuration >= 0) {
            duration = totalDuration.toString()
        }
        // regular selects the auto-pause event; otherwise the manual-pause event is sent with an
        // extra flag fixed to true.
        if (regular) {
            VideoAnalytics.trackAutoPause(
                pageData?.previousPageType ?: -1,
                pageData?.resId ?: 0,
                videoData.url ?: "",
                pauseAt,
                autoPlay,
                duration
            )
        } else {
            VideoAnalytics.trackManualPause(
                pageData?.previousPageType ?: -1,
                pageData?.resId ?: 0,
                videoData.url ?: "",
                pauseAt,
                autoPlay,
                duration,
                true
            )
        }
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        playTime: Long,
        totalDuration: Long,
        regular: Boolean,
        autoPlay: Boolean
    ) {
        // Same clamping as trackPause: the variable named pauseAt holds the play position, and a
        // negative totalDuration sends an empty duration.
        var pauseAt = playTime
        if (pauseAt <= 0) {
            pauseAt = 0
        }
        var duration = ""
        if (totalDuration >= 0) {
            duration = totalDuration.toString()
        }
        // regular selects the auto-play event; otherwise the manual-play event is sent with the
        // extra flag fixed to true.
        if (regular) {
            VideoAnalytics.trackAutoPlay(
                pageData?.previousPageType ?: -1,
                pageData?.resId ?: 0,
                videoData.url ?: "",
                pauseAt,
                autoPlay,
                duration
            )
        } else {
            VideoAnalytics.trackManualPlay(
                pageData?.previousPageType ?: -1,
                pageData?.resId ?: 0,
                videoData.url ?: "",
                pauseAt,
                autoPlay,
                duration,
                true
            )
        }
    }

    override fun trackSoundToggle(data: BaseVideoData, soundOn: Boolean, durationMs: Long) {
        // Arguments here go resId, url, then page type, an order different from the pause and play
        // calls.
        VideoAnalytics.trackSound(
            pageData?.resId ?: 0,
            data.url ?: "",
            pageData?.previousPageType ?: -1,
            true,
            soundOn,
            durationMs
        )
    }

    override fun trackVideoLag(data: BaseVideoData, lagTime: Long, resolution: String) {
        // Lag time comes first, then url, resId, page type and the resolution string from the
        // fragment.
        VideoAnalytics.trackLag(
            lagTime,
            data.url ?: "",
            pageData?.resId ?: 0,
            pageData?.previousPageType ?: -1,
            resolution
        )
    }
}
