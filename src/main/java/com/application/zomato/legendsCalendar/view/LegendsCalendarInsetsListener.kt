/*
 * Window insets listener that passes the top system inset to the activity's fragments.
 */
package com.application.zomato.legendsCalendar.view

import android.view.View
import android.view.WindowInsets
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener

class LegendsCalendarInsetsListener(
    private val activity: LegendsCalendarActivity
) : View.OnApplyWindowInsetsListener {

    // Hands the top system inset to every fragment that can apply it
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // This is read on every inset dispatch, so fragments get the current value each time
        // insets are applied again.
        val top = insets.systemWindowInsetTop
        // Fragments that don't implement SnippetInteractionListener are skipped.
        activity.supportFragmentManager.fragments.forEach {
            (it as? SnippetInteractionListener)?.let { listener ->
                listener.setTopInset(top)
            }
        }
        // The insets are returned unconsumed, so they still propagate past this view.
        return insets
    }
}
