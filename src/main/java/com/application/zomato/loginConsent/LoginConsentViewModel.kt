/*
 * Defines what the consent screen observes: live data for the overlay state, list items, two
 * bottom buttons, the title and a page-load action, plus loadPage to fill them, buildOverlayData
 * for the error view, and a dismissPage flag.
 */
package com.application.zomato.loginConsent

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface LoginConsentViewModel {
    val overlayData: MutableLiveData<NitroOverlayData?>
    val contentItems: MutableLiveData<List<UniversalRvData>>
    val bottomButton: MutableLiveData<ButtonData?>
    val bottomButton2: MutableLiveData<ButtonData?>
    val title: MutableLiveData<String>
    val pageLoadAction: MutableLiveData<ActionItemData?>
    var dismissPage: Boolean
    fun loadPage(hideLoader: Boolean)
    fun buildOverlayData(): NitroOverlayData
}
