/*
 * Holds the data for a location header row in a recycler list. Gson fills the title and background
 * color from the "title" and "bg_color" keys. Corner radii and spacing have no serialized names
 * and are meant to be set in code. The row shows only the title and background color, and it can
 * round its top and bottom corners. By implementing the atomiclib holder interfaces, the class
 * lets shared list code read these values through each interface instead of through this concrete
 * type.
 */
package com.application.zomato.location.address.snippets.locationheadertype1

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class LocationHeaderType1Data(
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("title") override val titleData: TextData? = null,
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("bg_color") override var bgColor: ColorData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, RadiusProvider, BackgroundColorHolder, SpacingConfigurationHolder, HasTitleData
