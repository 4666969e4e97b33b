package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.CustomizationHelperData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The header of a dining package's customisation page: its name, description, what it includes
 * (subtitle and subtitle2) and its tags. The text colours come from customisationHelperData.
 */
class DiningPackagesHeaderCustomisationData(
    val title: ZTextData,
    val description: ZTextData,
    val subtitle: ZTextData,
    val subtitle2: ZTextData,
    val topTags: List<TagData>,
    val bottomTags: List<TagData>?,
    val customisationHelperData: CustomizationHelperData?
) : UniversalRvData, Serializable
