/*
 * Toggles the footer between VISIBLE and GONE for Visibility states. GONE also removes it from
 * layout, and any other state or null leaves the footer unchanged.
 */
package com.application.zomato.genericcart

import android.view.View

internal class ViewStateObserver(private val cartFragment: GenericCartFragment) : Function1<GenericCartViewModel.ViewState?, Unit> {
    
    override fun invoke(viewState: GenericCartViewModel.ViewState?) {
        if (viewState is GenericCartViewModel.ViewState.Visibility) {
            if (viewState.visible) {
                cartFragment.binding?.footerView?.visibility = View.VISIBLE
            } else {
                cartFragment.binding?.footerView?.visibility = View.GONE
            }
        }
    }
}
