/*
 * Shows each string it receives as a short toast in the fragment's context.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.Toast

internal class SetupObserver35(private val fragment: MenuFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        // A blank string, including one made only of whitespace, shows nothing.
        if (it.isBlank()) {
            return
        }
        Toast.makeText(fragment.context, it, Toast.LENGTH_SHORT).show()
    }
}
