/*
 * Preloads icons and then republishes the given list as the complete set of dynamic shortcuts.
 * Unlike the other actions, it leaves the stored list untouched.
 */
package com.zomato.appshortcuts.internal

import com.zomato.appshortcuts.core.ShortcutModel

/** @suppress */
internal class NotifyDataSetChangedAction(private val manager : ShortcutImpl,
                                          private val shortcuts : MutableList<ShortcutModel>
)  : () -> Unit
{
    override fun invoke() {
        Shortcut.preloadIcons(shortcuts)

        manager.shortcutManager.run {
            setDynamicShortcuts(manager.convertToShortcutInfoList(shortcuts))
        }
    }
}
