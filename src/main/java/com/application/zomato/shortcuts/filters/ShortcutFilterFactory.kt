/*
 * Declares an app shortcut provider whose companion object holds three empty nested filter
 * classes.
 */
package com.application.zomato.shortcuts.filters

import com.zomato.appshortcuts.factory.ShortcutProvider

class ShortcutFilterFactory : ShortcutProvider {
    companion object {
        class LoginFilter

        class OrderFilter

        class InternalFilter
    }
}
