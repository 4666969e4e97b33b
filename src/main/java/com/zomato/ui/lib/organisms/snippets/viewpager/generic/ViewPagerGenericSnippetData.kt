/*
 * Describes a generic view-pager snippet whose pages are ViewPagerGenericSnippetItemData, adding
 * mutable spacing and background colour to the shared pager base.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.generic

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

/**
 * Only these two constructor properties feed the generated equals, hashCode and copy, so state
 * inherited from the pager base is ignored there.
 */
data class ViewPagerGenericSnippetData(
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null
): BaseViewPagerSnippetData<ViewPagerGenericSnippetItemData>(), UniversalRvData, SpacingConfigurationHolder,
    BackgroundColorHolder
