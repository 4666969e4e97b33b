/*
 * Supplies an iterator of NotificationFilter checks that decide whether payloads display.
 */
package com.zomato.notifications.notification.parser

interface PayloadIteratorProvider {
    fun getPayloadIterator(): Iterator<NotificationFilter>
}
