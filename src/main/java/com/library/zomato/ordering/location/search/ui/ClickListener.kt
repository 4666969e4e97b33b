/*
 * Routes a click by kind. Kind 0 casts the target to LocationSearchActivity and presses back; any
 * other kind treats it as LocationSearchFragment, reports add-address to its presenter and clears
 * the host's search.
 */
package com.library.zomato.ordering.location.search.ui

import android.view.View

class ClickListener(val target: Any, val kind: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                (target as LocationSearchActivity).apply {
                    onBackPressed()
                }
            }
            else -> {
                (target as LocationSearchFragment).apply {
                    presenterRef?.get()?.onAddAddressClicked()
                    hostRef?.get()?.searchViewModel2?.fireClearSearchEvent()
                }
            }
        }
    }
}
