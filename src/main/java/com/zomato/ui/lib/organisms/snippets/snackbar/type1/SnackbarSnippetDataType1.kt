/*
 * Adds the type-1 snackbar's own fields on top of the shared snackbar model: an offer-tag switch,
 * an image, a tag and an optional layout config.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TagDataProvider
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

/**
 * The view treats a null showOfferTag as shown, so only an explicit false hides the tag.
 */
data class SnackbarSnippetDataType1(
        @Expose
        @SerializedName("show_offer_tag")
        var showOfferTag: Boolean? = null,
        @Expose
        @SerializedName("image")
        override var imageData: ImageData? = null,
        override var tagData: TagData? = null,
        var layoutConfigData: LayoutConfigData? = null
) : BaseSnackbarData(), ImageDataProvider, TagDataProvider
