package com.zomato.android.zcommons.nocontentview

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * What a NoContentView shows. initModel is the type the overlay was created with (1 for a generic
 * error, 0 for no internet); type picks the view's preset, -1 showing only what is set here.
 * Fields are plain so Java callers can write them directly.
 */
open class NoContentViewData @JvmOverloads constructor(@JvmField var initModel: Int = 1) : Serializable {
    @JvmField var type: Int = initModel
    @JvmField var noContentViewType: Int = initModel
    @JvmField var defaults: Int = 0
    @JvmField var title: String = ""
    /** A string resource shown as the title when no title text is set. */
    @JvmField var titleRes: Int = NoContentViewDefaults.NO_RESOURCE
    @JvmField var subtitle: String = ""
    @JvmField var message: String = ""
    /** The error text, when the error view was built from an error message. */
    @JvmField var errorMessage: String = ""
    @JvmField var description: String = ""
    @JvmField var refreshButtonText: String = ""
    @JvmField var refreshButtonId: Int = NoContentViewDefaults.DEFAULT_REFRESH_BUTTON_ID
    @JvmField var buttonText: String = ""
    @JvmField var cta: String = ""
    @JvmField var ctaLink: String? = null
    @JvmField var image: Int = NoContentViewDefaults.DEFAULT_IMAGE
    @JvmField var imageRes: Int = NoContentViewDefaults.NO_RESOURCE
    @JvmField var imageResId: Int = NoContentViewDefaults.NO_RESOURCE
    @JvmField var iconFontResId: Int = NoContentViewDefaults.NO_RESOURCE
    @JvmField var imageUrl: Int = NoContentViewDefaults.NO_RESOURCE
    @JvmField var imageType: Int = 0
    @JvmField var shouldShowImage: Int = 1
    @JvmField var contentType: Int = 0
    @JvmField var style: Int = 0
    @JvmField var errorIcon: String? = null
    @JvmField var titleData: ZTextData? = null
    @JvmField var imageData: ZImageData? = null

    /**
     * Kinds of press on the error view's button, for the handler that acts on them.
     */
    object ButtonClickHelper {
        const val ERROR_BUTTON_TYPE_SET_LOCATION = 1
    }
}
