/*
 * Handles a tap on one photo in a restaurant photo grid by opening a photo viewer at that photo.
 * The click reads the host's state data, logs a tracking event and turns the adapter position into
 * an index into the view model's photo list. It then branches on the media kit delegate. One path
 * fills the shared PhotoDetailsData singleton and starts PhotoDetailsActivity. The other packs
 * photo ids and page details into a Bundle for the delegate's image gallery.
 */
package com.zomato.library.mediakit.photos.photo.recyclerview.viewholder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.app.MediaKitInitialiserImpl
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photo.fragments.PhotoFragment
import com.zomato.library.mediakit.photos.photo.fragments.PhotoFragmentHost
import com.zomato.library.mediakit.photos.photo.recyclerview.callbacks.PhotoRecyclerHost
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsActivity
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class PhotoDetailsClickListener(
    val owner: PhotoRecyclerHost,
    val clickedImagePosition: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A local copy, so the offset is subtracted without changing the stored value and every
        // click starts from the same constructor position.
        var clickedImagePosition = clickedImagePosition
        // Smart-casts owner for the rest of the method; a host that is not a PhotoFragmentHost
        // throws ClassCastException here.
        owner as PhotoFragmentHost
        val viewModel = owner.state.data

        RestaurantPageJEventTracker.trackPhotoEvent("ResPhotoTapped", viewModel.restaurantId.toString(), "")
        // Example: adapter position 12 with an offset of 2 becomes index 10, the position both
        // viewers receive.
        clickedImagePosition -= viewModel.offset

        if ((MediaKit.delegate as MediaKitInitialiserImpl).shouldOpenOrderPhotoDetails()) {
            // The singleton is created lazily; dataLoaded is reset only for a fresh instance, so
            // an existing instance keeps its flag while its photo data is replaced below.
            if (PhotoDetailsData.instance == null) {
                PhotoDetailsData.instance = PhotoDetailsData()
                PhotoDetailsData.dataLoaded = false
            }
            // ArrayList(viewModel.photos) hands the shared holder its own list instead of the view
            // model's live one.
            PhotoDetailsData.instance!!.updatePhotoData(
                viewModel.restaurantId,
                "order_menu_page",
                viewModel.restaurantName,
                ArrayList(viewModel.photos),
                clickedImagePosition,
                viewModel.totalPhotoCount,
                viewModel.entityType,
                viewModel.filter,
                viewModel.subcategory
            )
            val photoFragment = viewModel.fragment as PhotoFragment
            // LAUNCHING ZOMATO ORDER MEDIAKIT PHOTO DETAILS
            photoFragment.startActivity(Intent(photoFragment.fragmentContext, PhotoDetailsActivity::class.java))
        } else {
            // Both lists are filled in the order of viewModel.photos, so the position index lines
            // up with photo_id_array.
            val photoIdArray = ArrayList<Any?>()
            val photos = ArrayList<ZPhotoDetails>()
            for (container in viewModel.photos) {
                photoIdArray.add(container.photoDetails.id)
                photos.add(container.photoDetails)
            }
            val galleryIntent = Bundle()
            galleryIntent.putString("source", "restaurant_page")
            galleryIntent.putBoolean("fromShowPhotos", true)
            // The restaurant id goes in twice, under restaurant_id and res_id.
            galleryIntent.putInt("restaurant_id", viewModel.restaurantId)
            galleryIntent.putString("restaurant_name", viewModel.restaurantName)
            galleryIntent.putInt("position", clickedImagePosition)
            galleryIntent.putInt("total_photo_count", viewModel.totalPhotoCount)
            galleryIntent.putInt("res_id", viewModel.restaurantId)
            // ArrayList is Serializable, so the id list can go into the Bundle unchanged.
            galleryIntent.putSerializable("photo_id_array", photoIdArray)
            val photoFragment: Fragment = viewModel.fragment as PhotoFragment
            MediaKit.delegate.launchImageGallery(photoFragment.context, galleryIntent)
        }
    }


}
