package com.zomato.ui.lib.data.checkbox

/**
 * A list item whose checkbox state is kept across rebuilds of the list.
 */
interface CheckableItem : CheckBoxDataProvider
