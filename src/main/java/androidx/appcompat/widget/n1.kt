package androidx.appcompat.widget

import com.application.zomato.tabbed.fragment.MoneyTabsFragmentV2

// Runs one of several captured actions, chosen by kind.
class n1(
    @JvmField val first: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                // Posted once the money tab's banner lottie is laid out: the header's full height now
                // includes the banner, and the banner animation starts.
                val fragment = first as MoneyTabsFragmentV2
                fragment.onRecyclerViewHeightChanged(fragment.getHeaderHeight())
                fragment.startBannerAnimation()
            }
        }
    }
}
