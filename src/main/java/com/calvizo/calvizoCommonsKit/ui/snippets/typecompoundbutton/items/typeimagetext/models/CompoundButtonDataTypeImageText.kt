/*
 * Holds the data for an image-and-text compound button, read by Gson through the SerializedName
 * keys, with Expose marking each field. Every property is nullable and defaults to null, so any
 * key missing from the JSON stays null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext.models

import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The view fills every null with its own default: elevation and cornerRadius fall back to 0,
 * bgColor to white and borderColor to transparent white. isChecked, bgColor, clickAction and
 * identificationData are var, so they can be reassigned after parsing.
 */
class CompoundButtonDataTypeImageText(
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    @SerializedName("button_type")
    @Expose
    override val buttonType: CompoundButtonType? = null,
    @SerializedName("is_checked")
    @Expose
    override var isChecked: Boolean? = null,
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("border_width")
    @Expose
    val borderWidth: Int? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float? = null,
    @SerializedName("elevation")
    @Expose
    val elevation: Float? = null,
    @SerializedName("layout_config")
    @Expose
    val layoutConfigData: LayoutConfigData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("identification_data")
    @Expose
    override var identificationData: IdentificationData? = null,
) : CompoundButtonDataType()
