/*
 * Exposes back handling for a preferences screen.
 */
package com.application.zomato.notification

interface NotificationPrefsView {
    fun onBackPressed()
}
