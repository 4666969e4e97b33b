package androidx.camera.camera2.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface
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
            0 -> {
                val cameraImpl = target as Camera2CameraImpl
                val captureSession = arg1 as CaptureSession
                val deferrableSurface = arg2 as DeferrableSurface
                val action = arg3 as Runnable
                cameraImpl.q.remove(captureSession)
                val releaseFuture = cameraImpl.y(captureSession)
                deferrableSurface.close()
                val futureList = listOf(releaseFuture, deferrableSurface.terminationFuture)
                androidx.camera.core.impl.utils.futures.m(
                    ArrayList(futureList),
                    false,
                    androidx.camera.core.impl.utils.executor.a.a()
                ).h(
                    action,
                    androidx.camera.core.impl.utils.executor.a.a()
                )
            }
            1 -> {
                val textureViewImpl = target as androidx.camera.view.b0
                val surface = arg1 as Surface
                val surfaceFuture = arg2 as com.google.common.util.concurrent.ListenableFuture<*>?
                val surfaceRequest = arg3 as SurfaceRequest?
                androidx.camera.core.s0.a("TextureViewImpl")

                val listener = textureViewImpl.l
                if (listener != null) {
                    (listener as androidx.camera.view.r).a()
                    textureViewImpl.l = null
                }
                surface.release()

                if (textureViewImpl.g === surfaceFuture) {
                    textureViewImpl.g = null
                }

                if (textureViewImpl.h === surfaceRequest) {
                    textureViewImpl.h = null
                }
            }
            2 -> {
                val view = target as View
                val context = arg1 as Context
                val actionCallback = arg2 as ActionCallback?
                val screenshotActionData = arg3 as ScreenshotActionData
                val height = view.height
                if (height != 0 && view.width != 0) {
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)

                    val activity = context as? FragmentActivity
                    if (activity?.isFinishing == false && activity.isDestroyed == false) {
                        (view.parent as? ViewGroup)?.removeView(view)
                    }

                    actionCallback?.onSuccess(null)
                    if (screenshotActionData.shouldShare) {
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
                searchBar.animationHandler.removeCallbacksAndMessages(null)
                searchBar.rightAnimationView.visibility = View.GONE
                searchBar.rightContainer.visibility = View.GONE
                searchBar.micSeparator.visibility = View.GONE
                searchBar.rightAnimationView.removeAllLottieOnCompositionLoadedListener()
                lottieTask.removeFailureListener(
                    lottieFailureListener.element as com.airbnb.lottie.LottieListener<Throwable>
                )
                completionCallback.invoke()
            }
        }
    }
}
