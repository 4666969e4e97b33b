package com.zomato.android.zcommons.baseClasses

import androidx.appcompat.app.ActionBar

/**
 * A host activity as its fragments see it: the fragment now shown, whether that fragment takes
 * the back press, and the host's action bar.
 */
interface BaseCallbacks {
    fun getCurrentFragment(): ActivityCallbacks?

    fun isBackHandled(): Boolean

    fun getHostActionBar(): ActionBar?
}
