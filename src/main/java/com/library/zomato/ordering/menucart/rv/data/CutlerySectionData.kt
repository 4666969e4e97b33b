/*
 * Holds the data for a cart row with a checkbox. It fills its id and checkBoxData through
 * CheckBoxDataProvider, carries tracking through BaseTrackingData, and takes corner radii through
 * RadiusProvider.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import java.io.Serializable

/**
 * A checkbox row of the cart, such as "don't send cutlery", built from a bottom sticky snippet.
 */
class CutlerySectionData(
    override val id: String?,
    val imageData: ImageData?,
    val titleData: TextData?,
    override val checkBoxData: CheckBoxData?,
    val leftIcon: IconData?,
    val actionData: BottomStickySnippetData.BottomStickySnippetActionData?,
    val bgColor: ColorData? = null
) : BaseTrackingData(), UniversalRvData, RadiusProvider, CheckBoxDataProvider, Serializable {
    /**
     * Both radii start null and are vars, so they are set after the row is built rather than
     * passed in.
     */
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
}
