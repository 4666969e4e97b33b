/*
 * Gson model of the cart's offer strip. Every text, image, icon and button slot comes as a list of
 * Config entries, and the entry whose type matches the case at hand is picked, so one response can
 * carry the texts of several cases at once. The colours, gradient and click action apply to the
 * strip whichever case is shown.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The cart's "offer available" strip. Each *Config list holds one entry per case, picked by its
 * type (e.g. "item_default_single", "item_default_multiple"); stripType "v2" selects the newer layout.
 */
data class CartOfferStripData(
    @SerializedName("strip_type") @Expose val stripType: String? = null,
    @SerializedName("title_config") @Expose val titleConfig: List<Config?>? = null,
    @SerializedName("subtitle1_config") @Expose val subtitle1Config: List<Config?>? = null,
    @SerializedName("left_image_config") @Expose val leftImageCofig: List<Config?>? = null,
    @SerializedName("right_image_config") @Expose val rightImageConfig: List<Config?>? = null,
    @SerializedName("right_icon_config") @Expose val rightIconConfig: List<Config?>? = null,
    @SerializedName("button_config") @Expose val buttonConfig: List<Config?>? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("bg_gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : Serializable {

    /**
     * One case of a slot, keyed by type such as "item_default_multiple". All content fields are
     * nullable, so one class serves the title, image, icon and button lists, and each list's
     * reader looks at its own field.
     */
    data class Config(
        @SerializedName("type") @Expose val type: String? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("icon") @Expose val icon: IconData? = null,
        @SerializedName("button") @Expose val button: ButtonData? = null
    ) : Serializable
}
