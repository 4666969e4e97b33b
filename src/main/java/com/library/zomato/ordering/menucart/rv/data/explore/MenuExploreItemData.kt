/*
 * Holds one explore item for a menu list: content fixed at construction (id, image, title,
 * subtitle, top-left image, rank and width and height scales), plus mutable fields for default
 * image sizes, an added-items label and an added quantity that starts at zero, which other code
 * can update in place on the same instance.
 */
package com.library.zomato.ordering.menucart.rv.data.explore

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class MenuExploreItemData(
        val id: String? = null,
        val imageData: ImageData? = null,
        val titleData: TextData? = null,
        val topLeftImage: ImageData? = null,
        val rank: Int? = null,
        val heightScale: Int? = null,
        val widthScale: Int? = null,
        val subtitleData: TextData? = null,

        var imageDefaultWidth: Float? = null,
        var imageDefaultHeight: Float? = null,
        var defaultImageSize: Float? = null,
        var itemAddedText: String? = null,
        var totalAddedItemQuantity: Int = 0

) : BaseSnippetData(), UniversalRvData, Marker2
