/*
 * Holds theme and grey colors and a size dimension, read once when the object is first used;
 * loadImage passes the url and a width by height size to ZImageLoader with FIT_XY scaling.
 */
package com.library.zomato.ordering.fab

import android.widget.ImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zimageloader.ZImageLoader

object ImageLoadHelper {

    var themeColor = ResourceUtils.getColorFromAttr(com.application.zomato.R.attr.themeColor500)
    var greyColor = ResourceUtils.getColor(com.application.zomato.R.color.sushi_grey_800)
    val imageSize = ResourceUtils.getDimension(com.application.zomato.R.dimen.size50)

    fun loadImage(height: Int, width: Int, url: String) {
        ZImageLoader.loadWithScaleType(url, 8, ImageView.ScaleType.FIT_XY, ZImageLoader.ImageSize(width, height))
    }
}
