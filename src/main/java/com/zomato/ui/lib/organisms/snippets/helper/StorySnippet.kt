/*
 * Recycler list item contract joining list data, a click action provider and identity, with a
 * non-null string id.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface StorySnippet: UniversalRvData, ClickActionProvider, Identifiable {
    override val clickAction: ActionItemData?
    override val id: String
}
