/*
 * Runs one of several deferred actions chosen by kind, using an int argument and an untyped second
 * argument. Kind 0 reports a camera device error to a wrapped state callback. Kind 2 works out a
 * smooth-scroll offset for a cart item, and kind 3 opens the write-review screen. Any other kind
 * hands a fab item and its position to an optional listener. The secondary constructor lets
 * callers pass the object before the int.
 */
package androidx.camera.camera2.internal.compat

import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.view.View
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.GoldCartFragment
import com.application.zomato.routers.DeepLinkRouter
import com.library.zomato.ordering.fab.FabListViewHolder
import com.library.zomato.ordering.fab.MenuFab
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

/**
 * Runnable shared by several callers; [kind] selects which action [run] performs.
 */
class x(
    @JvmField val target: Any?,
    @JvmField val intArg: Int,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as CameraDeviceCompat.StateCallbackExecutorWrapper
                val cameraDevice = secondArg as CameraDevice
                val error = intArg
                // error is the CameraDevice error code, passed on unchanged.
                callback.mWrappedCallback.onError(cameraDevice, error)
            }
            2 -> {
                val view = target as View
                val fragment = secondArg as GoldCartFragment
                val position = intArg

                // Example: with screen width 1080, view.left -40 and view.right 1000, extra is
                // -40. With view.right 1100 and spacing 16, extra becomes 1100 - 1080 + 16 = 36,
                // which replaces the left offset. With no context, screenWidth is
                // Integer.MAX_VALUE, so only the left-edge case applies.
                var extra = if (view.left < 0) view.left else 0
                val screenWidth = fragment.context?.let { ViewUtils.getScreenWidth(it) } ?: Integer.MAX_VALUE
                // Scroll far enough to show the view's right edge plus the page side spacing
                if (view.right > screenWidth) {
                    extra = view.right - screenWidth + (fragment.context?.let { ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, it) } ?: 0)
                }

                // The offset is sent as an adapter payload for position rather than by scrolling
                // the list here.
                fragment.adapter.notifyItemChanged(position, HorizontalListVR.HorizontalVRPayload.SmoothScrollPayload(extra))
            }
            3 -> {
                val self = target as DeepLinkRouter
                val restaurantId = intArg
                val triggerPage = secondArg as String?

                val intents = arrayOfNulls<Intent>(1)

                // Rating and review id start at zero, and res_id is put as an Int extra.
                val intent = Intent(self, WriteReviewActivity::class.java)
                intent.putExtra("res_id", restaurantId)
                intent.putExtra("user_rating", 0.0)
                intent.putExtra("user_review_id", 0)
                intent.putExtra("trigger_page", triggerPage)
                intents[0] = intent

                // requireNoNulls succeeds because the only slot is filled above.
                self.startIntents(*intents.requireNoNulls())
            }
            else -> {
                val listener = target as FabListViewHolder.FabItemListener?
                val item = secondArg as MenuFab.FabListData
                val position = intArg

                // Nothing happens when the listener is null.
                listener?.onItemSelected(item, position)
            }
        }
    }

    /**
     * This takes secondArg before intArg and reorders them for the primary constructor.
     */
    constructor(target: Any?, secondArg: Any?, intArg: Int, kind: Int) : this(target, intArg, secondArg, kind)
}
