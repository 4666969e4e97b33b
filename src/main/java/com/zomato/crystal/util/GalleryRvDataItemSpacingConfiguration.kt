/*
 * Gives gallery list items no top or bottom spacing, and the size_8 dimension on the left and
 * right. Each value is read from resources in pixels every time a property is accessed, and is not
 * cached.
 */
package com.zomato.crystal.util

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class GalleryRvDataItemSpacingConfiguration : SpacingConfiguration {
    override val bottomSpacing: Int get() {
        return ResourceUtils.getPixelSize(R.dimen.dimen_0)
    }

    override val topSpacing: Int get() {
        return ResourceUtils.getPixelSize(R.dimen.dimen_0)
    }

    override val leftSpacing: Int get() {
        return ResourceUtils.getPixelSize(R.dimen.size_8)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.getPixelSize(R.dimen.size_8)
    }
}
