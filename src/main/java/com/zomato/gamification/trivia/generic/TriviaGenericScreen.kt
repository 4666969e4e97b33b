/*
 * Contract for a trivia screen that exposes overlay, toolbar header, list content and footer state
 * as read-only LiveData, each nullable, plus a fetchData call for loading them.
 */
package com.zomato.gamification.trivia.generic

import androidx.lifecycle.LiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface TriviaGenericScreen {

    val overlayLD: LiveData<NitroOverlayData?>

    val headerData: LiveData<TriviaToolbarData?>

    val contentData: LiveData<List<UniversalRvData>?>

    val footerData: LiveData<TriviaBottomContainer?>

    fun fetchData()
}
