/*
 * Single-album photo screen. It builds a bare FrameLayout container and reads the album from the
 * launch extras. It then adds one PhotoFragment, with the album, its photo count and the
 * restaurant details copied into fragment arguments. On recreation it keeps the fragment that the
 * fragment manager restores.
 */
package com.zomato.library.mediakit.photos.photo

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.library.mediakit.photos.photo.fragments.PhotoFragment
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.zdatakit.restaurantModals.PhotoAlbum

/**
 * Shows one merchant photo album, opened from PhotoAlbumsPage with the extras res_id, res_name,
 * res_locality_verbose, res_thumb_image, position and photo_album; the album's photos are shown by
 * a PhotoFragment.
 */
class MerchantPhotosActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment transaction needs a container with a view id, so one is generated at
        // runtime.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val extras = intent?.extras
        // The safe cast gives null when the extra is missing or has another type. The title is
        // then null and the photo count falls back to 0.
        val album = extras?.getSerializable("photo_album") as? PhotoAlbum
        title = album?.name
        // After recreation the fragment manager restores the fragment under this tag.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        // The test is also true when no fragment exists, so the first launch adds one and a
        // recreation does not add a duplicate.
        if (fragment !is PhotoFragment) {
            val args = Bundle().apply {
                putSerializable("photo_fragment_data", album)
                putInt("total_photo_count", album?.totalPhotoCount ?: 0)
                // Bundle.getInt returns 0 when the key is absent.
                putInt("res_id", extras?.getInt("res_id") ?: 0)
                putString("res_name", extras?.getString("res_name"))
                putString("res_locality_verbose", extras?.getString("res_locality_verbose"))
                putString("res_thumb_image", extras?.getString("res_thumb_image"))
                putSerializable("photo_fragment_source", PhotoConstants.Source.PHOTO)
            }
            ActivityUtils.addFragment(PhotoFragment().apply { arguments = args }, container.id, supportFragmentManager, FRAGMENT_TAG)
        }
    }

    companion object {
        const val FRAGMENT_TAG = "MerchantPhotoFragment"
    }
}
