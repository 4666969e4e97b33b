package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.zomato.commons.helpers.ResourceUtils

/**
 * The drawable that shows this emoji, or null when there is none (FeedbackRateView sets it on the
 * emoji's ImageView). Worked out: callers want a drawable id from the emoji's type and its enabled
 * (selected) state. A guess: the drawable is looked up by name, "emoji_<type>" when enabled and
 * "emoji_<type>_disabled" otherwise (type lower-cased); the app ships no such drawables.
 */
fun EmojiData.getImageId(): Int? {
    val type = emojiType?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: return null
    val name = if (isEnabled) "emoji_$type" else "emoji_${type}_disabled"
    val context = ResourceUtils.context
    val id = context.resources.getIdentifier(name, "drawable", context.packageName)
    return id.takeIf { it != 0 }
}
