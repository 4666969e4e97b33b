/*
 * Captures a view into an ARGB_8888 bitmap, detaches the view from its parent while the hosting
 * activity is still alive, reports success, and can share the image from an "images" folder under
 * the app's files directory. When the view has no size it reports failure instead. The constructor
 * stores typed arguments in Any? fields and sets kind to 1; run() casts them back and sends every
 * kind through the same branch.
 */
package androidx.camera.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.utils.ShareUtils
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import java.io.File
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ViewScreenshotRunnable : Runnable {
    // 0 hands an analyzed camera frame to its analyzer, 1 captures a view into a bitmap
    val kind: Int
    val view: Any?
    val context: Any?
    val callback: Any?
    val screenshotData: Any?
    val commonsKitTag: Any?
    val baseClickActionCallback: Any?
    val flowType: Any?

    constructor(
        view: View,
        context: Context,
        callback: ActionCallback?,
        screenshotData: ScreenshotActionData,
        commonsKitTag: String,
        baseClickActionCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)?,
        flowType: ClickFlowType
    ) {
        kind = 1
        this.view = view
        this.context = context
        this.callback = callback
        this.screenshotData = screenshotData
        this.commonsKitTag = commonsKitTag
        this.baseClickActionCallback = baseClickActionCallback
        this.flowType = flowType
    }

    /**
     * Each cast must match the type that the constructor stored.
     */
    override fun run() {
        when (kind) {
            else -> {
                val view = this.view as View
                val context = this.context as Context
                val callback = this.callback as ActionCallback?
                val screenshotData = this.screenshotData as ScreenshotActionData
                val commonsKitTag = this.commonsKitTag as String
                @Suppress("UNCHECKED_CAST")
                val baseClickActionCallback = this.baseClickActionCallback as ((ActionItemData?, UniversalRvData?, Any?) -> Unit)?
                val flowType = this.flowType as ClickFlowType

                // A zero-sized view is rejected before Bitmap.createBitmap, which throws for a
                // width or height of zero.
                if (view.height == 0 || view.width == 0) {
                    // With no callback, the failure action (if there is one) goes to the
                    // click-action handler registered under commonsKitTag; a null handler or a
                    // null failure action means nothing happens.
                    if (callback == null) {
                        screenshotData.failureActionItemData?.let {
                            CommonsConfigRegistry
                                .getClickActionHandler(commonsKitTag)
                                ?.handleClickActionWithDefaults(
                                    it,
                                    null,
                                    callback,
                                    baseClickActionCallback,
                                    context,
                                    flowType,
                                )
                        }
                    } else {
                        callback.onFailure(null, null)
                    }
                    return
                }
                // The view is drawn into the bitmap before it is removed from its parent, so the
                // capture shows it still in place.
                val bitmap = Bitmap.createBitmap(
                    view.width,
                    view.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                // The view is removed only for a FragmentActivity that is neither finishing nor
                // destroyed; for any other context it stays attached.
                val activity: Activity? = context as? FragmentActivity
                val isActivityOperational = activity != null && !activity.isFinishing && !activity.isDestroyed
                if (isActivityOperational) {
                    (view.parent as? ViewGroup)?.removeView(view)
                }

                // Success is reported with null before any sharing begins, so it does not depend
                // on the share result.
                callback?.onSuccess(null)

                if (screenshotData.shouldShare) {
                    // Builds the folder path by joining filesDir and "images" with the platform
                    // separator; a null message is shared as an empty string.
                    val directory = context
                        .filesDir
                        .toString()
                        .plus(File.separator)
                        .plus("images")
                        .let { File(it) }

                    ShareUtils.shareScreenshot(context, bitmap, directory, screenshotData.message ?: "", screenshotData.trackingDataList)
                }
            }
        }
    }
}
