package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper

// Runs one of several captured actions, chosen by kind.
class h(
    @JvmField val context: Context?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
    @JvmField val target: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            12 -> {
                // Shows the helper's tooltip once the anchor's queue reaches it, unless the
                // activity has gone meanwhile.
                val activity = context as? Activity
                if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
                (target as NitroTooltipHelper).tooltip?.show()
            }
        }
    }
}
