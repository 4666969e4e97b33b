/*
 * Single callback fired by date buttons; it carries no arguments.
 */
package com.zomato.ui.lib.data.dates

interface DatePickerInteraction {
    fun onDateClicked()
}
