/*
 * Models the data behind image-text snippet type 69, read from JSON through Gson's SerializedName
 * and Expose annotations. It implements the shared snippet interfaces by overriding their
 * properties, such as the title, id, click action, image, vertical subtitles and metadata. It also
 * holds unannotated mutable fields that receive no values from JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.MetadataProvider
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ListItemMarker
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * and absent JSON keys stay at these defaults. The last three fields have no serialization
 * annotations: maxContainerHeight starts at Int.MIN_VALUE, while titleLineCount and quantity start
 * at zero until code sets them.
 */
class V2ImageTextSnippetDataType69(
    @SerializedName("title")
    @Expose
    override var titleData: TextData? = null,
    @SerializedName("id")
    @Expose
    override var id: String? = null,
    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null,
    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @SerializedName("image")
    @Expose
    override var imageData: ImageData? = null,
    @SerializedName("top_left_image")
    @Expose
    var topLeftImageData: ImageData? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Int? = null,
    @SerializedName("metadata")
    @Expose
    override val metadata: Any? = null,
    @SerializedName("stepper")
    @Expose
    val stepperData: StepperData? = null,
    var maxContainerHeight: Int = Int.MIN_VALUE,
    var titleLineCount: Int = 0,
    var quantity: Int = 0,
) : BaseSnippetData(),
    ClickActionProvider,
    UniversalRvData,
    Marker2,
    ListItemMarker,
    ImageDataProvider,
    HasTitleData,
    Identifiable,
    VerticalSubtitleCardData,
    MetadataProvider {
    companion object {
        /**
         * A fixed corner radius of 20; cornerRadius itself stays null when the JSON omits it.
         */
        const val DEFAULT_CORNER_RADIUS = 20
    }
}
