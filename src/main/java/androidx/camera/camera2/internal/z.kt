package androidx.camera.camera2.internal

import com.application.zomato.tabbed.fragment.MoneyTabsFragmentV2

// Runs one of several captured actions, chosen by kind.
class z(
    @JvmField val first: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                // Posted once the money tab's banner image is laid out: the header's full height now
                // includes the banner, so the banner's fade on collapse is measured against it.
                val fragment = first as MoneyTabsFragmentV2
                fragment.onRecyclerViewHeightChanged(fragment.getHeaderHeight())
            }
        }
    }
}
