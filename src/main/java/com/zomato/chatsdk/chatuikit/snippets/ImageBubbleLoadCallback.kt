/*
 * Keeps an image bubble's visible state in step with an image load: the start callback shows the
 * placeholder with a stop control, success reveals the loaded picture, and failure falls back to
 * the placeholder. Each callback sets the visibility of the bubble's child views itself, so the
 * bubble looks the way the last callback to run left it. All three read the bubble's current data
 * when they run, and the click handlers they register read it again when tapped, so taps act on
 * whatever data the bubble holds at that moment.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.zimageloader.ZImageLoader

class ImageBubbleLoadCallback(val bubbleView : ZiaImageBubbleView) : ZImageLoader.ImageLoadCallback {
    override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
        bubbleView.chatImage.visibility = View.VISIBLE
        bubbleView.placeholderImage.visibility = View.GONE
        bubbleView.progressBar.visibility = View.GONE
        bubbleView.currentData?.let {
            // The play overlay appears only over loaded videos; with no current data it keeps its
            // previous visibility.
            bubbleView.playButton.visibility = if(it.localMediaType == LocalMediaType.VIDEO) View.VISIBLE else View.GONE
            if (it.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED) {
                    bubbleView.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onError(plyImage: View?, ex: Exception?, errorMessages: List<Throwable>?) {
        bubbleView.chatImage.visibility = View.GONE
        bubbleView.placeholderImage.visibility = View.VISIBLE
        bubbleView.playButton.visibility = View.GONE
        // Only a bubble still waiting for download gets a retry control and a failure report;
        // otherwise the failure just leaves the placeholder showing.
        if (bubbleView.currentData?.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED) {
            bubbleView.progressBar.visibility = View.VISIBLE
            bubbleView.currentData?.let {
                bubbleView.interaction?.onImageLoadFailed(it, ex, errorMessages)
            }
            bubbleView.progressBar.setIcon(ImageBubbleProgressBar.Icon.DOWNLOAD_ICON)
            // Tapping re-runs loadImage on the current data, which either starts a new load or
            // shows the download prompt if the data no longer qualifies for loading.
            bubbleView.progressBar.setOnClickListener {
                bubbleView.currentData?.let { data -> bubbleView.loadImage(data) }
            }
        }
    }

    override fun onStart() {
        bubbleView.progressBar.setIcon(ImageBubbleProgressBar.Icon.STOP_ICON)
        // While loading, the progress control acts as a cancel button that reports the current
        // data to the interaction; the load itself is not touched here.
        bubbleView.progressBar.setOnClickListener {
            bubbleView.currentData?.let { data -> bubbleView.interaction?.onImageDownloadCancelled(data) }
        }
        bubbleView.chatImage.visibility = View.GONE
        bubbleView.placeholderImage.visibility = View.VISIBLE
        bubbleView.progressBar.visibility = View.VISIBLE
        bubbleView.playButton.visibility = View.GONE
    }
}
