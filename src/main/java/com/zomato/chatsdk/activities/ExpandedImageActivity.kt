/*
 * Shows one image full screen behind a shared-element enter transition. onCreate postpones the
 * transition and reads the image path and transition name from the extras. It then gives the
 * preview view that name and loads the image. Both the error and ready callbacks resume the
 * transition, so the screen opens whether or not the load succeeds.
 */
package com.zomato.chatsdk.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.zimageloader.ZImageLoader

class ExpandedImageActivity : BaseAppCompactActivity() {

    var imagePath: String? = null
    var transitionName: String? = null
    var closeIcon: ZIconFontTextView? = null
    var imagePreview: ZRoundedImageView? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held until the image loader reports back, so the shared element animates into the loaded
        // image rather than an empty view.
        ActivityCompat.postponeEnterTransition(this)
        AnalyticsTracker.trackEvent("IMAGE_PREVIEW_DIALOG")
        imagePath = intent?.extras?.getString(EXPANDED_IMAGE_PATH)
        transitionName = intent?.extras?.getString(EXPANDED_IMAGE_ANIMATION_TRANSITION_NAME)
        setContentView(R.layout.fragment_expanded_image)

        closeIcon = findViewById(R.id.close_icon)
        imagePreview = findViewById(R.id.image_preview)

        // The close icon calls super.onBackPressed directly, bypassing this class's override.
        closeIcon?.setOnClickListener { super.onBackPressed() }

        // The name must match the caller's shared element for the transition to link the two
        // views.
        imagePreview?.let { ViewCompat.setTransitionName(it, transitionName) }
        // imagePreview!! throws if the layout has no image_preview view.
        ZImageLoader.loadImageWithCallback(
            imagePreview!!,
            null,
            imagePath,
            5,
            object : ZImageLoader.ImageLoadCallback {
                override fun onStart() {}

                override fun onError(view: View?, e: Exception?, failedUrls: List<Throwable>?) {
                    startPostponedEnterTransition()
                }

                override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
                    startPostponedEnterTransition()
                }
            },
        )
    }

    companion object {
        const val EXPANDED_IMAGE_PATH = "image_path"
        const val EXPANDED_IMAGE_ANIMATION_TRANSITION_NAME = "transition_name"
    }
}
