package com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails

/**
 * The layout details of a page's snippets, by list position.
 */
interface LayoutConfigProvider {
    fun getLayoutDetailsList2(): List<CwLayoutDetails?>?
}
