/*
 * Redraws points of interest on a LocationMapFragment's map each time an observed value changes.
 * The mode is fixed at construction: mode 0 only hides the map pin and its message, and any other
 * mode treats the value as a list of POIData. For a list, it first clears the fragment's map,
 * poiMarkers, poiOverlays, title views and viewmodel.locationData. It then draws polygons and
 * markers and, at zoom 15 or closer, adds an invisible text label for each marker to
 * poiTitleContainer and to poiMarkers. Finally it posts a PoiLayoutTask to that container and
 * shows or hides the fragment's content.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.zomato.android.locationkit.data.Coordinate
import com.zomato.android.locationkit.data.POIData
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The observer changes only the fragment it is given and that fragment's binding and viewmodel, so
 * it must be attached after those exist.
 */
class LocationMapFragmentObserver(val fragment: LocationMapFragment, val mode: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            // In this mode the value is ignored, and the map and POI state are left as they are.
            0 -> {
                fragment.binding.pinMapPin.visibility = View.GONE
                fragment.binding.pinMessageLayout.visibility = View.GONE
            }
            else -> {
                // A null value skips all drawing and ends in setContentVisible(false). An empty
                // list clears the map and still shows the content.
                val list = t as List<POIData>?

                // Reset everything drawn for the previous POI list
                fragment.map.clear()
                fragment.poiMarkers.clear()
                fragment.poiOverlays.clear()
                fragment.binding.poiTitleContainer.removeAllViews()
                // Reset here so that only a selected POI in the new list can set it. If no POI is
                // selected it stays null.
                fragment.viewmodel.locationData.value = null

                if (list != null) {
                    // The marker icon is rasterised once per update at the drawable's intrinsic
                    // size, and every marker in this pass shares the same descriptor.
                    val drawable = ResourceUtils.getDrawable(R.drawable.poi_marker)
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                    for (poiData in list) {
                        val latitude = poiData.latitude
                        // A POI without both coordinates, or with isHidden true, draws nothing. A
                        // null isHidden counts as not hidden.
                        if (latitude == null) continue
                        val longitude = poiData.longitude
                        if (longitude == null) continue
                        if (poiData.isHidden == true) continue
                        // A selected POI gets only an outlined polygon, with a darker stroke than
                        // an expanded one. It gets no marker and no label, so it never enters
                        // poiMarkers.
                        if (poiData.isSelected == true) {
                            val arrayList = ArrayList<ZLatLng>()
                            // Polygon vertices missing either coordinate are dropped, and a null
                            // polygon list gives a polygon with no points.
                            for (coordinate in poiData.polygon ?: emptyList<Coordinate>()) {
                                val lat = coordinate.latitude
                                if (lat == null) continue
                                val lng = coordinate.longitude
                                if (lng == null) continue

                                arrayList.add(ZLatLng(lat, lng))
                            }
                            val map = fragment.map
                            val polygonOptions = PolygonOptions()
                            polygonOptions.addAll(arrayList.map { it.toLatLng() })
                            polygonOptions.strokeWidth(3.5f)
                            polygonOptions.strokeColor(ResourceUtils.getColor(R.color.sushi_blue_400))
                            polygonOptions.fillColor(ResourceUtils.getColor(R.color.sushi_blue_500_with_2_alpha))
                            map.addPolygon(polygonOptions)
                            // Each selected POI overwrites this value. If two POIs in the list are
                            // selected, the second one's name remains.
                            fragment.viewmodel.locationData.value = poiData.name
                        } else {
                            val markerOptions =
                                MarkerOptions().position(LatLng(latitude, longitude)).icon(descriptor)
                                    .anchor(0.5f, 0.5f)
                            // An expanded POI gets a lighter polygon, and its marker is made
                            // invisible. The marker is still added so a label can be tied to it.
                            if (poiData.isExpanded == true) {
                                val arrayList2 = ArrayList<ZLatLng>()
                                for (coordinate in poiData.polygon ?: emptyList<Coordinate>()) {
                                    val lat = coordinate.latitude
                                    if (lat == null) continue
                                    val lng = coordinate.longitude
                                    if (lng == null) continue

                                    arrayList2.add(ZLatLng(lat, lng))
                                }
                                val map = fragment.map
                                val polygonOptions = PolygonOptions()
                                polygonOptions.addAll(arrayList2.map { it.toLatLng() })
                                polygonOptions.strokeWidth(3.5f)
                                polygonOptions.strokeColor(ResourceUtils.getColor(R.color.sushi_blue_300))
                                polygonOptions.fillColor(ResourceUtils.getColor(R.color.sushi_blue_500_with_1_alpha))
                                map.addPolygon(polygonOptions)
                                markerOptions.visible(false)
                            }
                            val marker = fragment.map.addMarker(markerOptions)
                            // Labels depend on the camera zoom at the moment the list arrives. At
                            // zoom 14.9 the marker is drawn but gets no label and no poiMarkers
                            // entry, and nothing here adds one when the zoom changes later.
                            if (fragment.map.cameraPosition.zoom >= 15f) {
                                val layoutInflater =
                                    LayoutInflater.from(fragment.getActivity())
                                val inflate =
                                    layoutInflater.inflate(R.layout.poi_layout, null, false)
                                // The label sizes to its text.
                                inflate.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                                val context = fragment.context
                                // If the fragment has no context, this is null and the four arrow
                                // views below are given no image.
                                val arrow1: Drawable? = if (context != null) AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.poi_triangle_white_black
                                )
                                else null
                                val context1 = fragment.context
                                if (context1 != null) AppCompatResources.getDrawable(
                                    context1,
                                    R.drawable.poi_triangle
                                )
                                // All four corner arrows get the same drawable. A missing arrow
                                // view is skipped, unlike the title view below, which is assumed
                                // to exist.
                                val arrow3 = inflate.findViewById<ZImageView>(R.id.top_left_arrow)
                                if (arrow3 != null) arrow3.setImageDrawable(arrow1)
                                val arrow4 = inflate.findViewById<ZImageView>(R.id.top_right_arrow)
                                if (arrow4 != null) arrow4.setImageDrawable(arrow1)
                                val arrow5 = inflate.findViewById<ZImageView>(R.id.bottom_left_arrow)
                                if (arrow5 != null) arrow5.setImageDrawable(arrow1)
                                val arrow6 =
                                    inflate.findViewById<ZImageView>(R.id.bottom_right_arrow)
                                if (arrow6 != null) arrow6.setImageDrawable(arrow1)
                                val blackColor = ResourceUtils.getColor(R.color.sushi_black)
                                inflate.findViewById<ZTextView>(R.id.poi_title_lt).setText(poiData.name)
                                inflate.findViewById<ZTextView>(R.id.poi_title_lt).setTextColor(blackColor)
                                ViewUtils.setRoundedBackground(
                                    inflate.findViewById<View>(R.id.poi_title_lt),
                                    ResourceUtils.getColor(R.color.sushi_white),
                                    ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                                    blackColor,
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                                )
                                // The tag carries the POI id so that the fragment, acting as touch
                                // listener, can tell which label was touched.
                                inflate.setTag(poiData.id)
                                inflate.setClickable(false)
                                inflate.setOnTouchListener(fragment)
                                // Labels start invisible. Nothing in this method makes them
                                // visible again.
                                inflate.setVisibility(View.INVISIBLE)
                                fragment.binding.poiTitleContainer.addView(inflate)
                                // Each entry pairs the map marker with its label, with a starting
                                // orientation of RIGHT and BOTTOM. The !! throws if addMarker
                                // returned null.
                                fragment.poiMarkers.add(
                                    LocationMapFragment.PoiMarker(
                                        marker!!,
                                        inflate,
                                        LocationMapFragment.POIOrientation.RIGHT,
                                        LocationMapFragment.POIOrientation.BOTTOM,
                                        null
                                    )
                                )
                            }
                        }
                    }
                    // Posting queues the task on the UI thread, so it runs after onChanged returns
                    // and after the labels added above are in the container.
                    fragment.binding.poiTitleContainer
                        .post(PoiLayoutTask(fragment, 7))
                    // Reached for any non-null list, including one in which every POI was skipped.
                    fragment.setContentVisible(true)
                }

                if (list == null) fragment.setContentVisible(false)
            }
        }
    }
}
