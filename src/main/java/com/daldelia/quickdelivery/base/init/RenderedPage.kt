/*
 * Enumerates rendered page kinds, with FEED as its only constant.
 */
package com.daldelia.quickdelivery.base.init

enum class RenderedPage {
    FEED
}
