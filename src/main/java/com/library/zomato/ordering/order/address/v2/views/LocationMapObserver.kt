/*
 * Draws location data on the map screen of a `LocationMapFragment`, with one Observer whose branch
 * is picked by `kind`. Kind 0 takes `MapData` and clears the fragment's map, lists and title
 * container. It then builds marker entries in `searchResults` and adds icon markers with floating
 * title views, queued in `pendingMarkers`. It posts a `LocationMapCameraRunnable` and draws each
 * aerial path as a labelled dashed arc. Kind 1 widens or collapses the pin title for a nullable
 * String, and any other kind fills the pin message card from a nullable `MessageData`.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.user.drawer.DrawerClickListener
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.zomato.android.locationkit.data.MessageData
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextViewData
import com.zomato.ui.lib.data.map.MapData

/**
 * The emitted value is cast to the type its branch expects: `MapData` for kind 0, `String?` for
 * kind 1 and `MessageData?` otherwise, so a value of another type throws a ClassCastException
 * inside `onChanged`.
 */
class LocationMapObserver(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            // map data: POI markers with titles and aerial paths
            0 -> {
                with(fragment) {
                    // A non-null cast, so a null emission on kind 0 throws instead of clearing the
                    // map.
                    val locationMapData = it as MapData
                    // Everything from the previous emission is cleared first: markers, polylines,
                    // marker lists and overlay views. Without this, repeated emissions would stack
                    // duplicate markers and arcs. `locationData` is reset to null and is set again
                    // at the distance check below only if a marker lies near the camera target.
                    map.clear()
                    poiMarkers.clear()
                    pendingMarkers.clear()
                    binding.poiTitleContainer.removeAllViews()
                    viewmodel.locationData.value = null
                    searchResults.clear()
                    searchSuggestions.clear()
                    // All drawing is inside this check, so aerial paths in `MapData` are ignored
                    // when the marker list is null or empty.
                    if (!locationMapData.markerList.isNullOrEmpty()) {
                        // Entries without a latitude or a longitude are skipped, so
                        // `searchResults` can be shorter than `markerList`, and later indexes
                        // refer to `searchResults`, not to the source list.
                        locationMapData.markerList?.indices?.forEach { index ->
                            if (getSafely(index, locationMapData.markerList)?.latitude != null &&
                                getSafely(index, locationMapData.markerList)?.longitude != null) {
                                // Each kept entry is wrapped with its tag by `promptMarkerData`.
                                // The `!!` calls repeat the lookups already checked on the
                                // previous lines.
                                searchResults.add(ZLatLng(getSafely(index, locationMapData.markerList)?.latitude!!, getSafely(index, locationMapData.markerList)?.longitude!!).let {
                                    LocationMapFragment.promptMarkerData(it, getSafely(index, locationMapData.markerList)?.tag)
                                })
                            }
                        }
                        // Paths are copied unchanged, including ones that lack an endpoint; those
                        // are filtered out only when drawn.
                        locationMapData.aerialPaths?.forEach {
                            searchSuggestions.add(it)
                        }

                        // The marker vector is rasterised once at its intrinsic size into an
                        // ARGB_8888 bitmap, because map marker icons take bitmaps. The one
                        // descriptor is shared by every POI marker in this pass.
                        val vectorDrawable = ResourceUtils.getDrawable(R.drawable.location_correction_poi_marker)
                        val bm = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bm)
                        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                        vectorDrawable.draw(canvas)
                        val bitmap = BitmapDescriptorFactory.fromBitmap(bm)
                        searchResults.forEach {

                            // The anchor of 0.5, 0.5 centres the icon on the coordinate, not its
                            // bottom edge.
                            val marker = map.addMarker(
                                    MarkerOptions()
                                            .position(LatLng(it.latLng.latitude, it.latLng.longitude))
                                            .icon(bitmap)
                                            .anchor(0.5f, 0.5f)
                                            .visible(true))

                            // Screen pixels come from the camera projection at this moment. With
                            // the margins below they place the overlay view's top-left corner on
                            // the marker's pixel, so the positions only match until the camera
                            // moves.
                            val point: Point = map.projection.toScreenLocation(LatLng(it.latLng.latitude, it.latLng.longitude))
                            val view = LayoutInflater.from(activity).inflate(R.layout.poi_layout, null, false)

                            val params = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                            params.leftMargin = point.x
                            params.topMargin = point.y

                            view.layoutParams = params
                            view.findViewById<ZTextView>(R.id.poi_title_lt).text = it.markerTag?.tagText?.text
                            view.findViewById<ZTextView>(R.id.poi_title_lt).setTextColor(ResourceUtils.getColor(R.color.sushi_color_white))
                            // Null when the fragment has no context, in which case the four arrow
                            // images are cleared.
                            val topLeftArrowDrawable = context?.let { ctx ->
                                AppCompatResources.getDrawable(ctx, R.drawable.poi_triangle_white_black)
                            }

                            val solidColor = ViewUtils.resolveColor(
                                    context, it.markerTag?.tagColorData,
                                    ResourceUtils.getColor(R.color.sushi_color_black)
                            )
                            // The tint is applied only without a border colour, so bordered tags
                            // keep the drawable's own colours on the arrows.
                            if (it.markerTag?.borderColor == null) {
                                topLeftArrowDrawable?.setColorFilter(solidColor, PorterDuff.Mode.SRC_ATOP)
                            }
                            // One drawable instance is shared by all four arrow views, so the
                            // colour filter above applies to all of them together.
                            view.findViewById<ZImageView>(R.id.top_left_arrow)?.setImageDrawable(topLeftArrowDrawable)
                            view.findViewById<ZImageView>(R.id.top_right_arrow)?.setImageDrawable(topLeftArrowDrawable)
                            view.findViewById<ZImageView>(R.id.bottom_left_arrow)?.setImageDrawable(topLeftArrowDrawable)
                            view.findViewById<ZImageView>(R.id.bottom_right_arrow)?.setImageDrawable(topLeftArrowDrawable)
                            // Background fill is the tag colour, or black by default. The stroke
                            // uses `borderColor` when set, else the tag colour, else black, with a
                            // corner radius and a pico-sized stroke width.
                            ViewUtils.setRoundedStrokeBackground(
                                    view.findViewById(R.id.poi_title_lt),
                                    ViewUtils.resolveColor(
                                            context,
                                            it.markerTag?.tagColorData,
                                            ResourceUtils.getColor(R.color.sushi_color_black)),
                                    ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                                    ViewUtils.resolveColor(
                                            context,
                                            if (it.markerTag != null) {
                                                if (it.markerTag?.borderColor != null) {
                                                    it.markerTag?.borderColor
                                                } else {
                                                    it.markerTag?.tagColorData
                                                }
                                            } else {
                                                null
                                            },
                                            ResourceUtils.getColor(R.color.sushi_color_black)
                                    ),
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                            )
                            // This sets the final title colour from the tag text's colour, black
                            // by default, replacing the white set a few lines up.
                            view.findViewById<ZTextView>(R.id.poi_title_lt)
                                    .setTextColor(ViewUtils.resolveColor(context,
                                            it.markerTag?.tagText?.color,
                                            ResourceUtils.getColor(R.color.sushi_color_black)
                                    ))
                            view.isClickable = false
                            // Touches on the overlay go to the fragment, which implements the
                            // touch listener.
                            view.setOnTouchListener(fragment)
                            // A marker within 10 m of the camera target is hidden with GONE, and
                            // its text is published to `locationData`. For example, 6 m away gives
                            // GONE and the tag text, while 40 m gives INVISIBLE. If several
                            // markers are that close, the last one in `searchResults` sets the
                            // value.
                            if (SphericalUtil.computeDistanceBetween(it.latLng.toLatLng(), map.cameraPosition.target) <= 10) {
                                view.visibility = View.GONE
                                viewmodel.locationData.value = it.markerTag?.tagText?.text
                            } else {
                                view.visibility = View.INVISIBLE
                            }
                            // Every view is added even when hidden, so the container holds one
                            // child per entry in `pendingMarkers`.
                            binding.poiTitleContainer.addView(view)
                            // Each entry starts with RIGHT and BOTTOM orientation and pairs the
                            // map marker, its overlay view and its data.
                            pendingMarkers.add(LocationMapFragment.PoiMarker(marker!!, view, LocationMapFragment.POIOrientation.RIGHT, LocationMapFragment.POIOrientation.BOTTOM, it))
                        }
                        // The runnable is posted 200 ms later through the container's handler, so
                        // it runs after this loop has added and queued every view.
                        binding.poiTitleContainer.postDelayed(LocationMapCameraRunnable(fragment, 0), 200)
                        pendingMarkers.forEach {
                            // Each queued title gets a `DrawerClickListener` built with code 18,
                            // the fragment and that entry.
                            it.view.setOnClickListener(DrawerClickListener(18, fragment, it))
                        }
                        searchSuggestions.forEach {
                            val polylineOptions = PolylineOptions()
                            // Both endpoints need `source` and `destination`. If either is set but
                            // its latitude or longitude is null, the `!!` calls throw.
                            val fromLatLng = if (it.source != null && it.destination != null) {
                                LatLng(it.source!!.latitude!!, it.source!!.longitude!!)
                            } else {
                                null
                            }
                            val toLatLng = if (it.source != null && it.destination != null) {
                                LatLng(it.destination!!.latitude!!, it.destination!!.longitude!!)
                            } else {
                                null
                            }
                            // Both endpoints are null unless source and destination are both set;
                            // such a path is then skipped.
                            if (fromLatLng == null || toLatLng == null) return@forEach
                            // The label position is the geographic midpoint: half the distance
                            // along the initial heading from the source.
                            val distance = SphericalUtil.computeDistanceBetween(fromLatLng, toLatLng)
                            var heading = SphericalUtil.computeHeading(fromLatLng, toLatLng)
                            val center = SphericalUtil.computeOffset(
                                    fromLatLng,
                                    distance * 0.5,
                                    heading
                            )
                            val textString = it.title?.text

                            val textView = LayoutInflater.from(context).inflate(R.layout.map_distance_text_view, null, false)
                            val rightAngle = 90.0
                            // Turns the heading into text rotation between -90 and 90 degrees. For
                            // example, a heading of -30 gives 60 and a heading of 120 gives 30.
                            val textRotation = when {
                                heading <= 0 && heading >= -180 -> rightAngle + heading
                                heading > 0 && heading <= 180 -> heading - rightAngle
                                else -> heading
                            }
                            val distanceView = textView?.findViewById<TextView>(R.id.distance)
                            distanceView?.rotation = textRotation.toFloat()
                            distanceView?.text = textString

                            // `IconGenerator` renders the inflated label to a bitmap on a
                            // transparent background, and that bitmap becomes a marker centred on
                            // the midpoint.
                            val iconFactory = IconGenerator(context)
                            iconFactory.setBackground(ColorDrawable(ResourceUtils.getColor(R.color.color_transparent)))
                            iconFactory.setContentView(textView)
                            val iconDistance = BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon())
                            map.addMarker(
                                    MarkerOptions().icon(iconDistance).position(center)
                                            .anchor(0.5f, 0.5f)
                            )

                            // dashed arc from source to destination around a centre shifted sideways from the midpoint
                            val hw = 0.1
                            // `hw` sets how far the arc bulges. For a 1000 m path, `offLength` is
                            // 0.99 × 500 / 0.2 = 2475 m and `arcRadius` is 1.01 × 500 / 0.2 = 2525
                            // m. Since sqrt(2475² + 500²) = 2525, the circle passes through both
                            // endpoints and bulges 50 m, which is `hw` times half the chord.
                            val offLength = (1 - hw * hw) * distance * 0.5 / (hw * 2)
                            val arcRadius = (1 + hw * hw) * distance * 0.5 / (hw * 2)
                            // The heading is turned 90 degrees so the circle centre moves sideways
                            // from the chord. For example, 45 becomes 135 and -60 becomes -150.
                            when {
                                heading <= 0 && heading >= -180 -> heading -= rightAngle
                                heading > 0 && heading <= 180 -> heading += rightAngle
                            }
                            // The arc's centre lies `offLength` metres from the midpoint,
                            // perpendicular to the path.
                            val center1 = SphericalUtil.computeOffset(center, offLength, heading)

                            val dotList = arrayListOf<PatternItem>(Dash(30f), Gap(20f))
                            // These are the bearings from the arc centre to each endpoint. Their
                            // difference is split into 100 equal steps.
                            val startDegree = SphericalUtil.computeHeading(center1, fromLatLng)
                            val endDegree = SphericalUtil.computeHeading(center1, toLatLng)
                            val interval = (endDegree - startDegree) / 100

                            // Starting at 1 means the first point is one step past the source
                            // bearing and the last point lands on the destination bearing, giving
                            // 100 points in all.
                            for (i in 1..100) {
                                polylineOptions.add(SphericalUtil.computeOffset(center1, arcRadius, startDegree + (interval * i)))
                            }
                            // Dashes of 30 px with 20 px gaps, 3 px wide. Geodesic is off because
                            // the arc is already sampled densely.
                            polylineOptions.pattern(dotList).width(3f).geodesic(false)
                            map.addPolyline(polylineOptions)
                        }
                    }
                }
            }
            // POI title: expand the pin when a title is present
            1->{
                with(fragment){
                    // Only nullness matters: any String, even an empty one, counts as a title
                    // being present.
                    val locationAvailable = (it as String?) != null
                    val transition = AutoTransition()
                    transition.setDuration(100)
                    // The transition must begin before the layout params change, so that the 100
                    // ms AutoTransition animates the pin between its two sizes.
                    TransitionManager.beginDelayedTransition(binding.poiLayoutV2, transition)
                    if (locationAvailable) {
                        // With a title the pin wraps its content. Without one it collapses to zero
                        // width at the `dimen_11` height.
                        binding.poiTitlePinV2.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        binding.poiTitlePinV2.layoutParams = LinearLayout.LayoutParams(
                                0,
                                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_11))
                    }
                }
            }
            // pin message with optional error section
            else ->{
                // A null message changes nothing, so the card keeps whatever the last non-null
                // message set.
                with(fragment){
                    (it as MessageData?)?.let { message ->
                        binding.pinMessageLayout.visibility = View.VISIBLE
                        // Title, subtitle and error text are set before the error check, so the
                        // error text view is filled even when `errorData` is null.
                        binding.pinTitle.setTextViewData(ZTextData.create(data = message.title))
                        binding.pinSubtitle.setTextViewData(ZTextData.create(data = message.subtitle))
                        binding.pinErrorText.setTextViewData(ZTextData.create(data = message.errorData?.errorText))
                        val radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                        // With error data, the error section takes the first four corner radii and
                        // the message layout the last four. The two halves together form one
                        // rounded card.
                        message.errorData?.let { errorData ->
                            binding.pinMessageErrorTextLayout.visibility =
                                View.VISIBLE
                            context?.let { errorContext ->
                                errorContext.getColor(errorData.errorBgColor)?.toInt()?.let{errorColor->
                                    ViewUtils.setCornerRadiiBackground(
                                        errorColor,
                                        binding.pinMessageErrorTextLayout,
                                        floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                                    )
                                    // The message background and triangle colour are set only
                                    // inside the branch where the error colour resolved. If
                                    // `errorBgColor` gives no colour, both keep their earlier
                                    // values.
                                    context?.let { bgContext ->
                                        bgContext.getColor(message.bgColor)?.toInt()?.let{bgColor->
                                            binding.triangleView.setColor(bgColor)
                                            ViewUtils.setCornerRadiiBackground(
                                                bgColor,
                                                binding.pinMessageTextLayout,
                                                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                                            )
                                        }
                                    }
                                }
                            }
                        } ?: run {
                            // Without error data, the error section is removed and the message
                            // layout gets uniform rounded corners. The triangle takes the same
                            // background colour.
                            binding.pinMessageErrorTextLayout.visibility = View.GONE
                            context?.let { context ->
                                context.getColor(message.bgColor)?.toInt()?.let{bgColor->
                                    binding.triangleView.setColor(bgColor)
                                    ViewUtils.setRoundedBackground(
                                        ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                                        bgColor,
                                        binding.pinMessageTextLayout
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
