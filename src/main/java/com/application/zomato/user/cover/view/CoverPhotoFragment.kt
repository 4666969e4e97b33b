/*
 * Shows the cover photo list and connects it to its view model. Creating the view sets up data
 * binding and a new CoverPhotosViewModel, which starts a fetch at once. Once the view exists,
 * observers turn fetched photos into list rows, refresh bindings when busy or overlay state
 * changes, and rebuild the options menu after a selection. Row taps reach the view model through
 * its adapter, and close() ends the hosting activity.
 */
package com.application.zomato.user.cover.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.CoverPhotoFragmentBinding
import com.application.zomato.user.cover.model.CoverPhotosRepository
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel.CloseListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.network.Resource

class CoverPhotoFragment : BaseFragment(), CloseListener {
    lateinit var viewModel:CoverPhotosViewModel
    lateinit var binding: CoverPhotoFragmentBinding

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun close() {
        activity?.finish()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_cover_photo, container ,false)
        // The view model is built directly rather than through a provider, so every new view
        // brings a fresh view model and a fresh fetch.
        viewModel = CoverPhotosViewModel(CoverPhotosRepository(), this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetched photos fill the list; once loaded, the loading overlay hides.
        viewModel.coverPhotos.observe(viewLifecycleOwner) { res ->
            res?.data?.photos?.let { photos -> viewModel.adapter.setData(photos.map { ImageSelectionData(it.id, it.url, it.isSet) }) }
            // Sets overlayType to 0 on the same overlay object and assigns it back, so the overlay
            // observer fires and rebinds.
            if (res?.status == Resource.Status.SUCCESS) viewModel.overlayData.value = viewModel.overlayData.value?.apply { overlayType = 0 }
        }
        viewModel.isBusy.observe(viewLifecycleOwner) { binding.invalidateAll() }
        viewModel.overlayData.observe(viewLifecycleOwner) { binding.invalidateAll() }
        viewModel.selectionDone .observe(viewLifecycleOwner) { if (it == true) activity?.invalidateOptionsMenu() }
    }

}
