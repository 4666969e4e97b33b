/*
 * Subclass of SimpleFooterProvider that adds no members or overrides of its own.
 */
package com.application.zomato.notification

import com.zomato.android.zcommons.footer.SimpleFooterProvider

class NotificationAwareFooter : SimpleFooterProvider()
