/*
 * Runs timed item rotation on the main thread. A subclass binds the container and shows items,
 * while one shared runnable posted to the main looper shows the next index on each tick and posts
 * itself again. container.isAnimationRunning records whether a post is pending. pause and resume
 * keep a set of keys, so several callers can hold the rotation independently of each other.
 */
package com.zomato.ui.lib.molecules

import android.os.Handler
import android.os.Looper
import android.view.View
import com.zomato.ui.atomiclib.data.DurationData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer

/**
 * Cycles a view through the items of a container, one every durationInBetween milliseconds.
 * Rotation runs only with more than one item and while nobody pauses it, neither through
 * pause(key) nor through the container's animationPauserSet.
 */
abstract class AnimHandler<T>(
    val view: View?,
    val durationData: DurationData?,
    val communicator: AnimCommunicator<T>
) : AnimationPauserListener, ViewRenderer {

    var container: ViewSwitcherAnimContainer<T>? = null

    var currentIndex: Int = 0

    private val pausedKeys = mutableSetOf<String>()

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    protected val runnable: Runnable = object : Runnable {
        override fun run() {
            // Passes currentIndex + 1 without wrapping, so showItem has to wrap it to the item
            // count.
            showItem(currentIndex + 1)
            if (canPostAnimation()) {
                handler().postDelayed(this, durationData?.durationInBetween ?: 0L)
            } else {
                // Clearing the flag lets a later resume post the runnable again.
                container?.isAnimationRunning = false
            }
        }
    }

    fun handler(): Handler = handler

    fun count(): Int = container?.data?.size ?: 0

    open fun canPostAnimation(): Boolean =
        count() > 1 && container?.shouldDisableAnimation != true && pausedKeys.isEmpty() &&
            container?.animationPauserSet.isNullOrEmpty()

    abstract fun bindData(data: ViewSwitcherAnimContainer<T>)

    abstract fun showItem(index: Int)

    abstract fun start()

    open fun stop() {
        handler().removeCallbacks(runnable)
        container?.isAnimationRunning = false
    }

    override fun pause(key: String) {
        pausedKeys.add(key)
        stop()
    }

    override fun resume(key: String) {
        pausedKeys.remove(key)
        // The running check stops a second resume from queuing a second runnable.
        if (container?.isAnimationRunning != true && canPostAnimation()) {
            // postDelayed returns true once the runnable is queued, so the flag follows whether a
            // tick is pending.
            container?.isAnimationRunning = handler().postDelayed(runnable, durationData?.durationInBetween ?: 0L)
        }
    }
}
