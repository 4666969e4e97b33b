/*
 * Tracks two pointers as a candidate rotation. shouldStart runs on each event until both pointers
 * have moved and the line between them has turned at least 15 degrees from where it began; after
 * that, onMove runs on each event. Pointers are claimed in the shared utility when the gesture
 * starts and released in onFinish. Before it starts, the gesture cancels itself if either pointer
 * is already claimed, if the event is a cancel, or if one of its pointers lifts.
 */
package com.library.zomato.ordering.smartmenu.gesture

import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.acos

/**
 * Tracks the signed rotation angle, in degrees, between two pointers.
 */
class RotationGesture(pointersUtility: GesturePointersUtility, event: MotionEvent, secondPointerId: Int): Gesture<RotationGesture>(pointersUtility) {
    /**
     * This is the pointer whose down event created the gesture; the partner pointer is chosen by
     * the recognizer.
     */
    val firstPointerId = event.getPointerId(event.actionIndex)
    val secondPointerId: Int
    var startVector1: Vector3
    var startVector2: Vector3
    var previousVector1: Vector3
    var previousVector2: Vector3
    var angle = 0f
    init {
        this.secondPointerId = secondPointerId
        startVector1 = GesturePointersUtility.toPointerVector(event,firstPointerId)
        startVector2 = GesturePointersUtility.toPointerVector(event,secondPointerId)
        previousVector1 = startVector1
        previousVector2 = startVector2
    }
    override fun shouldStart(event: MotionEvent): Boolean {
        if (pointersUtility.isPointerActive(firstPointerId) || pointersUtility.isPointerActive(secondPointerId)) {
            cancel()
            return false
        }
        val pointerId = event.getPointerId(event.actionIndex)
        val maskedAction = event.actionMasked

        if (maskedAction == MotionEvent.ACTION_CANCEL) {
            cancel()
            return false
        }
        if ((maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_POINTER_UP)
            && (pointerId == firstPointerId || pointerId == secondPointerId)) {
            cancel()
            return false
        }

        if (maskedAction != 2) {
            return false
        }

        val newVector1 = GesturePointersUtility.toPointerVector(event,firstPointerId)
        val newVector2 = GesturePointersUtility.toPointerVector(event,secondPointerId)
        val delta1 = newVector1.subtract(previousVector1)
        val delta2 = newVector2.subtract(previousVector2)
        // These are updated even before the gesture starts, so the first onMove measures from the
        // last candidate event rather than from the start vectors.
        previousVector1 = newVector1
        previousVector2 = newVector2

        return !delta1.equalsVector(zero) && !delta2.equalsVector(zero) && abs(
            computeAngle(
                newVector1,
                newVector2,
                startVector1,
                startVector2
            )) >= 15f
    }

    override fun onFinish() {
        pointersUtility.activePointers.remove(firstPointerId)
        pointersUtility.activePointers.remove(secondPointerId)
    }

    override fun claimPointers(event: MotionEvent) {
        pointersUtility.addPointer(firstPointerId)
        pointersUtility.addPointer(secondPointerId)
    }

    override fun onReset() {
    }

    override fun onMove(event: MotionEvent): Boolean {
        val pointerId = event.getPointerId(event.actionIndex)

        val maskedAction = event.actionMasked

        if (maskedAction == MotionEvent.ACTION_CANCEL) {
            cancel()
            return false
        }
        // Once started, lifting a tracked pointer finishes the gesture normally, where before the
        // start the same event cancels it.
        if ((maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_POINTER_UP)
            && (pointerId == firstPointerId || pointerId == secondPointerId)) {
            finish()
            return false
        }

        if (maskedAction != 2) {
            return false
        }
        val newVector1 = GesturePointersUtility.toPointerVector(event,firstPointerId)
        val newVector2 = GesturePointersUtility.toPointerVector(event,secondPointerId)
        // The angle is measured against the previous event, so it holds the turn since the last
        // move, not the total turn since the start.
        angle = computeAngle(
            newVector1,
            newVector2,
            previousVector1,
            previousVector2
        )
        // acos returns NaN when rounding pushes the dot product outside [-1, 1], and that case is
        // treated as no turn.
        if (angle.isNaN()) {
            angle = 0f
        }
        previousVector1 = newVector1
        previousVector2 = newVector2
        return true
    }

    override fun getGesture(): RotationGesture {
        return this
    }

    companion object {
        /**
         * Example: a start direction of (1, 0) and a current direction of (0, 1) give dot 0, acos
         * 90 degrees and cross term 1·1 − 0·0 = 1, so the result is +90; a current direction of
         * (0, −1) gives −90.
         */
        fun computeAngle (p1: Vector3, p2: Vector3, start1: Vector3, start2: Vector3): Float {
            val z = p1.subtract(p2).normalize()
            val z1 = start1.subtract(start2).normalize()
            // 57.295776 is 180/π, which converts acos's radians to degrees, so the magnitude lies
            // in [0, 180].
            val angle = acos(z.dot(z1)) * 57.295776f
            // the sign of the cross product's z component gives the direction
            return Math.signum(z1.values[0] * z.values[1] - z1.values[1] * z.values[0]) * angle
        }
    }
}
