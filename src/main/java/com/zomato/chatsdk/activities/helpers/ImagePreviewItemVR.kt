/*
 * Renders a LocalMediaItemData as one preview page, inflated from pager_image_preview_fragment. An
 * IMAGE item loads into the ImageView. Any other media type passes its uri to the video player as
 * the video url. Only the view that matches the type is left visible.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class ImagePreviewItemVR : ViewRenderer<LocalMediaItemData, ImagePreviewViewHolder>(LocalMediaItemData::class.java) {
    override fun bindView(data: LocalMediaItemData, holder: ImagePreviewViewHolder?) {
        super.bindView(data, holder)
        holder?.apply {
            // Every media type other than IMAGE takes the video branch.
            if (data.mediaType == LocalMediaType.IMAGE) {
                // previewImage!! throws when the inflated layout has no image_preview view.
                ZImageLoader.loadImageWithType(previewImage!!, data.uri, 5, null)
                previewImage?.visibility = View.VISIBLE
                videoPlayerView?.visibility = View.GONE
            } else {
                videoPlayerView?.setData(ZBaseVideoData().apply {
                    this.url = data.uri
                })
                previewImage?.visibility = View.GONE
                videoPlayerView?.visibility = View.VISIBLE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ImagePreviewViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return ImagePreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pager_image_preview_fragment, parent, false)
        )
    }


}
