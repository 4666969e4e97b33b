/*
 * Holds one preview page's image and video views, looked up once at construction. Forwards window
 * attach and detach callbacks to the video player when that view exists; the image view needs no
 * such forwarding.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener

class ImagePreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), WindowAttachListener {
    var previewImage: ImageView? = itemView.findViewById(R.id.image_preview)
    var videoPlayerView: ZomatoVideoPlayerView? = itemView.findViewById(R.id.video_preview)

    override fun onAttachToWindow() {
        videoPlayerView?.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        videoPlayerView?.onDetachFromWindow()
    }
}
