/*
 * Extends ZImageTagData with one extra flag, passing text, tag, image and colour straight to the
 * parent constructor.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * shouldAppendTextWithSlugImage is the only field not handed to the parent; it defaults to false
 * and carries no Gson annotations.
 */
class ZMenuItemTagData(textData: TextData? = null, tagData: TagData? = null, imageData: ImageData? = null,
                       colorData: ColorData? = null,
                       var shouldAppendTextWithSlugImage :Boolean = false) : ZImageTagData(textData, tagData, imageData,colorData)
