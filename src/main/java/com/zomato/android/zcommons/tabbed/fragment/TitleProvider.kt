/*
 * Implementers expose a tab id; the title defaults to null unless overridden.
 */
package com.zomato.android.zcommons.tabbed.fragment

public interface TitleProvider {
    public fun getTitle(): String? = null

    public fun getTabId(): String?
}
