/*
 * Routes a click to the adapter's listener: mode 0 calls onCurrentLocationClicked, and any other
 * mode reports onLocationPageViewed("location_page"); a null listener drops the click.
 */
package com.library.zomato.ordering.location.search.recyclerview

class SearchClickListener(
    val adapter: LocationSearchAdapter,
    val mode: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (mode) {
            0 -> adapter.listener?.onCurrentLocationClicked()
            else -> adapter.listener?.onLocationPageViewed("location_page")
        }
    }
}
