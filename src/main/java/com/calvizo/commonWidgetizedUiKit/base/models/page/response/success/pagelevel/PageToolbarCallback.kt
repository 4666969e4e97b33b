package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

/**
 * Taps on the page toolbar's actions.
 */
typealias PageToolbarCallback = PageLevelActionListener
