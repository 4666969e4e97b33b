/*
 * Writes the navigation header title into the activity's title view, first wrapping it with
 * ZTextData.create and the fixed argument 44, then handing it to ViewUtils2.
 */
package com.application.zomato.location.address.activity

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class NavigationTitleUpdater(private val activity: AddressFormActivity) : (TextData?) ->
Unit {
    override fun invoke(titleTextData: TextData?) {
        ViewUtils2.setTextData(activity.binding.title, ZTextData.create(44, titleTextData))
    }
}
