/*
 * The read side of a side bar with two items: for each item, a label, an icon code, an icon colour
 * and a visibility as LiveData, plus one click handler per item.
 */
package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.ColorData

interface DrawerDataSource {
    fun getTitleText(): LiveData<String>

    fun getSecondaryTitleText(): LiveData<String>

    fun getIconCode(): LiveData<String?>

    fun getLeadingIconCode(): LiveData<String?>

    fun getIconColor(): LiveData<ColorData?>

    fun getSecondaryIconColor(): LiveData<ColorData?>

    fun getButtonVisibility(): LiveData<Int>

    fun getActionVisibility(): LiveData<Int>

    fun onFirstSideBarItemClicked()

    fun onSecondSideBarItemClicked()
}
