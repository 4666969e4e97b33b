/*
 * Holds what a type-1 chat header shows: a title, a subtitle, a user image, right-side actionable
 * icons and an optional tag, plus the corner radii required by RadiusProvider.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TagDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * Both radii are var, so they can be set after construction, and they default to null.
 */
data class ChatHeaderType1Data(
    val title: TextData?,
    val subtitle: TextData?,
    val userImage: ImageData?,
    val rightIcons: List<ActionableIcon>?,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val tagData: TagData? = null
) : Serializable, RadiusProvider, TagDataProvider
