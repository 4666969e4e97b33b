/*
 * Callbacks a category view uses to report header and row switch changes.
 */
package com.application.zomato.notification

interface NotificationPrefsActions {
    fun onToggleChanged(id: String?, isChecked: Boolean)
    fun onEnableAllToggled(isChecked: Boolean)
}
