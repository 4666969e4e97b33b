/*
 * Reacts to three kinds of callback in one class: a showcase dialog after a bitmap loads, a
 * deferred provider sent on to two handlers, and placement of a rider info window when the map
 * camera stops. Each override reads owner and extra as its own pair of types, so the object must
 * be built with the pair that matches the callback it is registered for, or the casts throw
 * ClassCastException. The camera-idle path reads and writes state on the CrystalMapFragment owner,
 * including the last anchor it applied.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.application.zomato.red.utils.BitmapLoadListener
import com.application.zomato.red.webview.FragmentDismissListener
import com.application.zomato.red.webview.GoldWebViewFragment
import com.google.android.gms.maps.GoogleMap
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.zomato.android.zcommons.dialogs.Showcase
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zdatakit.utils.Utils

class CallbackDispatcher(val kind: Int, val owner: Any?, val extra: Any?) : BitmapLoadListener,
	Deferred.DeferredHandler<Any>, GoogleMap.OnCameraIdleListener {

	/**
	 * Expects owner to be a GoldWebViewFragment and extra a ShowcaseViewObject; shows nothing if
	 * the activity is invalid or the fragment has no context, and a null bitmap gives a dialog
	 * with no drawable.
	 */
	override fun onBitmapLoaded(bitmap: Bitmap?) {
		val fragment = owner as GoldWebViewFragment
		val showcaseViewObject = extra as ShowcaseViewObject
		if (!Utils.isActivityInvalid(fragment.activity)) {
			val context = fragment.context
			if (context != null) {
				val dialog = Showcase.createShowcaseDialog(
						context,
						if (bitmap != null) BitmapDrawable(ResourceUtils.appContext.resources, bitmap) else null,
						showcaseViewObject)
				dialog.show()
				// The dismiss listener is attached after show(), wrapping the same fragment that
				// produced the dialog.
				dialog.setOnDismissListener(FragmentDismissListener(fragment))
			}
		}
	}

	/**
	 * Passes the same provider to owner first and then extra, both cast to deferred handlers; if
	 * the first throws, the second is never called.
	 */
	override fun handle(provider: Provider<Any>) {
		val first = owner as Deferred.DeferredHandler<Any>
		val second = extra as Deferred.DeferredHandler<Any>
		first.handle(provider)
		second.handle(provider)
	}

	/**
	 * Picks the quadrant around the rider marker where the info window can sit without overlapping
	 * the restaurant or destination window, then anchors the rider info window there.
	 */
	override fun onCameraIdle() {
		val fragment = owner as CrystalMapFragment
		val map = extra as GoogleMap
		// Nothing is placed unless rider info window data exists.
		if (fragment.riderInfoWindowData != null) {
			val riderInfoMarker = fragment.riderInfoMarker
			// Uses the restaurant marker and view when restaurant data is present, and falls back
			// to the destination marker and view otherwise.
			val restaurantInfoWindow = if (fragment.restaurantWindowData == null) fragment.destinationMarker else fragment.restaurantWindowMarker
			val riderInfoView = fragment.riderInfoView
			val restaurantView = fragment.restaurantWindowView
			val orderDetailsWindow = if (fragment.restaurantWindowData == null) fragment.destinationView else fragment.restaurantWindowView
			val anchorX = fragment.anchorX
			val anchorY = fragment.anchorY
			val restaurantInfoWindowInQuadrant = ArrayList<Boolean>()

			// Bounds come from padding and infoWindowOffsetX, e.g. width 1000 and offset 0.2 give
			// left 200 and right 800.
			val topInfoWindowY = fragment.paddingTop
			val bottomInfoWindowY = ViewUtils2.getScreenHeight() - fragment.paddingBottom
			val leftInfoWindowX = ViewUtils2.getScreenWidth() * fragment.infoWindowOffsetX
			val rightInfoWindowX = ViewUtils2.getScreenWidth() * (1 - fragment.infoWindowOffsetX)

			// Inner vertical band, e.g. top 100, bottom 1100, offset 0.2 give 300 and 900.
			val topRiderInfoWindowY = topInfoWindowY + ((bottomInfoWindowY - topInfoWindowY) * fragment.infoWindowOffsetX)
			val bottomRiderInfoWindowY = topInfoWindowY + ((bottomInfoWindowY - topInfoWindowY) * (1 - fragment.infoWindowOffsetX))

			// These coordinates are the rider marker's screen point, and !! throws if
			// riderInfoMarker is null.
			val restaurantInfoWindowX = map.projection.toScreenLocation(riderInfoMarker!!.position).x
			val restaurantInfoWindowY = map.projection.toScreenLocation(riderInfoMarker!!.position).y

			// Index 0 to 3 records whether the rider's screen position leaves room on that side
			// for quadrants First to Fourth.
			restaurantInfoWindowInQuadrant.add(restaurantInfoWindowX < rightInfoWindowX && restaurantInfoWindowY >= topRiderInfoWindowY)
			restaurantInfoWindowInQuadrant.add(restaurantInfoWindowX >= leftInfoWindowX && restaurantInfoWindowY >= topRiderInfoWindowY)
			restaurantInfoWindowInQuadrant.add(restaurantInfoWindowX >= leftInfoWindowX && restaurantInfoWindowY < bottomRiderInfoWindowY)
			restaurantInfoWindowInQuadrant.add(restaurantInfoWindowX < rightInfoWindowX && restaurantInfoWindowY < bottomRiderInfoWindowY)

			// All four start false and are filled in by the overlap test below.
			var doesRestaurantInfoWindowFitInQuadrant = java.util.ArrayList<Boolean>(4)
			repeat(4) {
				doesRestaurantInfoWindowFitInQuadrant.add(false)
			}

			val riderPixelPositions = ArrayList<List<Pair<Int, Int>>>()
			val riderPoint = map.projection.toScreenLocation(riderInfoMarker!!.position)
			val riderPosX = riderPoint.x
			val riderPosY = riderPoint.y
			val riderInfoWindowHeight = riderInfoView?.height ?: 0
			val riderInfoWindowWidth = riderInfoView?.width ?: 0
			val resInfoWindowHeight = restaurantView?.height ?: 0
			val resInfoWindowWidth = restaurantView?.width ?: 0
			// Corner points the info window would occupy in each quadrant, from the rider position
			// and both window sizes.
			val res1PixelPositions =
					CrystalMapFragment.computeQuadrantCorners(
							CrystalMapFragment.Quadrants.First,
							riderPosX,
							riderPosY,
							riderInfoWindowWidth,
							riderInfoWindowHeight,
							resInfoWindowWidth,
							resInfoWindowHeight
					)
			val res2PixelPositions =
					CrystalMapFragment.computeQuadrantCorners(
							CrystalMapFragment.Quadrants.Second,
							riderPosX,
							riderPosY,
							riderInfoWindowWidth,
							riderInfoWindowHeight,
							resInfoWindowWidth,
							resInfoWindowHeight
					)
			val res3PixelPositions =
					CrystalMapFragment.computeQuadrantCorners(
							CrystalMapFragment.Quadrants.Third,
							riderPosX,
							riderPosY,
							riderInfoWindowWidth,
							riderInfoWindowHeight,
							resInfoWindowWidth,
							resInfoWindowHeight
					)
			val res4PixelPositions =
					CrystalMapFragment.computeQuadrantCorners(
							CrystalMapFragment.Quadrants.Fourth,
							riderPosX,
							riderPosY,
							riderInfoWindowWidth,
							riderInfoWindowHeight,
							resInfoWindowWidth,
							resInfoWindowHeight
					)
			riderPixelPositions.add(res1PixelPositions)
			riderPixelPositions.add(res2PixelPositions)
			riderPixelPositions.add(res3PixelPositions)
			riderPixelPositions.add(res4PixelPositions)

			// Corners of the other window around its anchor, e.g. width 200 and anchorX 0.5 give
			// x−100 and x+100; height 80 and anchorY 1 give y−80 and y. The list stays empty when
			// there is no such marker.
			val destinationInfoWindowPositions = ArrayList<Pair<Int, Int>>()
			if (restaurantInfoWindow != null) {
				val destinationPoint = map.projection.toScreenLocation(restaurantInfoWindow.position)
				val destinationX = destinationPoint.x
				val destinationY = destinationPoint.y
				val height = orderDetailsWindow?.height ?: 0
				val width = orderDetailsWindow?.width ?: 0
				val offsetX = (width * anchorX).toInt()
				val offsetY = (height * anchorY).toInt()
				destinationInfoWindowPositions.add(Pair(destinationX - offsetX, destinationY - offsetY))
				destinationInfoWindowPositions.add(Pair(destinationX + offsetX, destinationY - offsetY))
				destinationInfoWindowPositions.add(Pair(destinationX + offsetX, destinationY + height - offsetY))
				destinationInfoWindowPositions.add(Pair(destinationX - offsetX, destinationY + height - offsetY))
			}

			// A quadrant fits only if arePointsOutside holds both ways, with each corner set
			// tested against the other.
			repeat(4) { i ->
				val riderQuadrantPoints = riderPixelPositions[i]

				doesRestaurantInfoWindowFitInQuadrant[i] =
						CrystalMapFragment.arePointsOutside(riderQuadrantPoints, destinationInfoWindowPositions) &&
								CrystalMapFragment.arePointsOutside(destinationInfoWindowPositions, riderQuadrantPoints)
			}

			var restaurantInfoWindowInExactQuadrant = ArrayList<Int>()
			var quadrantIndexForRestaurantInfoWindow = 0

			// Collects the quadrants that both fit and have screen room.
			doesRestaurantInfoWindowFitInQuadrant.forEachIndexed { index, value ->
				if (restaurantInfoWindowInQuadrant[index] == value) {
					if (value) {
						restaurantInfoWindowInExactQuadrant.add(index)
					}
				}
			}

			// The first such quadrant wins; otherwise the first fitting one; otherwise quadrant 0.
			if (restaurantInfoWindowInExactQuadrant.size > 0) {
				quadrantIndexForRestaurantInfoWindow = restaurantInfoWindowInExactQuadrant[0]
			} else {
				val firstQuadrantFoundWithNoOverlapWithRiderInfoWindow = doesRestaurantInfoWindowFitInQuadrant.indexOfFirst { it }
				quadrantIndexForRestaurantInfoWindow =
						if (firstQuadrantFoundWithNoOverlapWithRiderInfoWindow == -1) 0 else firstQuadrantFoundWithNoOverlapWithRiderInfoWindow
			}

			val targetRestaurantInfoWindowQuadrantToDisplay =
					when (quadrantIndexForRestaurantInfoWindow) {
						0 -> CrystalMapFragment.Quadrants.First
						1 -> CrystalMapFragment.Quadrants.Second
						2 -> CrystalMapFragment.Quadrants.Third
						3 -> CrystalMapFragment.Quadrants.Fourth
						else -> {
							CrystalMapFragment.Quadrants.First
						}
					}

			// With offset 0.2 the anchors are First (1.2, 0), Second (−0.2, 0), Third (−0.2, 1.2)
			// and Fourth (1.2, 1.2), which place the window beyond one corner of the marker.
			val (infoWindowAnchorPushX, infoWindowAnchorPushY) =
					when (targetRestaurantInfoWindowQuadrantToDisplay) {
						CrystalMapFragment.Quadrants.First -> {
							Pair(1 + fragment.infoWindowOffsetX, 0f)
						}
						CrystalMapFragment.Quadrants.Second -> {
							Pair(-1 * fragment.infoWindowOffsetX, 0f)
						}
						CrystalMapFragment.Quadrants.Third -> {
							Pair(-1 * fragment.infoWindowOffsetX, 1 + fragment.infoWindowOffsetX)
						}
						CrystalMapFragment.Quadrants.Fourth -> {
							Pair(1  + fragment.infoWindowOffsetX, 1 + fragment.infoWindowOffsetX)
						}
					}

			// rotationAngle and mapScrollFraction hold the last anchor applied, so the anchor is
			// set and the window shown again only when the anchor changes or the window is hidden.
			if (
					infoWindowAnchorPushX != fragment.rotationAngle ||
					infoWindowAnchorPushY != fragment.mapScrollFraction ||
					riderInfoMarker?.isInfoWindowShown != true
					) {
				fragment.rotationAngle = infoWindowAnchorPushX
				fragment.mapScrollFraction = infoWindowAnchorPushY
				riderInfoMarker?.setInfoWindowAnchor(infoWindowAnchorPushX, infoWindowAnchorPushY)
				fragment.showRiderInfoWindow()
			}
		}
	}
}
