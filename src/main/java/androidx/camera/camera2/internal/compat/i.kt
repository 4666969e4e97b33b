package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.widget.HomeViewPager

/**
 * Runnable shared by several callers; [a] selects which action [run] performs.
 */
class i(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val b: Int,
    @JvmField val a: Int,
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val callback = c as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper
                val session = d as CameraCaptureSession
                val sequenceId = b
                callback.mWrappedCallback.onCaptureSequenceAborted(session, sequenceId)
            }
            1 -> {
                val dispatcher = c as DrmSessionEventListener.EventDispatcher
                val listener = d as DrmSessionEventListener
                val state = b
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId)
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state)
            }
            else -> {
                val bottomBar = c as BottomNavigationBar
                val tabCount = d as Int
                var index = b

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
