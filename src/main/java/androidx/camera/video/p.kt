/*
 * Runs one deferred action chosen by kind, using three untyped slots that run() casts to the types
 * its branch expects. The actions are: failing a pending surface wait with a timeout, applying a
 * scroll offset, enqueuing an analytics event, updating a snippet's loading state, animating and
 * wiring a listing fragment, or animating a stepper connector. The creator must pair each kind
 * with slots of matching types, or the casts throw ClassCastException when run() executes.
 */
package androidx.camera.video

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.pro.common.snippets.assistedBuying.SnippetAnimatorUpdateListener
import com.application.zomato.tabbed.fragment.CustomBehavior
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.ordering.home.HomeListFragment
import com.zomato.android.zcommons.genericlisting.utils.GenericListingCallbackHelper
import com.zomato.android.zcommons.genericlisting.view.RecyclerAnimatorListener
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshAttacher
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.Future
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

class p(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    override fun run() {
        if (kind == CONST_0) {
            val videoCapture = first as VideoCapture<*>
            val deferStop: Future<*> = second as com.google.common.util.concurrent.ListenableFuture<*>
            val allowGc = third as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>
            // The completer is failed only if deferStop is still pending when this runs. A
            // finished future leaves it untouched, so posting this runnable after a delay turns it
            // into a timeout.
            if (!deferStop.isDone()) {
                // allowGc must already hold a completer, because a null from get() would throw
                // NullPointerException here.
                allowGc.get().setException(TimeoutException("The surface isn't updated within: 1000"))
            }
        } else if (kind == 1) {
            val enabled = first as CustomBehavior
            val location = second as IntArray
            val shapeAppearance = third as View
            CustomBehavior.animateScrollOffset(enabled, location, shapeAppearance)
        } else if (kind == 3) {
            val email = first as Map<*, *>
            val subject = second as String
            val header = third as String
            try {
                val extras = JSONObject()
                // Each entry becomes a JSON field with a stringified value, so a null value is
                // stored as the text "null". A non-String key throws ClassCastException inside the
                // try block.
                for ((key, value) in email.entries) {
                    JumboHelper.addToJson(key as String, value.toString(), extras)
                }
                Jumbo.enqueueEvent(subject, header, extras)
            } catch (th: Throwable) {
                // Any failure, including a bad key, is logged through Jumbo instead of
                // propagating, and in that case no event is enqueued.
                Jumbo.logException(th)
            }
        } else if (kind == 4) {
            val snippet = this.first as V2ImageTextSnippetDataType17
            val loadingState = this.second as ProgressiveImageView.Status
            val fragment = this.third as HomeListFragment
            val progressiveImageData: ProgressiveImageData? = snippet.progressiveImageData
            // When the snippet has no progressive image data, the new state is dropped, but the
            // fragment is still notified.
            progressiveImageData?.loadingState = loadingState
            fragment.onSnippetLoadingStateChanged()
        } else if (kind == 5) {
            val parent = first as FrameLayout
            val fragment = second as GenericListingFragment
            val snippetData = third as UniversalRvData
            // The height is read when run() executes, so the parent should already be measured. An
            // unmeasured parent gives 0, which makes every keyframe 0.
            val height = parent.height.toFloat()
            // Slides the list by the parent's height and back, then hands the activity and snippet to pull-to-refresh.
            val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
            if (addedFragment != null) {
                val activity: Activity? = addedFragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val recyclerView: RecyclerView? = fragment.recyclerView
                    if (recyclerView != null) {
                        val interpolator = AccelerateDecelerateInterpolator()
                        // With a height of 400, the list moves from 0 to 400, stays at 400 across
                        // the three middle keyframes, and then returns to 0.
                        val values = floatArrayOf(0f, height, height, height, height, 0f)
                        val animator: Animator = AnimatorUtil.translateY(recyclerView, 1500L, interpolator, *values)
                        animator.startDelay = 1000L
                        animator.addListener(RecyclerAnimatorListener(fragment, height))
                        animator.start()
                    }
                }
            }
            // The added and activity checks are repeated independently, so pull-to-refresh is
            // wired even when there was no RecyclerView to animate.
            val visibleFragment: Fragment? = if (fragment.isAdded) fragment else null
            if (visibleFragment != null) {
                val activity: FragmentActivity? = visibleFragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val callbackHelper: GenericListingCallbackHelper? = fragment.callbackHelper
                    if (callbackHelper != null) {
                        val attacher: PullToRefreshAttacher = callbackHelper.pullToRefresh
                        // The weak reference lets the attacher use the activity without keeping it
                        // from being collected.
                        attacher.activityReference = WeakReference(activity)
                        attacher.model = snippetData
                    }
                }
            }
        } else if (kind == 6) {
            val stepperView = first as ZTimelineProgressStepperView
            val connectingLinkView = second as View
            val stepperData = third as ZTimelineProgressStepperData
            // A missing duration falls back to 1000 ms, and a missing delay falls back to no
            // delay.
            val duration = stepperData.animationDuration ?: 1000L
            val delay = stepperData.animationDelay ?: 0L
            // The animation runs from 0 to the connector's current width. A view that has not been
            // laid out yet has width 0, which gives an empty range.
            val animator = ValueAnimator.ofFloat(0f, connectingLinkView.width.toFloat())
            animator.duration = duration
            animator.startDelay = delay
            animator.addUpdateListener(SnippetAnimatorUpdateListener(connectingLinkView, 8))
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        }
    }
}


private const val CONST_0 = 0
