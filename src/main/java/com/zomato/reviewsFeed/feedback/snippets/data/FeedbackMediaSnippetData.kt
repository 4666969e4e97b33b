package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.JourneyDisplayable
import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The photos of a feedback. photos are the ones already posted; selectedPhotoList is what is
 * selected now, both posted photos that were kept and photos picked on the device.
 */
class FeedbackMediaSnippetData(
    val heading: ZTextData? = null,
    override var isVisible: Boolean = true,
    journeyConfigData: JourneyConfig? = null,
    val extraData: Any? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius: Float? = null,
    val addPhotosBtnData: ButtonData? = null,
    val photos: ArrayList<Photo> = ArrayList(),
    override var bottomRadius: Float? = null
) : UniversalRvData, SpacingConfigurationHolder, VisibilityAware, JourneyDisplayable, RadiusProvider {

    // Margins are set by the curator from the neighbouring snippets.
    val layoutConfigData: LayoutConfigData = LayoutConfigData()

    var selectedPhotoList: ArrayList<Photo> = ArrayList(photos)

    /**
     * Selected photos that were posted before.
     */
    val networkSelectedPhotoList: List<Photo>
        get() = selectedPhotoList.filter { selected -> photos.any { it.imageUri == selected.imageUri } }

    /**
     * Selected photos picked on the device, still to be uploaded.
     */
    val userDeviceSelectedPhotoList: List<Photo>
        get() = selectedPhotoList.filter { selected -> photos.none { it.imageUri == selected.imageUri } }

    override val journeyConfig: JourneyConfig? = journeyConfigData

    override val leftConfigIcon: IconData? = null

    override val journeyLeftImage: ImageData? = null
}
