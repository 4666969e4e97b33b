/*
 * Rebind payload carrying the id of the newly selected item.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

data class SelectedItemPayload(val id: String) {

    override fun toString(): String {
        return "ViewPagerSnippetType2ItemSelectedPayload(id=$id)"
    }
}
