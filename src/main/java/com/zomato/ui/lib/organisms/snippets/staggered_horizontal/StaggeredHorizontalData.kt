/*
 * Holds the data for a staggered horizontal snippet: an optional span count, per-item section
 * sizes, the child items, and background, spacing and height settings. By implementing the shared
 * holder interfaces, it lets generic code read its background colour, gradient and spacing without
 * knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.SectionsData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.GradientColorAccessor

data class StaggeredHorizontalData(
    val spanCount: Int? = null,
    var sectionsData: List<SectionsData>? = null,
    var itemList: List<UniversalRvData?>? = null,
    override var bgColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var gradientColorData: GradientColorData? = null,
    var bgImage: ImageData? = null,
    var rvHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
) : UniversalRvData, BackgroundColorHolder, SpacingConfigurationHolder, Marker2, GradientColorAccessor {
    /**
     * Declared in the body, so equals, hashCode, toString and copy leave it out; it starts at
     * Int.MIN_VALUE.
     */
    var rvWidth = Int.MIN_VALUE
}
