/*
 * Describes a list row made of tabs, with a title and an optional right button. Beside this it
 * keeps mutable view state: tab config, horizontal scroll offset, whether child views exist, and
 * an id.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface BaseTabSnippet : UniversalRvData {
    val titleData: TextData?
    val rightButton: ButtonData?
    val items: List<BaseTabSnippetItem>?
    var tabConfig: TabConfig?
    var scrollX: Int?
    var areChildViewsAlreadyCreated: Boolean?
    var id: Int?
}
