/*
 * Loads cover photos and tracks which one is chosen. Construction maps the repository's photo
 * stream into coverPhotos, starts the fetch, posts the initial overlay and clears selectionDone,
 * and the hosting fragment observes all of these. Row taps arrive through onImageSelected, which
 * moves the single set flag to the tapped item inside the adapter's own items and then posts
 * selectionDone.
 */
package com.application.zomato.user.cover.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.user.cover.model.CoverPhotosRepository
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.view.renderer.ImageSelectionRenderer
import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.library.zomato.ordering.data.CoverPhoto
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class CoverPhotosViewModel(val repository: CoverPhotosRepository, val listener: CloseListener?) :
    ViewModel(), ImageSelectionItemViewModel.ImageSelectionListener {

    val isBusy: MutableLiveData<Boolean> = MutableLiveData()
    var overlayData: MutableLiveData<NitroOverlayData> = MutableLiveData()
    val adapter by lazy {
        UniversalAdapter(listOf(ImageSelectionRenderer(this)))
    }
    val coverPhotos: LiveData<Resource<CoverPhotosResponse>>

    var selectedImage = ImageSelectionData("", "", 0)

    var selectionDone: MutableLiveData<Boolean> = MutableLiveData()

    init {
        coverPhotos =
            repository.photosLiveData.map {
                if (it != null) {
                    isBusy.postValue(it.status == Resource.Status.LOADING)
                }
                it
            }
        repository.fetchCoverPhotos()
        overlayData.postValue(
            NitroOverlayData().apply {
                sizeType = 1
                overlayType = 2
            }
        )
        selectionDone.postValue(false)
    }

    override fun onImageSelected(imageSelectionData: ImageSelectionData) {
        // Taps are ignored while the fetch is still loading.
        if (repository.photosLiveData.value?.status == Resource.Status.LOADING)
            return

        if (repository.photosLiveData.value?.status == Resource.Status.LOADING)
            return

        // For rows A(1), B(0) and C(0), tapping B clears A, sets B, refreshes positions 0 and 1,
        // and stores B as selectedImage.
        if (imageSelectionData.isSet == 0) {
            val data = adapter.items
            val refData = data?.filterIsInstance<ImageSelectionData>()?.filter { it.isSet == 1 }
            val previouslySet =
                ListUtils2.getItemAtIndex(
                    0,
                    refData)as? ImageSelectionData
            previouslySet?.isSet = 0
            imageSelectionData.isSet = 1
            previouslySet?.apply {
                // indexOf uses data-class equality, which includes isSet, so positions are looked
                // up after the flags change.
                val pos = data?.indexOf(this)!!
                if (pos in data.indices)
                adapter.notifyItemChanged(pos)
            }

            val currentPosition = data?.indexOf(imageSelectionData)!!
            if (currentPosition in data.indices)
                adapter.notifyItemChanged(currentPosition)
            selectedImage = imageSelectionData
        }
        // This is posted even when the tapped item was already set.
        selectionDone.postValue(true)
    }

    interface CloseListener {
        fun close()
    }

}
