package com.zomato.android.zcommons.baseinterface

/**
 * A fragment (e.g. a bottom sheet) that can be closed by whoever holds it.
 */
interface DismissibleFragment {
    fun dismissFragment()
}
