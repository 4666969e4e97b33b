package com.zomato.sushilib.atoms.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/**
 * Gives a menu item an icon view of its own; a tap on the icon selects the item as a tap on the
 * menu item would.
 */
abstract class SushiIconActionProvider(context: Context) : ActionProvider(context) {

    companion object {

        /**
         * Passes the item to the activity that shows [view], as a selection of that item.
         */
        @JvmStatic
        fun onIconClicked(item: MenuItem?, view: View?) {
            item ?: return
            var context = view?.context
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            (context as? Activity)?.onOptionsItemSelected(item)
        }
    }
}
