/*
 * Gson-mapped data for an instruction list snippet. It holds an optional background color, a
 * border, a bottom button, a heading and a list of items. Every field defaults to null, so the
 * view has to handle any of them being absent. The border overrides the one declared by the base
 * snippet data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class InstructionListSnippetData(

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    @Expose
    @SerializedName("border")
    override var border: Border? = null,

    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,

    @Expose
    @SerializedName("heading")
    val heading: Heading? = null,

    @Expose
    @SerializedName("items")
    val items: List<Item>? = null

) : BaseSnippetData(), UniversalRvData {

    /**
     * Heading shown above the items. Its image and title are each optional.
     */
    data class Heading(
        @Expose
        @SerializedName("left_image")
        val leftImage: ImageData? = null,

        @Expose
        @SerializedName("title")
        val title: TextData? = null
    )

    /**
     * One list row. The view adds the image and the title only when each is non-null, so either
     * one alone still produces a row.
     */
    data class Item(
        @Expose
        @SerializedName("left_image")
        val leftImage: ImageData? = null,

        @Expose
        @SerializedName("title")
        val title: TextData? = null
    )

}
