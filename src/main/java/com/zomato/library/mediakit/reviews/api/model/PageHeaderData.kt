/*
 * Holds an optional styled title for a page header, read from the "title" key as TextData.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

data class PageHeaderData(
        @SerializedName("title") @Expose val title: TextData? = null
) : ReviewModel
