/*
 * Full-screen image gallery host that adds pinch-to-zoom and swipe-down-to-close around a fragment
 * placed in the binding's container. Every touch goes first through dispatchTouchEvent, where a
 * ZoomHelper kept in ZoomHelperHolder.sharedHelper holds the zoom state between events. A
 * two-finger touch on a zoomable view moves that view into a full-screen Dialog and leaves a
 * ZoomSnapshotView in its place, and later two-finger moves scale and shift it. When fewer than
 * two pointers remain, an animation brings it back toward its starting screen position. Touches
 * the zoom logic does not consume go to SwipeDownDetector, and a detected downward fling finishes
 * the activity.
 */
package com.daldelia.quickdelivery.ui.screens.pdpGallery

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.extensions.replaceFragment
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.common.custom.ZoomAnimatorListener
import com.daldelia.quickdelivery.common.custom.ZoomAnimatorUpdateListener
import com.daldelia.quickdelivery.common.custom.ZoomHelper
import com.daldelia.quickdelivery.common.custom.ZoomHelperHolder
import com.daldelia.quickdelivery.common.custom.ZoomSnapshotView
import com.daldelia.quickdelivery.common.custom.ZoomViewUtils
import com.daldelia.quickdelivery.databinding.PdpGalleryLayoutBinding
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class PdpGalleryActivity : ViewBindingActivity<PdpGalleryLayoutBinding>() {
    override val bindingInflater: (LayoutInflater) -> PdpGalleryLayoutBinding
        get() = PdpGalleryLayoutBinding::inflate

    /**
     * Created in onCreate; both touch overrides read it, so they rely on onCreate having run
     * first.
     */
    lateinit var gestureDetector: GestureDetector

    /**
     * Puts a new PdpGalleryFragment, built from the launching intent's extras, into
     * binding.container, replacing any fragment already there.
     */
    override fun setupFragment() {
        replaceFragment(
            supportFragmentManager,
            PdpGalleryFragment.newInstance(intent.extras),
            binding.container.id
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdp_gallery_layout)

        // SwipeDownDetector reports only downward flings; dispatchTouchEvent reads that result to
        // close the screen.
        gestureDetector = GestureDetector(this, SwipeDownDetector())

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // pinch-to-zoom handling; falls back to the swipe-down detector when it does not consume the event
        val zoomHandled = ev != null && run zoom@{
            // The helper is created lazily once and stored in the holder, so the zoomed view,
            // locations and starting distance survive between separate touch events.
            var zoomHelper = ZoomHelperHolder.sharedHelper
            if (zoomHelper == null) {
                zoomHelper = ZoomHelper()
                ZoomHelperHolder.sharedHelper = zoomHelper
            }

            val contentView = findViewById<View>(android.R.id.content)
            val rootViews = arrayOf(contentView)

            // With zooming disabled no new zoom starts; the event is still consumed while isZoomed
            // is true, and otherwise it falls through to the swipe detector.
            if (!zoomHelper.enabled) {
                return@zoom zoomHelper.isZoomed
            }

            val context = contentView.context

            // apply animation duration flag
            if (zoomHelper.animationDuration < 0) {
                // A negative duration means unset; it is filled once from the platform short
                // animation time, and the release animation below reads it.
                zoomHelper.animationDuration =
                    (context.resources.getInteger(android.R.integer.config_shortAnimTime)).toLong()
            }

            // check if the dispatch event is a 2 finger move
            if (ev.pointerCount >= 2) {
                // No view is zoomed yet, so this is the first two-finger event: find a zoomable
                // view under the touch and lift it into a dialog.
                if (zoomHelper.zoomableView == null) {
                    // check the view of the touch event and get the tag. do we need to apply a zoom
                    val view = ZoomViewUtils.findZoomableView(ev, *rootViews)

                    // Nothing zoomable under the fingers leaves the event to the swipe detector
                    // and normal dispatch.
                    if (view == null) {
                        return@zoom false
                    }
                    zoomHelper.zoomableView = view
                    // -10f can never equal a positive scale, so the first move always updates the
                    // overlay alpha; isZoomed false means the return animation has not started.
                    zoomHelper.closeThreshold = -10f
                    zoomHelper.isZoomed = false


                    // we have the view. we can now initiate zoom sequence here

                    val location = IntArray(2)
                    // Screen coordinates become margins inside the dialog's full-size container,
                    // so a view drawn at (100, 200) on screen gets leftMargin 100 and topMargin
                    // 200 and shows in the same spot.
                    view.getLocationOnScreen(location)
                    zoomHelper.originalLocation = location

                    // The overlay starts fully transparent and sits beneath the zoomed view, which
                    // is added to the container after it; its alpha rises with pinch distance.
                    val container: ViewGroup = FrameLayout(context)
                    zoomHelper.overlayView = View(context)
                    zoomHelper.overlayView?.setBackgroundColor(zoomHelper.backgroundColor)
                    zoomHelper.overlayView?.alpha = 0f
                    container.addView(
                        zoomHelper.overlayView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )

                    // The dialog, styled by zoomLayoutStyle, holds the container so the zoomed
                    // view is drawn above the rest of the screen.
                    zoomHelper.zoomDialog = Dialog(context, zoomHelper.zoomLayoutStyle)
                    zoomHelper.zoomDialog?.addContentView(
                        container,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // zoomableView was assigned above, so the state listeners are always notified
                    // here, before the dialog is shown.
                    if (zoomHelper.zoomableView != null) {
                        for (listener in zoomHelper.stateListeners) {
                            listener.onStateChanged()
                        }
                    }
                    zoomHelper.zoomDialog?.show()


                    view.let {
                        // The cast throws if the view has no ViewGroup parent; parent, index and
                        // layout params are kept so the view can later return to its slot.
                        zoomHelper.parentContainer = it.parent as ViewGroup

                        zoomHelper.originalChildIndex = zoomHelper.parentContainer?.indexOfChild(view)
                        zoomHelper.originalLayoutParams = it.layoutParams
                        zoomHelper.zoomLayoutParams = FrameLayout.LayoutParams(view.width, view.height)

                        // put a snapshot of the view in the view's place.
                        zoomHelper.zoomLayoutParams?.leftMargin = zoomHelper.originalLocation?.get(0) ?: 0
                        zoomHelper.zoomLayoutParams?.topMargin = zoomHelper.originalLocation?.get(1) ?: 0

                        zoomHelper.snapshotView = ZoomSnapshotView(it)
                        zoomHelper.snapshotView?.setEnabled(zoomHelper.animateRestore)

                        // The snapshot goes in at the original index with the original params,
                        // pushing the real view one slot later, so removing the real view next
                        // leaves the snapshot exactly in its place without shifting the layout;
                        // the real view must leave its parent before the container can take it.
                        zoomHelper.parentContainer?.addView(
                            zoomHelper.snapshotView,
                            zoomHelper.originalChildIndex ?: 0,
                            zoomHelper.originalLayoutParams
                        )

                        // remove original view from its location
                        zoomHelper.parentContainer?.removeView(it)

                        // add the view to the dialog
                        container.addView(zoomHelper.zoomableView, zoomHelper.zoomLayoutParams)

                        // remove snapshot on next run
                        if (zoomHelper.animateRestore) {
                            // When animateRestore is on, the snapshot is disabled after
                            // zoomInDuration milliseconds; it was enabled at creation only in that
                            // case.
                            it.postDelayed(
                                { zoomHelper.snapshotView?.setEnabled(false) },
                                zoomHelper.zoomInDuration
                            )
                        }

                        // Indices 0 and 1 are the first two pointers; the pointerCount check above
                        // guarantees both exist.
                        val pointerCoords1 = MotionEvent.PointerCoords()
                        ev.getPointerCoords(0, pointerCoords1)

                        val pointerCoords2 = MotionEvent.PointerCoords()
                        ev.getPointerCoords(1, pointerCoords2)

                        // Distance between the two fingers when the pinch starts, truncated to
                        // Int; later moves divide by it to get the scale.
                        zoomHelper.startingDistance = sqrt(
                            (pointerCoords2.x.toDouble() - pointerCoords1.x).pow(2.0) +
                                    (pointerCoords2.y.toDouble() - pointerCoords1.y).pow(2.0)
                        ).toInt()

                        // Starting midpoint of the pinch; moving the midpoint later drags the view
                        // by the same offset.
                        val xLocation = (pointerCoords2.x + pointerCoords1.x) / 2
                        val yLocation = (pointerCoords2.y + pointerCoords1.y) / 2

                        zoomHelper.targetLocation = intArrayOf(
                            xLocation.toInt(),
                            yLocation.toInt()
                        )

                        // Pivot inside the view is the first pointer's raw screen position minus
                        // the view's screen origin: raw (250, 400) with the view at (100, 200)
                        // gives pivot (150, 200), so scaling grows around the finger.
                        zoomHelper.originalLocation?.let { it ->
                            zoomHelper.startWidth = ev.rawX - it[0]
                            zoomHelper.startHeight = ev.rawY - it[1]


                        }
                        zoomHelper.notifyEndListeners()

                        // Consumes the event that started the zoom so it does not also reach the
                        // view hierarchy.
                        return@zoom true
                    }
                } else {
                    // A view is already zoomed, so each further multi-finger event rescales and
                    // moves it.
                    val pointerCoords1 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(0, pointerCoords1)

                    val pointerCoords2 = MotionEvent.PointerCoords()
                    ev.getPointerCoords(1, pointerCoords2)

                    val x1 = pointerCoords1.x
                    val y1 = pointerCoords1.y

                    val x2 = pointerCoords2.x
                    val y2 = pointerCoords2.y

                    val midPoint =
                        intArrayOf(((x2 + x1) / 2).toInt(), ((y2 + y1) / 2).toInt())

                    // Relative change in finger distance: starting 200 px apart and now 300 px
                    // gives (300 - 200) / 200 = 0.5, so scale becomes 1.5; closing to 100 px gives
                    // -0.5 and scale 0.5.
                    val scaleFactor =
                        ((sqrt((x2.toDouble() - x1).pow(2.0) + (y2.toDouble() - y1).pow(2.0))).toInt()
                            .toDouble() - zoomHelper.startingDistance) / zoomHelper.startingDistance

                    zoomHelper.zoomableView?.pivotX = zoomHelper.startWidth
                    zoomHelper.zoomableView?.pivotY = zoomHelper.startHeight
                    var scale = (scaleFactor + 1).toFloat()

                    // Apply bounding
                    if (zoomHelper.startScale != -1f) {
                        // startScale, when not -1, acts as the lower limit and minScale, when not
                        // -1, as the upper limit; -1 turns each limit off.
                        scale = max(zoomHelper.startScale, scale)
                    }

                    if (zoomHelper.minScale != -1f) {
                        scale = min(zoomHelper.minScale, scale)
                    }

                    // Float.MIN_VALUE is the smallest positive float, so a scale of 0 from fingers
                    // meeting becomes a tiny positive value instead.
                    scale = max(Float.MIN_VALUE, scale)
                    scale = min(Float.MAX_VALUE, scale)
                    zoomHelper.zoomableView?.scaleX = scale
                    zoomHelper.zoomableView?.scaleY = scale

                    // The view follows the midpoint: with targetLocation (500, 800), midpoint now
                    // (520, 830) and originalLocation (100, 200), the margins become (120, 230).
                    zoomHelper.targetLocation?.let { targetLocation ->
                        zoomHelper.originalLocation?.let { originalLocation ->
                            var newX = (midPoint[0] - targetLocation[0]).toFloat() + originalLocation[0]
                            var newY = (midPoint[1] - targetLocation[1]).toFloat() + originalLocation[1]

                            zoomHelper.zoomableView?.let { view ->
                                zoomHelper.zoomLayoutParams?.let { params ->
                                    params.leftMargin = newX.toInt()
                                    params.topMargin = newY.toInt()
                                    // Reassigning layoutParams requests a new layout so the
                                    // changed margins take effect.
                                    view.layoutParams = params
                                }
                            }
                        }
                    }

                    // Update listeners run on every two-finger move while a view is zoomed.
                    if (zoomHelper.zoomableView != null) {
                        for (listener in zoomHelper.updateListeners) {
                            listener.onZoomUpdate()
                        }
                    }

                    // only update when a different scale is applied
                    if (zoomHelper.closeThreshold != scale) {
                        zoomHelper.closeThreshold = scale

                        // The overlay darkens with how far the pinch moved, capped at
                        // overlayAlpha: scaleFactor 0.5 with maxScale 2 gives 0.25, and abs makes
                        // pinching in darken it too.
                        var overlayAlpha = min(
                            zoomHelper.overlayAlpha,
                            abs(scaleFactor / zoomHelper.maxScale).toFloat()
                        )

                        overlayAlpha = max(0f, overlayAlpha)
                        zoomHelper.overlayView?.alpha = overlayAlpha
                    }

                    // Every multi-finger event during a zoom is consumed, so none of them reach
                    // the swipe detector or the view hierarchy.
                    return@zoom true
                }
            } else {
                // Fewer than two pointers: with no zoomed view the event is not consumed and goes
                // to the swipe detector.
                val zoomableView = zoomHelper.zoomableView ?: return@zoom false
                zoomableView.let {
                    // isZoomed keeps later single-finger events from starting the return animation
                    // again while it runs.
                    if (!zoomHelper.isZoomed) {
                        // Resetting the threshold makes the next pinch update the overlay again.
                        zoomHelper.closeThreshold = -10f
                        zoomHelper.originalLocation?.let { originalLocation ->
                            zoomHelper.isZoomed = true
                            // Current scale, margins and overlay alpha are the animation's start
                            // values, and the view's original screen location is its end position.
                            val beginScaleX = it.scaleY
                            val beginScaleY = it.scaleX
                            val beginX = zoomHelper.zoomLayoutParams?.leftMargin ?: 0
                            val beginY = zoomHelper.zoomLayoutParams?.topMargin ?: 0
                            // Without an overlay view the starting alpha is taken as 1.
                            val beginOverlayAlpha = zoomHelper.overlayView?.alpha ?: 1f

                            val endX = originalLocation[0]
                            val endY = originalLocation[1]

                            // The animator runs from 0 to 1 over animationDuration; both listeners
                            // get the start and end values, the update listener also the starting
                            // overlay alpha and the end listener the animator itself.
                            val animator = ValueAnimator.ofFloat(0f, 1f)
                            animator.duration = zoomHelper.animationDuration

                            animator.addUpdateListener(
                                ZoomAnimatorUpdateListener(
                                    it,
                                    zoomHelper,
                                    beginScaleX,
                                    beginScaleY,
                                    beginX,
                                    beginY,
                                    endX,
                                    endY,
                                    beginOverlayAlpha
                                )
                            )
                            animator.addListener(
                                ZoomAnimatorListener(
                                    it,
                                    zoomHelper,
                                    beginScaleX,
                                    beginScaleY,
                                    beginX,
                                    beginY,
                                    endX,
                                    endY,
                                    animator
                                )
                            )

                            animator.start()
                        }

                    }
                }
            }
            // Reached only in the fewer-than-two-pointers branch with a zoomed view, so that event
            // is consumed whether or not an animation started.
            true
        }

        if (zoomHandled) {
            return true
        }

        // Only events the zoom logic left alone reach the detector, so an active pinch never
        // triggers the close.
        val onTouchEvent: Boolean = gestureDetector.onTouchEvent(ev)

        val handled = if (onTouchEvent) {
            // A qualifying downward fling closes the gallery and consumes the event; otherwise
            // normal dispatch decides.
            finish()
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
        
        return if (handled) {
            true
        } else {
            false
        }
    }

    companion object {}

    /**
     * Serializable page model carrying the image URLs and starting position; getClazz returns this
     * activity's class.
     */
    data class PdpModel(
        val imageUrls: List<String>? = null,
        val position: Int? = null
    ): Serializable, QDPageModel {
        override fun getClazz() = PdpGalleryActivity::class.java
    }

    /**
     * onFling returns true only for a mostly vertical downward fling, and dispatchTouchEvent
     * finishes the activity when it does.
     */
    class SwipeDownDetector : GestureDetector.SimpleOnGestureListener() {
        /**
         * Distance thresholds are in pixels, and the velocity threshold in pixels per second as
         * GestureDetector reports it.
         */
        private val SWIPE_THRESHOLD_HORIZONTAL: Int = 250
        private val SWIPE_THRESHOLD_VERTICAL: Int = 120

        private val SWIPE_VELOCITY_THRESHOLD_VERTICAL: Int = 200

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            // A fling with either event missing is ignored.
            if (e1 == null || e2 == null)
                return false

            val x1 = e1.x
            val y1 = e1.y

            val x2 = e2.x
            val y2 = e2.y

            val diffX = x1 - x2
            // More than 250 px sideways counts as a horizontal swipe: x moving from 100 to 400
            // (diff 300) is rejected.
            if (abs(diffX) > SWIPE_THRESHOLD_HORIZONTAL) {
                return false
            }

            // Down swipe
            // Swipe threshold check for measuring the swipe distance
            // Swipe Velocity check as we don't need to trigger action on very slow swipe.
            val diffY = y2 - y1

            // Screen y grows downward, so positive diffY is a downward move: start y 300 and end y
            // 450 give 150 > 120, and with velocity 800 the method returns true; upward swipes
            // give a negative diffY and fail.
            if (diffY > SWIPE_THRESHOLD_VERTICAL && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD_VERTICAL) {
                return true
            }

            return false
        }
    }
}
