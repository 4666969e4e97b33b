/*
 * Clears the entire preferences file while holding the lock, not only the shortcuts key, then
 * removes all dynamic shortcuts.
 */
package com.zomato.appshortcuts.internal

/** @suppress */
internal class RemoveAllShortcutsAction(private val manager : ShortcutImpl)  : () -> Unit
{
    override fun invoke() {
        synchronized(Shortcut::class.java) {
            manager.preferences.edit().clear().apply()
        }

        manager.shortcutManager.removeAllDynamicShortcuts()
    }
}
