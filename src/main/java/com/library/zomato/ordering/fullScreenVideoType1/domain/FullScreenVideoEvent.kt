/*
 * Events for the full-screen video page. They carry a deeplink or the list rows where the page
 * needs them.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

sealed class FullScreenVideoEvent {
    class DeeplinkEvent(val deeplink: String) : FullScreenVideoEvent()
    class ExpandList(val list: List<UniversalRvData>) : FullScreenVideoEvent()
    class CollapseList(val list: List<UniversalRvData>) : FullScreenVideoEvent()
    object Dismissed : FullScreenVideoEvent()
    object FullScreenClicked : FullScreenVideoEvent()
}
