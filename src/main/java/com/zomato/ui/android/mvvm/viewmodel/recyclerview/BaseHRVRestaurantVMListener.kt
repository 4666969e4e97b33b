/*
 * A click action that makes the wrapped restaurant view model refresh its content and then update
 * its layout.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class BaseHRVRestaurantVMListener(@JvmField val onAction: BaseHRVRestaurantVM<Any>) : OnClickListenerAdapter.Action {
    override fun execute() {
        onAction.refreshContent()
        onAction.updateLayout()
    }
}
