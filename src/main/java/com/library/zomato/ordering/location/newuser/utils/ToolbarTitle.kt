package com.library.zomato.ordering.location.newuser.utils

import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity

/**
 * Shows the page title (and subtitle, null clears it) on the screen's action bar, if it has one.
 */
fun BaseCommonsActivity.setToolbarTitle(title: String?, subtitle: String?) {
    getToolbarActionBar()?.let { actionBar ->
        actionBar.title = title
        actionBar.subtitle = subtitle
    }
}
