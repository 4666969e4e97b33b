package com.daldelia.quickdelivery.base.tracking

/**
 * Values sent for a tracking attribute that has no value, by the attribute's type.
 */
enum class AnalyticsDefaultValue(val value: String) {
    STRING("#-NA")
}
