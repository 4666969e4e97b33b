package com.calvizo.commonWidgetizedUiKit.ui.view.models

import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelToolBarConfig

/**
 * The host of a widgetized page, which draws the toolbar the page asks for.
 */
interface CommonWidgetizedToolBarListener {
    fun applyToolbarConfig(config: CwPageLevelToolBarConfig?)

    fun onToolBarConfigChanged(config: CwPageLevelToolBarConfig?) = applyToolbarConfig(config)
}
