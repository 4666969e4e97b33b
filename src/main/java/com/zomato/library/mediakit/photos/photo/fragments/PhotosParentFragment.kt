/*
 * Shows a restaurant's photos as a tabbed pager with one PhotoFragment per album. onCreateView
 * inflates rootView, and onActivityCreated wraps it in PhotoViews, then fills a PhotoPresenter
 * from the arguments and starts loadPhotos. The presenter answers through the PhotosView methods:
 * showLoader and showErrorState switch the shared empty-state view, and showCategories fills
 * pagerAdapter and picks the start tab. PhotoTabPageListener reads viewHolder and presenter from
 * this fragment.
 */
package com.zomato.library.mediakit.photos.photo.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photo.PhotoConstants
import com.zomato.library.mediakit.photos.photo.PhotoPagerAdapter
import com.zomato.library.mediakit.photos.photo.PhotoPresenter
import com.zomato.library.mediakit.photos.photo.PhotoViews
import com.zomato.library.mediakit.photos.photo.PhotosView
import com.zomato.ui.android.tabs.TabData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse

class PhotosParentFragment : BaseFragment(), PhotosView {

    /**
     * Set in onActivityCreated and null before that, so every use goes through a safe call.
     */
    @JvmField
    var viewHolder: PhotoViews? = null
    @JvmField
    var presenter: PhotoPresenter? = null

    /** Told when the user taps back on the photos screen; null means nobody listens. */
    interface PhotosListener {
        fun onBackClicked()
    }

    var photosListener: PhotosListener? = null
    @JvmField
    var rootView: View? = null
    @JvmField
    var pagerAdapter: PhotoPagerAdapter? = null

    /**
     * The container is visible only while loading, and the error view is hidden, so the loader and
     * the error view are not shown together.
     */
    override fun showLoader(addLoader: Boolean) {
        viewHolder?.apply {
            emptyState?.containerView?.visibility = if (addLoader) View.VISIBLE else View.GONE
            emptyState?.setErrorVisible(false)
            emptyState?.setLoaderVisible(addLoader)
        }
    }

    /**
     * Shows the container with the error view in place of the loader, and a refresh tap reruns
     * presenter.loadPhotos.
     */
    override fun showErrorState(addErrorState: Boolean) {
        viewHolder?.apply {
            emptyState?.containerView?.visibility = View.VISIBLE
            emptyState?.setLoaderVisible(false)
            emptyState?.setErrorVisible(true)
            emptyState?.errorView?.setOnRefreshClickListener {
                presenter?.loadPhotos()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewHolder = PhotoViews(rootView?.findViewById(R.id.root))

        val photoPresenter = PhotoPresenter(this)
        presenter = photoPresenter
        photoPresenter.apply {
            val arguments = arguments

            // Loading needs a res_id key and a non-empty res_name, and without them the error
            // state is shown and no load starts. arguments!! throws if the fragment was created
            // without arguments.
            if (arguments!!.containsKey("res_id") && !TextUtils.isEmpty(arguments.getString("res_name"))) {

                resId = arguments.getInt("res_id")
                resName = arguments.getString("res_name")
                resLocalityVerbose = arguments.getString("res_locality_verbose")
                resThumbImage = arguments.getString("res_thumb_image")
                position = arguments.getInt("position", PhotosParentFragment.DEFAULT_POSITION)
                category = arguments.getString("category")
                photoType = arguments.getString("photo_type", "")
                queryParam = arguments.getString("query_param", "")
                // start the data call here
                loadPhotos()
            } else {
                initModel.showErrorState(true)
            }
        }
        pagerAdapter = PhotoPagerAdapter(childFragmentManager)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.photos_parent_fragment, container, false)
        return rootView
    }

    /**
     * Adds one page per album, in album order, with the album and restaurant details as its
     * arguments. The start tab is the last album whose categoryId equals displayCategory, and the
     * passed position is used if none matches. For example, with albums a, b, c and
     * displayCategory b, currentPosition becomes 1. A null displayCategory is compared as an empty
     * string.
     */
    override fun showCategories(categoryPhotoResponse: CategoryPhotoResponse, position: Int) {
        var currentPosition = position
        val selectedCategory =
            if (categoryPhotoResponse.displayCategory == null) "" else categoryPhotoResponse.displayCategory
        for (index in categoryPhotoResponse.photoAlbums.indices) {
            val album = categoryPhotoResponse.photoAlbums[index]
            if (selectedCategory == album.categoryId) {
                currentPosition = index
            }
            val bundle = Bundle()
            bundle.putSerializable("photo_fragment_data", album)
            bundle.putInt("total_photo_count", album.totalPhotoCount)
            bundle.putInt("res_id", presenter?.resId ?: 0)
            bundle.putString("res_name", presenter?.resName)
            bundle.putString("res_locality_verbose", presenter?.resLocalityVerbose)
            bundle.putString("res_thumb_image", presenter?.resThumbImage)
            bundle.putSerializable("photo_fragment_source", PhotoConstants.Source.PHOTO)
            bundle.putSerializable("photo_type", presenter?.photoType)
            val fragment: Fragment = PhotoFragment()
            fragment.arguments = bundle
            // Pages and titles are appended, so a second call adds to the tabs already present.
            pagerAdapter?.let {
                val name = album.name
                TabData(album.name, null, null)
                it.fragments.add(fragment)
                it.titles.add(name)
            }
        }

        viewHolder?.apply {
            // Setting the offscreen limit to the album count keeps every page alive once it is
            // created.
            viewPager?.offscreenPageLimit = categoryPhotoResponse.photoAlbums.size
            viewPager?.addOnPageChangeListener(PhotoTabPageListener(this@PhotosParentFragment, categoryPhotoResponse))
            viewPager?.setSwipeable(true)
            viewPager?.adapter = pagerAdapter
            tabLayout?.setupWithViewPager(viewPager)

            // A position outside 0 to count minus 1 falls back to the first tab, so with three
            // tabs a position of 5 or -1 opens tab 0.
            viewPager?.setCurrentItem(if (currentPosition >= (pagerAdapter?.count ?: 0) || currentPosition < 0) 0 else currentPosition, true)
        }

        // Reports displayCategory as it was sent, not the id of the album that was picked.
        MediaKit.onPhotoTabShown(
            resId = presenter?.resId ?: 0,
            currentTab = categoryPhotoResponse.displayCategory,
            defaultTab = categoryPhotoResponse.photoAlbums?.let { ListUtils2.getSafely(0, it) }?.categoryId ?: ""
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
