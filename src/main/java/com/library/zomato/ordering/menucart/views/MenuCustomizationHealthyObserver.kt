/*
 * Each time refresh data arrives, this observer starts observing the view model's menu item. It
 * uses a new SwitchingObserver tied to the fragment's view lifecycle and to the received data,
 * which may be null.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.viewmodel.HealthyMealCustomisationViewModel

class MenuCustomizationHealthyObserver(val viewModel: HealthyMealCustomisationViewModel, val fragment: MenuCustomizationFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        with(viewModel) {
            val healthyRefreshData = t as NextPageDataHealthy?
            menuItem?.observe(fragment.viewLifecycleOwner, SwitchingObserver(2, fragment, healthyRefreshData))
        }
    }
}
