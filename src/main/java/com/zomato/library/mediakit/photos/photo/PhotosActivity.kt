package com.zomato.library.mediakit.photos.photo

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.library.mediakit.photos.photo.fragments.PhotosParentFragment
import com.zomato.ui.android.utils.ActivityUtils

/**
 * Shows a restaurant's photo albums: hosts PhotosParentFragment with the intent's extras
 * (res_id, res_name, res_locality_verbose, res_thumb_image, position, query_param ...).
 */
class PhotosActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // After recreation the fragment manager restores the fragment under this tag.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment !is PhotosParentFragment) {
            ActivityUtils.addFragment(
                PhotosParentFragment().apply { arguments = intent?.extras },
                container.id,
                supportFragmentManager,
                FRAGMENT_TAG
            )
        }
    }

    companion object {
        const val FRAGMENT_TAG = "PhotosParentFragment"
    }
}
