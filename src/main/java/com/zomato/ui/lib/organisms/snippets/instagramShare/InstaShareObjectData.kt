/*
 * Holds the content for an Instagram share card: background, header, sticker and main images, plus
 * a title and two subtitles. Gson fills each field from the snake_case key on its annotation.
 * Every field is nullable and defaults to null, and InstaShareObjectView skips or hides an image
 * whose field is null.
 */
package com.zomato.ui.lib.organisms.snippets.instagramShare

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * image, title and subtitle1 override the HasImageData, HasTitleData and HasSubtitleData members,
 * so this class satisfies those interfaces; bg_image, header_image, sticker_image and subtitle2
 * are plain properties.
 */
data class InstaShareObjectData(
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("header_image")
    @Expose
    val headerImage: ImageData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("sticker_image")
    @Expose
    val stickerImage: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
) : BaseSnippetData(), HasTitleData, HasSubtitleData, HasImageData
