/*
 * Describes a cart's restaurant header as an item for a recycler list: title, subtitle, icons,
 * right-hand buttons, background colour or image, rating snippets and an optional toggle, with no
 * serialized-name annotations on any field.
 */
package com.library.zomato.ordering.data

import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Every argument has a default, so a bare CartResHeader() is valid; all fields then are null
 * except shouldShowLeftButton, which stays true unless a caller passes false.
 */
data class CartResHeader(
    val title: TextData? = null,
    val subTitle: TextData? = null,
    val leftIcon: IconData? = null,
    val rightButtons: List<ButtonDataWithActionType>? = null,
    val bgColor: ColorData? = null,
    val bgImage: ImageData? = null,
    val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    val shouldShowLeftButton : Boolean = true,
    val toggleButton: BottomStickySnippetData.FilterRadioSnippetData? = null,
    val rightIcons: List<IconData>? = null,
) : UniversalRvData
