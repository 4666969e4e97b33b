package com.library.zomato.ordering.dine.commons.snippets.suborderHeader

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Row data of a suborder header. networkData is the section it was built from; position and
 * isExpanded go back to the listener when the header is tapped, and a blank expand icon makes
 * the header not expandable. imageContainerSize is a dimension resource.
 */
data class ZDineMenuSubOrderHeaderData(
    override val id: String? = null,
    val networkData: Any? = null,
    val position: Int = 0,
    var isExpanded: Boolean = false,
    val expandIcon: ZIconData = ZIconData(),
    val image: ImageData? = null,
    val imageContainerSize: Int? = null,
    val bgColor: ZColorData? = null,
    val preTitle: ZTextData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val subtitle1: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val subtitle3: ZTextData? = null,
    val subtitle4: ZTextData? = null,
    val tag: ZTagData? = null,
    var layoutConfigData: LayoutConfigData? = null,
) : BaseSnippetData(), UniversalRvData, Identifiable
