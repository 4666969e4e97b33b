/*
 * Glide target that draws a loaded drawable into a V2ImageTextSnippetType70View's image view.
 * Bitmaps larger than the optimized size in the snippet's current data are shrunk first. Anything
 * not rescaled is set unchanged.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class V2ImageTextSnippetType70ImageTarget(val snippet: V2ImageTextSnippetType70View) : CustomTarget<Drawable>() {
    override fun onLoadFailed(drawable: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

        var drawSuccess = false

        when (resource) {

            is BitmapDrawable -> {

                val bitmap = resource.bitmap

                // Both optimized dimensions must be positive. Null data or a missing size counts
                // as 0, which skips scaling.
                if (bitmap != null &&
                    (snippet.currentData?.optimizedBitmapWidth ?: 0) > 0 &&
                    (snippet.currentData?.optimizedBitmapHeight ?: 0) > 0) {

                    var height = bitmap.height
                    var width = bitmap.width

                    // Downscale only when the bitmap exceeds the optimized size in either dimension
                    if (height > snippet.currentData?.optimizedBitmapHeight ?: 0 || width > snippet.currentData?.optimizedBitmapWidth ?: 0) {

                        // Each dimension is replaced by its optimized value, so the aspect ratio
                        // is not kept. With optimized 600x600, a 1200x800 bitmap becomes 600x600,
                        // and a 500x800 bitmap is also stretched to 600x600 because its height
                        // alone exceeds the limit.
                        snippet.currentData?.optimizedBitmapWidth?.let {
                            width = it
                        }

                        snippet.currentData?.optimizedBitmapHeight?.let {
                            height = it
                        }

                        // With filter set to false, the scale uses nearest-neighbour sampling
                        // rather than bilinear filtering.
                        val compressedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)

                        snippet.imageView.setImageBitmap(compressedBitmap)

                        // The bottom gradient is hidden only on this scaled path; the fallback
                        // below leaves its visibility as it was.
                        snippet.bottomGradientView?.visibility = View.GONE

                        drawSuccess = true
                    }
                }
            }
        }


        // The fallback covers non-bitmap drawables, missing or zero optimized sizes, and bitmaps
        // already within bounds.
        if(!drawSuccess) {
            snippet.imageView.setImageDrawable(resource)
        }
    }


    override fun onLoadCleared(drawable: Drawable?) {

    }
}
