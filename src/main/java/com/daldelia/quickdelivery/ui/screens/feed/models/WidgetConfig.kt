/*
 * Mutable layout id holder; extraValue is left out of equals, hashCode and copy.
 */
package com.daldelia.quickdelivery.ui.screens.feed.models

data class WidgetConfig(var layoutId: String?) {
    var extraValue: String? = null
}
