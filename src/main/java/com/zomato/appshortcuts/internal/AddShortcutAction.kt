/*
 * Appends one shortcut to the stored list while holding the lock, preloads its icon, and adds it
 * to the system without replacing existing dynamic shortcuts.
 */
package com.zomato.appshortcuts.internal

import com.zomato.appshortcuts.core.ShortcutModel

/** @suppress */
internal class AddShortcutAction(private val manager : ShortcutImpl,
                                 private val shortcutModel : ShortcutModel
)  : () -> Unit
{
    override fun invoke() {
        synchronized(Shortcut::class.java)
        {
            // If loadShortcuts yields null, the stored list is overwritten with just this
            // shortcut.
            manager.loadShortcuts()?.let {
                it.add(shortcutModel)
                manager.saveShortcuts(it)
            } ?: run { manager.saveShortcuts(arrayListOf(shortcutModel)) }
        }

        val shortcuts = arrayListOf(shortcutModel)

        Shortcut.preloadIcons(shortcuts)

        manager.shortcutManager.run {
            addDynamicShortcuts(manager.convertToShortcutInfoList(shortcuts))
        }
    }
}
