/*
 * Passes the fragment's view model layout details to the layout configs, reading them on every
 * call so the current list is returned.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces.LayoutConfigProvider

class FragmentLayoutDetailsProvider(private val fragment: CommonWidgetizedFragment) :
    LayoutConfigProvider {
    override fun getLayoutDetailsList2(): List<CwLayoutDetails?>? {
        return fragment.commonViewModel.layoutDetailsList
    }
}
