/*
 * Deletes the shortcut with the given id from storage and from the system's dynamic shortcuts.
 */
package com.zomato.appshortcuts.internal

import com.zomato.appshortcuts.core.ShortcutModel

/** @suppress */
internal class RemoveShortcutAction(private val manager : ShortcutImpl,
                                    private val id : String
)  : () -> Unit
{
    override fun invoke() {
        synchronized(Shortcut::class.java) {
            manager.loadShortcuts()?.let {
                // Saves only when at least one entry matched, so an unknown id leaves storage
                // unchanged.
                if (it.removeIf(FunctionPredicate<ShortcutModel> {
                        it.id == id
                    }))
                {
                    manager.saveShortcuts(it)
                }
            }
        }

        // Runs whether or not storage held the id.
        manager.shortcutManager.run {
            removeDynamicShortcuts(arrayListOf(id))
        }
    }
}
