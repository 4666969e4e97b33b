package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

/**
 * Two callbacks for page-level actions, taking no arguments and returning nothing.
 */
interface PageLevelActionListener {
    fun onFirstAction()
    fun onSecondAction()
}
