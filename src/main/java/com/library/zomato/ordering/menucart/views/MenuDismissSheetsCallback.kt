/*
 * Ignores its argument and asks the fragment's view model, when present, to dismiss sheets.
 */
package com.library.zomato.ordering.menucart.views

internal class MenuDismissSheetsCallback(private val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        fragment.viewModel?.dismissSheets()
    }
}
