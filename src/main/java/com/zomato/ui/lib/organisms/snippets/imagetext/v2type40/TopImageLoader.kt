package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.utils.findActivity
import com.zomato.zimageloader.ImageRequestManager

/**
 * Runnable that loads the first top-container image of the snippet into its image view, with the
 * result handled by an ImageLoadTarget bound to the posted data, position and flag.
 */
class TopImageLoader(
    private val snippet: ZV2ImageTextSnippetType40,
    private val data: V2ImageTextSnippetDataType40,
    private val position: Int,
    private val flag: Int
) : Runnable {
    override fun run() {
        // Does nothing if the image view or its context is gone, or if no activity can be found or
        // it is already destroyed.
        snippet.imageView?.context?.let { context ->
            context.findActivity()?.let { activity ->
                if (ListUtils.isActivityDestroyed(activity).not()) {
                    // Clears the previous image first so a recycled view never shows the old
                    // picture while the new one loads.
                    snippet.imageView?.setImageDrawable(null)
                    // The image url comes from the snippet's current data, the target gets the posted data
                    (Glide.with(activity.applicationContext) as ImageRequestManager)
                        .load(ListUtils.getOrNull(0, snippet.data?.topContainer?.images)?.url)
                        .clone() // the shrunk call's own member can't be told; clone() leaves the request as it was
                        .into(
                            ZV2ImageTextSnippetType40.ImageLoadTarget(
                                data,
                                snippet,
                                position,
                                activity,
                                flag
                            )
                        )
                }
            }
        }
    }
}
