package com.application.zomato.tabbed.fragment

import android.widget.EditText
import com.zomato.ui.atomiclib.molecules.VSearchBar

/**
 * Handed to the search callback once the tab's search bar exists, so the search screen can take
 * over its input field.
 */
class ViewInflatedCallback(private val fragment: TabsFragment) {

    fun getSearchBar(): VSearchBar? = fragment.searchBar

    fun getEditText(): EditText? = fragment.searchBar?.editText
}
