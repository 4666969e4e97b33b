/*
 * Holds a target, three arguments and a kind, and when run picks one of two actions. Kind 2
 * captures a view into a bitmap and removes the view from its parent while the hosting activity is
 * still alive. It then reports success and, if requested, shares the bitmap using a directory
 * under the app's files dir. When the view has zero size, that branch instead reports failure
 * through the callback, or runs a failure action when no callback exists. Any other kind tears
 * down a search bar's right-side animation: it clears pending handler work, hides three views, and
 * detaches Lottie listeners. It invokes the completion callback last, after all teardown.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.uikit.resolveActionItem
import com.zomato.android.zcommons.utils.ShareUtils
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.molecules.VSearchBar
import java.io.File
import kotlin.jvm.internal.Ref

// Runs one of several captured cleanup actions with four values, chosen by kind.
class w(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val view = target as View
                val context = arg1 as Context
                val actionCallback = arg2 as ActionCallback?
                val screenshotActionData = arg3 as ScreenshotActionData
                val height = view.height
                // Both sides must be nonzero, because Bitmap.createBitmap rejects a zero
                // dimension; a zero size goes to the failure path instead.
                if (height != 0 && view.width != 0) {
                    // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view needs 8,294,400
                    // bytes.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // The view is drawn before it is removed below, so the bitmap holds its
                    // content regardless of removal.
                    view.draw(canvas)

                    val activity = context as? FragmentActivity
                    // A context that is not a FragmentActivity yields null, null == false is
                    // false, and the view stays attached; a finishing or destroyed activity also
                    // keeps it.
                    if (activity?.isFinishing == false && activity.isDestroyed == false) {
                        (view.parent as? ViewGroup)?.removeView(view)
                    }

                    // Success is reported with null before any sharing, whether or not sharing
                    // follows.
                    actionCallback?.onSuccess(null)
                    if (screenshotActionData.shouldShare) {
                        // This gives the files dir joined with "images" by the platform separator.
                        val filePath = context.filesDir.toString() + File.separator + "images"
                        val imageFile = File(filePath)
                        ShareUtils.shareScreenshot(
                            context,
                            bitmap,
                            imageFile,
                            screenshotActionData.message.orEmpty(),
                            screenshotActionData.trackingDataList
                        )
                    }
                } else {
                    // The callback takes precedence, so the failure action runs only when there is
                    // no callback. If both are null, nothing is reported.
                    if (actionCallback == null) {
                        val failureItemData = screenshotActionData.failureActionItemData
                        if (failureItemData != null) {
                            resolveActionItem(12, context, failureItemData, null)
                        }
                    } else {
                        actionCallback.onFailure(null, null)
                    }
                }
            }
            else -> {
                val searchBar = target as VSearchBar
                val lottieTask = arg1 as com.airbnb.lottie.LottieTask<*>
                val lottieFailureListener = arg2 as Ref.ObjectRef<*>
                val completionCallback = arg3 as () -> Unit
                // Passing null removes every pending callback and message from this handler.
                searchBar.animationHandler.removeCallbacksAndMessages(null)
                searchBar.rightAnimationView.visibility = View.GONE
                searchBar.rightContainer.visibility = View.GONE
                searchBar.micSeparator.visibility = View.GONE
                searchBar.rightAnimationView.removeAllLottieOnCompositionLoadedListener()
                // The listener is read from the ref's element at run time and cast without a type
                // check.
                lottieTask.removeFailureListener(
                    lottieFailureListener.element as com.airbnb.lottie.LottieListener<Throwable>
                )
                completionCallback.invoke()
            }
        }
    }
}
