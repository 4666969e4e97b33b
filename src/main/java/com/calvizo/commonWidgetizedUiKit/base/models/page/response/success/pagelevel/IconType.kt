/*
 * Icon kinds a toolbar entry can name, matched from JSON by name.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

enum class IconType {
    SEARCH, BACK_ARROW
}
