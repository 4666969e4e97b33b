package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardContent
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.HasBaseAnimData

/**
 * A standalone strip of bottom containers that switch in a circle. currentItemIndex is the item
 * the strip starts from, so a rebind continues where it was.
 */
data class BottomImageSubtitleRendererData(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("bottom_container_items") override val bottomImageSubtitle: List<ResBottomContainer>? = null,
    @Expose @SerializedName("padding") val paddingLayoutConfigData: LayoutConfigData? = null,
    var currentItemIndex: Int = 0,
    override var baseAnimData: BaseAnimData? = null
) : BaseSnippetData(), UniversalRvData, Identifiable, ResCardContent, HasBaseAnimData
