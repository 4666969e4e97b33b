package com.application.zomato.user.contactPermissions.view

import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ItemListUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ContactPermissionsSnippetDataProvider(
    private val fragment: ContactPermissionsTabFragment,
) : BackgroundDecoration.DataProvider {
    /**
     * Gives null when the item has no BackgroundColorHolder or bgColor, or when the fragment has
     * no context.
     */
    override fun getBackgroundColor(position: Int): Int? =
        (ItemListUtils.getItemAt(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            fragment.context?.resolveColorWithTransparency(it)
        }
}
