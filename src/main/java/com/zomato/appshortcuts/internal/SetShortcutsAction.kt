/*
 * Replaces the stored list and the system's dynamic shortcuts with the given list. Storage is
 * written first, without taking the class lock.
 */
package com.zomato.appshortcuts.internal

import com.zomato.appshortcuts.core.ShortcutModel

/** @suppress */
internal class SetShortcutsAction(private val manager : ShortcutImpl,
                                  private val list : ArrayList<ShortcutModel>
)  : () -> Unit
{
    override fun invoke() {
        manager.saveShortcuts(list)

        Shortcut.preloadIcons(list)

        manager.shortcutManager.run {
            setDynamicShortcuts(manager.convertToShortcutInfoList(list))
        }
    }
}
