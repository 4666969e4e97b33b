/*
 * Runnable that does one of three things chosen by kind, with first as the target and second as a
 * flag: release a codec, tell cart callbacks that sync failed, or pass on a skip-silence setting.
 */
package androidx.camera.core

import android.media.MediaCodec
import com.application.zomato.newRestaurant.repository.MenuResSharedModelImpl
import com.library.zomato.ordering.menucart.repo.CartApiCallback

class DeferredAction(
        @JvmField val first: Any?,
        @JvmField val kind: Int,
        @JvmField val second: Boolean
) : Runnable {
    /**
     * Builds the kind 0 action, so the flag decides whether run releases the given codec.
     */
    constructor(first: Boolean, second: MediaCodec?) : this(second, 0, first)

    override fun run() {
        when (this.kind) {
            0 -> {
                val surface: MediaCodec? = this.first as MediaCodec?
                if (this.second && surface != null) {
                    surface.release()
                }
            }
            1 -> {
                for (entry in (this.first as MenuResSharedModelImpl).tabsMap.entries) {
                    // The "menu" tab is notified only when second is true; every other tab always
                    // is.
                    if (entry?.key == "menu" && !this.second) {
                        continue
                    }
                    val callback = (entry.value as Pair<*, *>).second as CartApiCallback?
                    callback?.onCartSyncFailed()
                }
            }
            else -> {
                (this.first as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher).skipSilenceEnabledChanged(
                        this.second
                )
            }
        }
    }

}
