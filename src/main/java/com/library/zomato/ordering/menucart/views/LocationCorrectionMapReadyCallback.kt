/*
 * When the map is ready, each marker in the map data is drawn as a custom pin bitmap and added to
 * the map, and its coordinate is appended to the shared list held by the ref. That list then feeds
 * a bounds builder, so the camera frames every coordinate in it. Gestures and zoom controls are
 * then switched off, leaving a static preview. The map view and the most recently built icon live
 * in static members of LocationCorrectionPromptFragment, and the fragment must be attached,
 * because requireActivity is called.
 */
package com.library.zomato.ordering.menucart.views

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.core.widget.ImageViewCompat
import com.application.zomato.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.data.map.MarkerData
import kotlin.jvm.internal.Ref

/**
 * latLng is a Ref.ObjectRef, so the caller and this callback share one list: coordinates added
 * here are visible to the caller, and any entries already in it are also framed by the camera.
 */
class LocationCorrectionMapReadyCallback(
    val fragment: LocationCorrectionPromptFragment,
    val mapData: MapData?,
    val latLng: Ref.ObjectRef<MutableList<LatLng>>
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        var numberOfMarkers: Int?
        val promptFragmentWeakReference = fragment
        val mapDataReference = mapData
        val latLngObjectReference = latLng
        LocationCorrectionPromptFragment.mapView?.initMap(googleMap)
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity at this point.
        MapsInitializer.initialize(promptFragmentWeakReference.requireActivity())
        if (googleMap != null) {
            numberOfMarkers = mapDataReference?.markerList?.size
            // Null map data or a null marker list counts as zero markers; if the shared list is
            // also empty, builder.build() below throws and the catch falls back to the default
            // zoom.
            if (numberOfMarkers == null) {
                numberOfMarkers = 0
            }
            var i = 0
            while (i < numberOfMarkers) {
                // A marker with no latitude or longitude is placed at 0.0 on that axis.
                val markerData = ListUtils2.getItemAtIndex(i, mapDataReference?.markerList) as? MarkerData
                latLngObjectReference.element?.add(
                    LatLng(
                        markerData?.latitude ?: 0.0,
                        markerData?.longitude ?: 0.0
                    )
                )
                val latLngList = latLngObjectReference.element
                // Reading back at index i assumes the shared list started empty, so that entry i
                // is the coordinate just appended for marker i.
                val latLng = if (latLngList != null) ListUtils2.getItemAtIndex(i, latLngList) as? LatLng else null
                // When this yields null, the non-null assertion at addMarker below throws.
                val markerOptions = if (latLngObjectReference.element != null && latLng != null) {
                    val markerIconData = markerData?.markerIcon
                    val tagData = markerData?.tag
                    val markerView = LayoutInflater.from(promptFragmentWeakReference.context)
                        .inflate(R.layout.layout_correction_flow_marker_pin, null, false)

                    val zImageView = markerView?.findViewById<ZImageView>(R.id.pin_image_view)
                    // The layout must contain pin_image_view, because of the assertion; the pin is
                    // tinted with the marker's bgColor, falling back to sushi_black.
                    ImageViewCompat.setImageTintList(
                        zImageView!!,
                        ColorStateList.valueOf(
                            ViewUtils.getColorOrDefault(
                                promptFragmentWeakReference.context,
                                markerIconData?.bgColor,
                                ResourceUtils.getColor(R.color.sushi_black)
                            )
                        )
                    )
                    // The background and the pin are both resized to size_40 by
                    // nitro_vertical_padding_44, so they overlap exactly in the rendered bitmap.
                    val zImageViewBg =
                        markerView?.findViewById<ZImageView>(R.id.pin_image_view_background)
                    val bgLayout = zImageViewBg?.layoutParams
                    bgLayout?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                    bgLayout?.height = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_44)
                    zImageViewBg?.layoutParams = bgLayout
                    val zImageViewPin =
                        markerView?.findViewById<ZImageView>(R.id.pin_image_view)
                    val pinLayout = zImageViewPin?.layoutParams
                    pinLayout?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                    pinLayout?.height = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_44)
                    zImageViewPin?.layoutParams = pinLayout
                    markerView?.findViewById<ZIconFontTextView>(R.id.pin_icon)
                        ?.setText(markerIconData?.iconData?.code)
                    markerView?.findViewById<ZTag>(R.id.title_ZTag)
                        ?.setText(tagData?.tagText?.text)
                    // The tag takes the same bgColor as the pin, but with the sushi_color_black
                    // fallback.
                    markerView?.findViewById<ZTag>(R.id.title_ZTag)
                        ?.setTagColor(
                            ViewUtils.getColorOrDefault(
                                promptFragmentWeakReference.context,
                                markerIconData?.bgColor,
                                ResourceUtils.getColor(R.color.sushi_color_black)
                            )
                        )
                    // Render the inflated pin layout into a bitmap for the marker icon
                    val iconGenerator = IconGenerator(promptFragmentWeakReference.context)
                    // A transparent background replaces the generator's default bubble, so only
                    // the inflated pin appears in the bitmap.
                    iconGenerator.setBackground(
                        ColorDrawable(
                            ResourceUtils.getColor(R.color.color_transparent)
                        )
                    )
                    iconGenerator.setContentView(markerView)
                    // This static field is overwritten for every marker, so after the loop it
                    // holds the last marker's icon.
                    LocationCorrectionPromptFragment.markerIcon =
                        BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
                    // Anchor (0.5, 1.0) puts the bitmap's bottom centre on the coordinate; a null
                    // tag text gives the title the string "null".
                    MarkerOptions()
                        .position(LatLng(latLng.latitude, latLng.longitude))
                        .icon(LocationCorrectionPromptFragment.markerIcon)
                        .title(tagData?.tagText.toString())
                        .anchor(0.5F, 1.0F)
                } else null
                googleMap.addMarker(markerOptions!!)
                i++
            }
            val builder = LatLngBounds.builder()
            val latLngList = latLngObjectReference.element
            if (latLngList != null) {
                for (latLngItem in latLngList) {
                    builder.include(latLngItem)
                }
            }
            // Fit all markers; fall back to a fixed zoom if the bounds cannot be applied
            try {
                // The bounds are fitted into a box the width of the screen and height282 tall,
                // with map_padding100 of padding, given explicitly rather than taken from the
                // map's laid-out size.
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        ViewUtils.getScreenWidth(),
                        ResourceUtils.getDimension(R.dimen.height282).toInt(),
                        ResourceUtils.getDimension(R.dimen.map_padding100).toInt()
                    )
                )
            } catch (e: Exception) {
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(LocationCorrectionPromptFragment.defaultZoom))
            }
            // All gestures are disabled, so the user cannot pan or zoom the map.
            googleMap.uiSettings.setAllGesturesEnabled(false)
            googleMap.uiSettings.isZoomGesturesEnabled = false
            googleMap.uiSettings.isZoomControlsEnabled = false
        }
    }
}
