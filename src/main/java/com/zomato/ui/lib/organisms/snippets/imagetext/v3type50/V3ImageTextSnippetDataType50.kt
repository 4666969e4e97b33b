/*
 * Holds one type-50 image-text snippet as parsed by Gson. Each JSON key is mapped through
 * @SerializedName, and every field is nullable with a null default, so a missing key leaves its
 * field null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type50

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker

/**
 * Most fields override members of the implemented interfaces; buttonData, subtitle3Data and
 * gradientColorData belong only to this class. The view shows its gradient only when
 * gradientColorData is non-null, and it sends buttonData's clickAction to the button callback.
 */
data class V3ImageTextSnippetDataType50(
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
        @SerializedName("image") @Expose override val imageData: ImageData? = null,
        @SerializedName("button") @Expose val buttonData: ButtonData? = null,
        @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
        @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
        @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
        @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
        @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
) : InteractiveBaseSnippetData(), UniversalRvData, TitleSubtitleProvider, Marker, ImageDataProvider
