/*
 * Adds an optional header to the type-10 image-text snippet data, read by Gson from
 * "top_container" as a title and a left icon. The type-45 view binds the inherited fields to a
 * reused type-10 child view and draws this header above it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type45

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10

class V2ImageTextSnippetDataType45 : ImageTextSnippetDataType10() {
    @Expose
    @SerializedName("top_container")
    var topContainer: TopContainer? = null
        /**
         * Code outside this class cannot reassign the header, so it only comes from Gson parsing
         * or from this class.
         */
        private set

    class TopContainer(
        @Expose
        @SerializedName("title")
        val title: TextData?,
        @Expose
        @SerializedName("left_icon")
        val leftIcon: IconData?,
    ) : BaseTrackingData()
}
