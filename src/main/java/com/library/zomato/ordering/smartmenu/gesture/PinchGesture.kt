/*
 * Detects and tracks a two-finger pinch. The first pointer is the acting pointer of the event the
 * gesture is built with, and the caller supplies the second id. shouldStart is fed later events
 * and returns true only once each moving finger travels near the line joining the two fingers and
 * their separation has changed by at least 0.05 inch. After that, claimPointers reserves both ids
 * in the shared GesturePointersUtility, and onMove updates distance and distanceDelta. Lifting
 * either pointer finishes the gesture, which releases the ids if it had started.
 */
package com.library.zomato.ordering.smartmenu.gesture

import android.util.TypedValue
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.cos

/**
 * Converted to pixels through the display metrics, so the threshold is the same physical size on
 * any screen density.
 */
private const val MIN_PINCH_DISTANCE_INCHES = 0.05f
/**
 * Each pointer's move must stay within 30 degrees of the pinch axis, in either direction; cos(30°)
 * ≈ 0.866 is the minimum absolute dot product.
 */
private const val MOVE_DIRECTION_THRESHOLD_DEGREES = 30.0

class PinchGesture(
    pointersUtility: GesturePointersUtility,
    motionEvent: MotionEvent,
    private val secondPointerId: Int
) : Gesture<PinchGesture>(pointersUtility) {

    private val firstPointerId = motionEvent.getPointerId(motionEvent.actionIndex)

    private var initialFirst = GesturePointersUtility.toPointerVector(motionEvent, firstPointerId)
    private var initialSecond = GesturePointersUtility.toPointerVector(motionEvent, secondPointerId)
    /**
     * The previous positions let each shouldStart call measure only the move since the last event.
     */
    private var previousFirst = initialFirst
    private var previousSecond = initialSecond

    /**
     * distance is the current separation in pixels. distanceDelta is its change on the latest
     * onMove: positive when the fingers spread, negative when they pinch in.
     */
    var distance = 0f
    var distanceDelta = 0f

    override fun shouldStart(motionEvent: MotionEvent): Boolean {
        // If another gesture already claimed either pointer, this pinch cancels itself rather than
        // compete for it.
        if (pointersUtility.isPointerActive(firstPointerId) ||
            pointersUtility.isPointerActive(secondPointerId)
        ) {
            cancel()
            return false
        }

        val focusedPointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        val action = motionEvent.actionMasked
        when (action) {
            MotionEvent.ACTION_CANCEL -> {
                cancel()
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // Lifting one of the two pinch pointers before the pinch starts cancels it.
                if (focusedPointerId == firstPointerId ||
                    focusedPointerId == secondPointerId
                ) {
                    cancel()
                    return false
                } else {
                    // a third pointer has been added and then removed
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> Unit // handled separately, see below.
            else -> return false // expecting only ACTION_MOVE or pointer UP or ACTION_CANCEL here.
        }

        // Unit vector pointing from the second start point to the first.
        val initialDirection = initialFirst.subtract(initialSecond).normalize()

        val currentFirst = GesturePointersUtility.toPointerVector(motionEvent, firstPointerId)
        val currentSecond = GesturePointersUtility.toPointerVector(motionEvent, secondPointerId)

        val firstMoveDelta = currentFirst.subtract(previousFirst)
        val secondMoveDelta = currentSecond.subtract(previousSecond)

        // Updated before the direction checks, so even a rejected event becomes the baseline for
        // the next one.
        previousFirst = currentFirst
        previousSecond = currentSecond

        // normalized move deltas expressed as values between -1 and 1
        // negative values mean the move is in the opposite direction of the initial pinch
        // 1 means moved exactly in the same direction as the original pinch
        val firstDirectionMatch = firstMoveDelta.normalize().dot(initialDirection.run {
            // Reversing the axis for the first pointer makes both match values share a sign when
            // the fingers move symmetrically: positive when pinching in, negative when spreading.
            // Only the absolute value is tested.
            create(-values[0], -values[1], -values[2])
        })
        val secondDirectionMatch = secondMoveDelta.normalize().dot(initialDirection)

        // each pointer has to move within this angle of the pinch axis
        val dotProductMax = cos(Math.toRadians(MOVE_DIRECTION_THRESHOLD_DEGREES)).toFloat()

        // a pointer that did not move is not checked
        if (!firstMoveDelta.equalsVector(zero) && abs(firstDirectionMatch) < dotProductMax) {
            // Example: a move at 45 degrees to the axis gives |match| ≈ 0.707, below 0.866. This
            // event then does not start the pinch, but the gesture stays alive for later events.
            return false
        }
        if (!secondMoveDelta.equalsVector(zero) && abs(secondDirectionMatch) < dotProductMax) {
            return false
        }

        // Compared with the separation at construction rather than at the last event, so small
        // moves add up toward the threshold.
        val initialDistance = initialFirst.subtract(initialSecond).length()
        distance = currentFirst.subtract(currentSecond).length()

        // Example: with xdpi 440, 0.05 inch is 22 px, so the separation must change by at least 22
        // px.
        val minimumDistance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_IN,
            MIN_PINCH_DISTANCE_INCHES,
            pointersUtility.displayMetrics
        )

        return abs(distance - initialDistance) >= minimumDistance
    }

    override fun onFinish() {
        // Releases both ids so other gestures can claim them; finish calls this only for a started
        // gesture.
        pointersUtility.activePointers.remove(firstPointerId)
        pointersUtility.activePointers.remove(secondPointerId)
    }

    override fun onReset() {}

    override fun claimPointers(motionEvent: MotionEvent) {
        pointersUtility.addPointer(firstPointerId)
        pointersUtility.addPointer(secondPointerId)
    }

    override fun onMove(motionEvent: MotionEvent): Boolean {
        val focusedPointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        val action = motionEvent.actionMasked
        when (action) {
            MotionEvent.ACTION_CANCEL -> {
                cancel()
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                if (focusedPointerId == firstPointerId ||
                    focusedPointerId == secondPointerId
                ) {
                    // Lifting either pinch pointer ends a running pinch through finish, which
                    // notifies the listener. ACTION_CANCEL instead goes through cancel.
                    finish()
                    return false
                } else {
                    // ignore. A third pointer has been down and then up
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> Unit // handled below
            else -> return false // expecting only ACTION_MOVE or ACTION_CANCEL here.
        }

        val currentFirst = GesturePointersUtility.toPointerVector(motionEvent, firstPointerId)
        val currentSecond = GesturePointersUtility.toPointerVector(motionEvent, secondPointerId)

        val currentDistance = currentFirst.subtract(currentSecond).length()
        // An unchanged distance returns false and keeps distanceDelta from the last real change.
        if (currentDistance == distance) {
            return false
        }
        distanceDelta = currentDistance - distance
        distance = currentDistance
        return true
    }

    override fun getGesture(): PinchGesture {
        return this
    }

    companion object
}
