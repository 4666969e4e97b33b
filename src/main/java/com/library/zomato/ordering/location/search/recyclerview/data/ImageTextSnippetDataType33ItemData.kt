/*
 * Wraps an ImageTextSnippetDataType33 as a location-search list row with default corner radii and
 * a white background, and reports IMAGE_TEXT_SNIPPET_TYPE_33 as its row type.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33

class ImageTextSnippetDataType33ItemData(
    val snippetData: ImageTextSnippetDataType33
) : LocationSearchRvData {
    var topRadius: Float? = ResourceUtils.f(R.dimen.sushi_spacing_femto)
    var bottomRadius: Float? = ResourceUtils.f(R.dimen.sushi_spacing_base)
    var bgColor: ColorData? = ColorData("white", "500")

    /**
     * Two items are equal whenever their snippetData is equal, so items that differ only in
     * topRadius, bottomRadius or bgColor still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as? ImageTextSnippetDataType33ItemData ?: return false

        if (snippetData != other.snippetData) return false

        return true
    }

    override fun getType(): Int {
        return LocationSearchRvData.IMAGE_TEXT_SNIPPET_TYPE_33
    }
}
