package androidx.camera.camera2.internal

import android.app.Activity
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.ui.atomiclib.data.interfaces.DismissListener

// Runs one of several captured actions, chosen by kind.
class x(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            9 -> {
                // Shows the tooltip with actions after its delay; when the activity has gone the
                // tooltip is never shown and the listener hears of it as a dismissal.
                val activity = first as? Activity
                if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
                    (second as? DismissListener)?.onDismiss()
                    return
                }
                (third as NitroTooltipHelper).tooltip?.show()
            }
        }
    }
}
