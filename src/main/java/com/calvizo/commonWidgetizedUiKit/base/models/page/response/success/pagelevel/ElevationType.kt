/*
 * Two elevation levels; Gson matches JSON strings to them by name.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

enum class ElevationType {
    BIG,
    SMALL
}
