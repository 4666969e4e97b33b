/*
 * Holds the optional parts of one drawer tag section: an icon, title, tag, click action and rating
 * snippet, plus a bottom container that defaults to null. It implements TabDataTag so it can be
 * passed wherever that type is accepted.
 */
package com.application.zomato.user.drawer.data

import com.application.zomato.tabbed.data.TopContainer
import com.zomato.android.zcommons.tabbed.data.TabDataTag
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

data class DrawerTagSection(
    val icon : IconData?,
    val title : TextData?,
    val tagData : TagData?,
    val clickAction : ActionItemData?,
    val ratingSnippetItemData: RatingSnippetItemData?,
    val bottomContainer : TopContainer? = null
): TabDataTag
