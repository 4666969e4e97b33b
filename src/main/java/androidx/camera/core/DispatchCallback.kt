/*
 * When the map camera stops moving, it posts a task built from the fragment and runnable held in
 * first and second to the fragment's main handler, to run 300 ms later.
 */
package androidx.camera.core

import com.google.android.gms.maps.GoogleMap
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DispatchCallback(
        @JvmField val kind: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : ZCustomDialog.DialogBackPressHandler,
        GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        val fragment = this.first as CrystalMapFragment
        val runnable = this.second as Runnable
        // Each idle event posts its own delayed task, and none is cancelled here.
        fragment.mainHandler
                .postDelayed(
                        androidx.camera.camera2.internal.s(25,
                                fragment,
                                runnable), 300L)
    }
}
