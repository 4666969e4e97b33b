/*
 * Holds the shared floating-video view model, the callback contract the floating view implements,
 * and a fling listener that maps swipes to four directions. getViewModel builds a new model on
 * every call and overwrites the shared one.
 */
package pip

import android.view.GestureDetector
import android.view.MotionEvent
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import java.lang.ref.WeakReference
import kotlin.math.abs

class PIPViewModel {

    /**
     * canContinue gates playback, onPipExit follows exit, and onCleared follows player release.
     */
    interface PIPView : VideoEventListener {
        fun onPipExit()
        fun onCleared()
        fun canContinue(): Boolean
    }

    companion object {
        var viewModel: PIPVideoViewModel? = null

        /** A new floating-video view model for the view behind the reference; it becomes the shared [viewModel]. */
        @JvmStatic
        fun getViewModel(viewReference: WeakReference<PIPView>): PIPVideoViewModel =
            PIPVideoViewModel(viewReference, viewReference.get()!!).also { viewModel = it }
    }

    interface SwipeListener {
        fun onSwipeDown()
        fun onSwipeRight()
        fun onSwipeUp()
        fun onSwipeLeft()
    }

    class CustomFlingGestureListener(val listener: SwipeListener? = null) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Both thresholds are strict greater-than checks against raw event coordinates and fling
         * velocity.
         */
        private val SWIPE_MIN_DISTANCE = 120
        private val SWIPE_THRESHOLD_VELOCITY = 200

        /**
         * Directions are tested left, right, up, then down, and the first match wins: a diagonal
         * fling past both thresholds reports a horizontal swipe. Example: x moving from 300 to 100
         * at velocityX -500 reports left. The method returns true only when a swipe was reported.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            when {
                e1.x - e2.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY -> {
                    listener?.onSwipeLeft()
                }
                e2.x - e1.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY -> {
                    listener?.onSwipeRight()
                }
                e1.y - e2.y > SWIPE_MIN_DISTANCE && abs(velocityY) > SWIPE_THRESHOLD_VELOCITY -> {
                    listener?.onSwipeUp()
                }
                e2.y - e1.y > SWIPE_MIN_DISTANCE && abs(velocityY) > SWIPE_THRESHOLD_VELOCITY -> {
                    listener?.onSwipeDown()
                }
                else -> return false
            }

            return true
        }
    }
}
