/*
 * Shows a single photo or video full screen. The item arrives as a serialized
 * CameraPreviewItemData in the fragment arguments. Once the view exists, the fragment reports the
 * item's URI and then fills the media container with either a ZomatoVideoPlayerView or a
 * ZRoundedImageView sized to match the parent. The close icon finishes the whole host activity.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.PreviewItemDataType
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.android.zmediakit.video.model.ZVideoConfig
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.zimageloader.ZImageLoader

class MediaPreviewFragment : Fragment() {

    private var closeIcon: ZIconFontTextView? = null
    private var mediaContainer: LinearLayout? = null

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_media_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = this.view?.findViewById(R.id.close_icon)
        mediaContainer = this.view?.findViewById(R.id.media_container)
        closeIcon?.setOnClickListener {
            // This finishes the host activity itself, not only this fragment.
            activity?.finish()
        }
        // A missing argument or a value of another type gives null, so nothing is reported and the
        // container stays empty.
        val previewData =
            arguments?.getSerializable("media_bubble_data_key") as? CameraPreviewItemData
        previewData?.let {
            // The URI is reported before any media view is built, and it is reported even when no
            // context is available.
            com.zomato.android.zmediakit.init.communicator.onMediaPathReceived(it.uri)
            // add the media to container
            context?.let {
                if (previewData.previewItemDataType == PreviewItemDataType.VIDEO) {
                    // create the video player
                    val videoPlayerView = ZomatoVideoPlayerView(it)
                    mediaContainer?.addView(
                        videoPlayerView,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )

                    val videoData = ZBaseVideoData().apply {
                        url = previewData.uri
                        // With arguments present, getInt gives 0 for a missing color key; with no
                        // arguments at all, null is passed.
                        videoConfig = ZVideoConfig(
                            arguments?.getInt("primary_color_key"),
                            true
                        )
                    }

                    videoPlayerView.setData(videoData)
                } else {
                    // add the image to the container
                    val imageView = ZRoundedImageView(it)
                    // The image load starts before the view is attached to the container.
                    ZImageLoader.loadImageWithType(
                        imageView,
                        previewData.uri,
                        5,
                        null
                    )
                    mediaContainer?.addView(
                        imageView,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
        }
    }
}
