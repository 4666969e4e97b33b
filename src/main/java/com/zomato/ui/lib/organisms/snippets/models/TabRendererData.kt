/*
 * Holds what one tab draws: a title, an end button and a list of recycler items. It has no JSON
 * annotations, and all three start null until they are assigned after construction.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasEndButton
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

class TabRendererData: HasTitleData, HasEndButton, Serializable {
    override var endButton: ButtonData? = null
    override var titleData: TextData? = null
    var rvItemList: List<UniversalRvData>? = null
}
