package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.widget.HomeViewPager

/**
 * Runnable shared by several callers; [kind] selects which action [run] performs.
 */
class i(
    @JvmField val target: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val intArg: Int,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper
                val session = secondArg as CameraCaptureSession
                val sequenceId = intArg
                callback.mWrappedCallback.onCaptureSequenceAborted(session, sequenceId)
            }
            1 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                val listener = secondArg as DrmSessionEventListener
                val state = intArg
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId)
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state)
            }
            else -> {
                val bottomBar = target as BottomNavigationBar
                val tabCount = secondArg as Int
                var index = intArg

                val viewPager: HomeViewPager? = bottomBar.viewPager
                if (viewPager != null) {
                    val currentIndex = viewPager.currentItem
                    // If the pager already sits on or past tabCount, nothing is selected and no
                    // listener is notified.
                    if (currentIndex < tabCount) {
                        // Fall back to the current page when the requested index is out of range
                        if (index >= tabCount || index < 0) {
                            // A negative index also counts as out of range, so it falls back to the
                            // current page. For example, with tabCount 4, current page 2 and
                            // requested -1, tab 2 is notified.
                            index = currentIndex
                        }

                        var tabId: String? = null
                        val tabAdapter: BottomNavigationTabData.TabDataProvider? = bottomBar.tabAdapter
                        if (tabAdapter != null) {
                            // tabId stays null when there is no adapter or no tab at that index,
                            // but the selection is still notified.
                            tabId = tabAdapter.getTabAt(index)?.tabId
                        }
                        bottomBar.notifyTabSelected(index, tabId)
                    }
                }
            }
        }
    }
}
