/*
 * Data for a cart's location row. Every constructor value defaults to null, so any subset may be
 * given. The row can sit in a UniversalRvData list, exposes id and checkBoxData through
 * CheckBoxDataProvider, and carries tracking data from BaseTrackingData.
 */
package com.zomato.android.zcommons.location

import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * The delivery location row of a cart: the address lines, the change-location button, an optional
 * checkbox and filter pills. CartLocationViewHolder binds it.
 */
class CartLocationData(
    val title: TextData? = null,
    val titleIconfont: IconData? = null,
    val subtitle: TextData? = null,
    val subtitle2: TextData? = null,
    val primaryaction: ButtonData? = null,
    val bgColor: ColorData? = null,
    val leftImage: ImageData? = null,
    override val id: String? = null,
    val subtitle3: TextData? = null,
    val subtitle4: TextData? = null,
    override val checkBoxData: CheckBoxData? = null,
    val subtitle5TopSeparator: SnippetConfigSeparator? = null,
    val bottomCheckboxContainer: ImageTextCheckBox3Data? = null,
    subtitle3LeftIcon: IconData? = null,
    val cornerRadius: Float? = null,
    val contentDescription: String? = null
) : BaseTrackingData(), UniversalRvData, CheckBoxDataProvider {
    /**
     * Exposes the subtitle3LeftIcon constructor argument under this name; the argument itself is
     * not kept as a property.
     */
    val subtitle3IconFont: IconData? = subtitle3LeftIcon

    /**
     * Not part of the constructor. Null until set after construction.
     */
    var filterData: SearchData.FilterInfo? = null

    /**
     * False unless set after construction.
     */
    var hideSeparator: Boolean = false
}
