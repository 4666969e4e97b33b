package com.daldelia.quickdelivery.common.deeplink

/**
 * Screens name the deeplink handler by this name too.
 */
typealias DeeplinkHelper = DeepLinkHandler
