/*
 * Row kinds with fixed integer codes: 0 for key-value rows, 1 for section headers.
 */
package com.daldelia.analyticsnotifier.model

enum class EventAttributesType(val type: Int) {
    TYPE_KEY_VALUE_VIEW(0),
    TYPE_SECTION_HEADER(1)
}
