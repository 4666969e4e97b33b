/*
 * Plays a video passed in through fragment arguments and lets the user close it. newInstance
 * stores the URI, optional cache key and duration in the arguments. onViewCreated reads them back,
 * tracks an analytics event carrying the duration, and gives the player view a ZBaseVideoData
 * built from the URI and cache key. Clicks on the close icon go to an ActivityClickListener built
 * with this fragment.
 */
package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.android.zmediakit.video.model.ZVideoConfig
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class VideoPreviewFragment : BaseFragment() {

    /**
     * Both views are set only in onViewCreated, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeIcon: ZIconFontTextView
    lateinit var videoPreview: ZomatoVideoPlayerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            closeIcon = findViewById(R.id.close_icon)
            videoPreview = findViewById(R.id.video_preview)
        }

        with(closeIcon) {
            setOnClickListener(ActivityClickListener(this@VideoPreviewFragment, 3))
        }

        // getInt returns 0 when the key is missing, so a fragment built without newInstance tracks
        // "0" as the duration.
        arguments?.let { arguments ->
            AnalyticsTracker.trackEvent("VIDEO_PREVIEW_DIALOG", arguments.getInt(DURATION_EXTRA_KEY).toString(), null, null, 26)
        }

        val cacheKey = arguments?.getString(CACHE_KEY_EXTRA_KEY)
        arguments?.let { arguments ->
            val videoUri = arguments.getString(VIDEO_URI_EXTRA_KEY)
            // Without a URI the player never gets data and stays empty, even if a cache key was
            // passed.
            videoUri?.let {
                val data = ZBaseVideoData()
                data.url = videoUri
                data.cacheKey = cacheKey
                data.videoConfig = ZVideoConfig(ChatUiKitInitHelper.getThemeId(), true)
                videoPreview.setData(data)
            }
        }
    }

    companion object Factory {

        private const val CACHE_KEY_EXTRA_KEY = "cache_key_extra_key"
        private const val DURATION_EXTRA_KEY = "duration_extra_key"
        private const val VIDEO_URI_EXTRA_KEY = "video_uri_extra_key"

        /**
         * cacheKey may be null. The duration is added with putInt after the two string entries.
         */
        fun newInstance(duration: Int, videoUri: String, cacheKey: String?): VideoPreviewFragment {
            return VideoPreviewFragment().apply {
                arguments = android.support.v4.media.d.c(
                    VIDEO_URI_EXTRA_KEY, videoUri,
                    CACHE_KEY_EXTRA_KEY, cacheKey
                ).apply {
                    putInt(DURATION_EXTRA_KEY, duration)
                }
            }
        }
    }
}
