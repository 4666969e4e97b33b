/*
 * Contract for supplying an all-keys set and a selected-keys set.
 */
package com.zomato.android.zcommons.filters.interfaces

interface AppliedKeysProvider {
    fun getAllKeys(): HashSet<String>

    fun getSelectedKeys(): HashSet<String>
}
