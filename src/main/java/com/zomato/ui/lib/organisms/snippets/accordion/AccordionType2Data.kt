/*
 * The model for a type-2 accordion snippet: header content (image, title, subtitle, bottom
 * button), layout config, background colour, corner radii, tracking data and an optional list of
 * child rows. It implements RadiusProvider and UniversalRvData so it can sit in the same recycler
 * lists as other snippets. isExpanded, childCount and childList are var, so they can change after
 * construction; the defaults give a collapsed, non-collapsible item with no children.
 */
package com.zomato.ui.lib.organisms.snippets.accordion

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class AccordionType2Data(
    var isExpanded: Boolean = false,
    val isCollapsible: Boolean = false,
    val image: ImageData? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val bottomButton: ButtonData? = null,
    var childCount: Int = 0,
    var layoutConfigData: LayoutConfigData? = null,
    var bgColor: ColorData? = null,
    var childList: List<UniversalRvData>? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var trackingDataList: List<TrackingData>? = null,
) : BaseSnippetData(), RadiusProvider, UniversalRvData
