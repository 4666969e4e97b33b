package com.zomato.library.mediakit.photos.photo

import android.view.View
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.nocontentview.NoContentView

/**
 * The views of the photos screen found under its root: the album tabs, the album pager and the
 * loading / error state shown over them. A null root leaves every view null.
 */
class PhotoViews(root: View?) {
    val tabLayout: TabLayout? = root?.findViewById(R.id.tab_layout)
    val viewPager: NoSwipeViewPager? = root?.findViewById(R.id.view_pager)
    val emptyState: EmptyState? = root?.let { EmptyState(it) }

    /**
     * The holder over the pager with its loader and its error view (whose refresh button the
     * screen wires).
     */
    class EmptyState(root: View) {
        val containerView: View? = root.findViewById(R.id.empty_state_container)
        val errorView: NoContentView? = root.findViewById(R.id.error_view)
        val loaderView: View? = root.findViewById(R.id.progress_view)

        fun setErrorVisible(visible: Boolean) {
            errorView?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun setLoaderVisible(visible: Boolean) {
            loaderView?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
