/*
 * Shows a product's images as a swipeable pager plus a horizontal thumbnail strip, both fed the
 * same URL list from the arguments. Two listener objects keep them in step: selecting a page
 * scrolls the strip and moves its highlight, and tapping a thumbnail moves the pager. Analytics
 * sees the PDP gallery screen with automatic visit tracking.
 */
package com.daldelia.quickdelivery.ui.screens.pdpGallery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.PdpGalleryFragmentLayoutBinding

class PdpGalleryFragment : ViewBindingFragment<PdpGalleryFragmentLayoutBinding>() {

    companion object {
        /** The activity's extras become the fragment's arguments unchanged; they may be null. */
        fun newInstance(args: Bundle?) = PdpGalleryFragment().apply { arguments = args }
    }

    override fun getScreenInstanceId(): String? = ScreenEventName.PDPGallery.event

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.PDPGallery

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun getBindingInflater() = PdpGalleryFragmentLayoutBinding::inflate

    override fun getViewModel(): BaseViewModel? = null

    /**
     * Read once, on first use. It is null when the arguments are missing or the "model" entry is
     * absent or not a PdpModel; then both adapters get empty lists and no start page is set.
     */
    private val argumentParams by lazy {
        arguments?.getSerializable("model") as? PdpGalleryActivity.PdpModel
    }

    override fun onScreenVisible() {
        val thumbnailAdapter = ThumbnailAdapter(argumentParams?.imageUrls ?: emptyList())
        thumbnailAdapter.listener = ThumbnailClickListener(this)

        binding.recyclerView.adapter = thumbnailAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

        binding.viewPager.adapter = PdpImageAdapter(argumentParams?.imageUrls ?: emptyList())

        // Registered before the jump below, so that jump can reach the thumbnail highlight.
        binding.viewPager.registerOnPageChangeCallback(PdpPageChangeListener(this, thumbnailAdapter))

        argumentParams?.position?.let { binding.viewPager.setCurrentItem(it, false) }

        binding.crossButton.setOnClickListener { activity?.onBackPressed() }

    }
}
