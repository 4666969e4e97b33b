/*
 * Callback receiving a checkbox's new checked state with its item data.
 */
package com.zomato.android.zcommons.filters.interfaces

interface CheckBoxChangeListener<T> {
    fun onCheckBoxChanged(isChecked: Boolean, data: T)
}
