/*
 * Shows the top of the crystal screen: an animated delivery background and a map, both driven by a
 * view model taken from the host. When the screen becomes visible, it fetches that shared view
 * model and builds the background helper from the binding. It then sends map drags, loads, clicks
 * and marker clicks to the view model and observes the view model's live data to set the map data,
 * zoom, visibility and scale and the background. The animation plays between onStart and onStop,
 * which do nothing while the helper is still null. A walking-directions event opens a Google Maps
 * URL through an ACTION_VIEW intent.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.ServiceLocator
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.databinding.QdFragmentCrystalBaseV2Binding
import com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg.DeliveryBgHelper
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalTopViewModel
import com.zomato.commons.common.EventObserver
import java.util.HashMap
import java.util.Locale

class CrystalTopFragmentV2 : ViewBindingFragment<QdFragmentCrystalBaseV2Binding>() {

    /**
     * Null until onScreenVisible runs, and it stays null if the host is not a ServiceLocator, so
     * every use goes through a safe call.
     */
    internal var viewModel: CrystalTopViewModel? = null
    var deliveryBgHelper: DeliveryBgHelper? = null

    /**
     * Screen tracking is off here: no visit tracking, no instance id, no view model and no extra
     * attributes are reported.
     */
    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.NONE

    override fun getScreenType(): ScreenType = ScreenType.Crystal

    override fun getScreenInstanceId(): String? = null

    override fun getViewModel(): BaseViewModel? = null

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun onStart() {
        super.onStart()
        deliveryBgHelper?.playAnimation()
    }

    override fun onStop() {
        super.onStop()
        deliveryBgHelper?.stopAnimation()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentCrystalBaseV2Binding =
        QdFragmentCrystalBaseV2Binding::inflate

    override fun onScreenVisible() {
        // The view model is shared through the host: the parent fragment, or else the activity.
        viewModel = ((parentFragment ?: context) as? ServiceLocator)?.get(CrystalTopViewModel::class.java)
        // Before this line runs, onStart and onStop find the helper null and do nothing.
        deliveryBgHelper = DeliveryBgHelper(binding.crystalDeliveryBgData)

        binding.mapContainer.mapFragmentContainer.setOnMapDragListener { viewModel?.onMapDragged() }
        binding.mapContainer.mapFragmentContainer.onMapLoadedListener = { viewModel?.onMapLoaded() }
        binding.mapContainer.mapFragmentContainer.onMapClickListener = { viewModel?.onMapClicked() }
        binding.mapContainer.mapFragmentContainer.onMarkerClickListener = { viewModel?.onMarkerClicked() }

        viewModel?.deliveryBgLiveData?.observe(viewLifecycleOwner, Observer { deliveryBgHelper?.setData(it) })
        viewModel?.openGoogleMapsEvent?.observe(viewLifecycleOwner, EventObserver { openGoogleMapsEvent ->
            if (openGoogleMapsEvent == null) return@EventObserver
            // Missing coordinates fall back to 0.0, and Locale.ENGLISH keeps a dot as the decimal
            // separator, so 12.5 is written as 12.500000 rather than 12,500000.
            val destination = String.format(
                Locale.ENGLISH,
                "https://www.google.com/maps/dir/?api=1&destination=%f,%f&travelmode=walking",
                openGoogleMapsEvent.latitude ?: 0.0,
                openGoogleMapsEvent.longitude ?: 0.0
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(destination))
            startActivity(intent)
        })
        viewModel?.resetMapLiveData?.observe(viewLifecycleOwner, Observer {
            binding.mapContainer.mapFragmentContainer.resetZoomLevel()
        })
        viewModel?.mapDataAndPaddingLiveData
            ?.observe(viewLifecycleOwner, Observer { binding.mapContainer.mapFragmentContainer.setMapData(it) })
        viewModel?.shouldShowMap?.observe(viewLifecycleOwner, Observer {
            // Only an explicit true shows the map; false or null hides it with GONE.
            binding.mapContainer.root.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel?.animateMapScale2xTo1x?.observe(viewLifecycleOwner, Observer {
            binding.mapContainer.mapFragmentContainer.animateMapScale2xTo1x(it)
        })
    }

    companion object
}
