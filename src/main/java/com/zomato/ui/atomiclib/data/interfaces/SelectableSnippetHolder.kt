package com.zomato.ui.atomiclib.data.interfaces

/**
 * A snippet that can be selected.
 */
interface SelectableSnippetHolder {
    var isSelected: Boolean?
}
