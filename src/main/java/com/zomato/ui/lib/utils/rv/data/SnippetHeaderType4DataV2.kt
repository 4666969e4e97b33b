/*
 * Holds a list section header that Gson reads through the annotated fields and that callers also
 * build in code. Three values accept two constructor names: title or titleData, subtitle1 or
 * subtitle, and separatorColor or separatorColorData. In the constructor the first name wins when
 * both are set. copy rebuilds an instance through the same constructor, but there the precedence
 * of the alternate names is reversed.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A section header: title and subtitle between two separators that fade towards the text. A
 * border colour with a type turns on a rounded background filled with snippetBgColor, or bgColor
 * when that is absent.
 *
 * Curators build it under other names too (titleData, subtitle1, layoutConfig,
 * separatorColorData); copy takes the same names.
 */
class SnippetHeaderType4DataV2(
    title: TextData? = null,
    subtitle1: TextData? = null,
    @SerializedName("right_image") @Expose val rightImage: ImageData? = null,
    @SerializedName("right_action") @Expose val rightButton: ActionItemData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("snippet_bg_color") @Expose var snippetBgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    layoutConfig: LayoutConfigData? = null,
    separatorColor: ColorData? = null,
    @SerializedName("separator_gradient") @Expose val separatorGradient: GradientColorData? = null,
    @SerializedName("should_show_separator") @Expose val shouldShowSeparator: Boolean? = null,
    @SerializedName("should_hide_left_separator") @Expose val shouldHideLeftSeparator: Boolean? = null,
    @SerializedName("should_hide_right_separator") @Expose val shouldHideRightSeparator: Boolean? = null,
    @SerializedName("highlight_rich_text") @Expose val highlightRichText: String? = null,
    @SerializedName("id") @Expose val id: String? = null,
    titleData: TextData? = null,
    subtitle: TextData? = null,
    separatorColorData: ColorData? = null
) : BaseTrackingData(), UniversalRvData, BackgroundColorHolder, RadiusProvider {

    /**
     * This has no Gson annotation and no constructor parameter, so it starts null and is set only
     * by assignment; it is exposed through RadiusProvider.
     */
    override var topRadius: Float? = null

    /**
     * Like topRadius, this stays null until something assigns it.
     */
    override var bottomRadius: Float? = null

    // The source header (MenuHeaderData) this snippet was built from; not part of the JSON.
    var metaHeaderdata: Any? = null

    /**
     * Example: title = null with titleData = T gives T. When both are given, title wins.
     */
    @SerializedName("title") @Expose
    val title: TextData? = title ?: titleData

    /**
     * The JSON key is subtitle1, but the property is named subtitle. In the constructor, the
     * subtitle1 argument wins over the subtitle argument.
     */
    @SerializedName("subtitle1") @Expose
    val subtitle: TextData? = subtitle1 ?: subtitle

    /**
     * This is a var, so the layout can be replaced after construction.
     */
    @SerializedName("layout_config") @Expose
    var layoutConfigData: LayoutConfigData? = layoutConfig

    /**
     * The separatorColor argument wins over separatorColorData. The property stays mutable after
     * construction.
     */
    @SerializedName("separator_color") @Expose
    var separatorColor: ColorData? = separatorColor ?: separatorColorData

    /**
     * Every parameter defaults to the current value, so copy(id = newId) changes only id. Here a
     * non-null titleData replaces title, and a non-null separatorColorData replaces
     * separatorColor. The subtitle is passed on as subtitle1, which the constructor keeps as it
     * is.
     */
    fun copy(
        title: TextData? = this.title,
        subtitle1: TextData? = this.subtitle,
        rightImage: ImageData? = this.rightImage,
        rightButton: ActionItemData? = this.rightButton,
        bgColor: ColorData? = this.bgColor,
        snippetBgColor: ColorData? = this.snippetBgColor,
        borderColor: ColorData? = this.borderColor,
        layoutConfig: LayoutConfigData? = this.layoutConfigData,
        separatorColor: ColorData? = this.separatorColor,
        separatorGradient: GradientColorData? = this.separatorGradient,
        shouldShowSeparator: Boolean? = this.shouldShowSeparator,
        shouldHideLeftSeparator: Boolean? = this.shouldHideLeftSeparator,
        shouldHideRightSeparator: Boolean? = this.shouldHideRightSeparator,
        highlightRichText: String? = this.highlightRichText,
        id: String? = this.id,
        titleData: TextData? = null,
        separatorColorData: ColorData? = null
    ): SnippetHeaderType4DataV2 = SnippetHeaderType4DataV2(
        titleData ?: title,
        subtitle1,
        rightImage,
        rightButton,
        bgColor,
        snippetBgColor,
        borderColor,
        layoutConfig,
        separatorColorData ?: separatorColor,
        separatorGradient,
        shouldShowSeparator,
        shouldHideLeftSeparator,
        shouldHideRightSeparator,
        highlightRichText,
        id
    )
}
