/*
 * Describes one UniversalAdapter list item that pairs a list of child UniversalRvData items with a
 * BGLayoutModel and an optional footer BGLayoutModel. The class has no logic of its own. It keeps
 * colors, radii, border, layout, scroll and paging settings as constructor properties, and it
 * meets its many interfaces by overriding their properties. Adapters and helpers that test for one
 * of those interfaces can then read or change the matching state on the same instance.
 * loadMoreConfig and lastRequestLoadMoreRequestState are the paging fields, and pageConfig sits
 * apart in the class body.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ItemDataHolder
import com.zomato.ui.atomiclib.data.interfaces.LoadMoreHolder
import com.zomato.ui.atomiclib.data.interfaces.LoadMoreStateHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutModel

/**
 * Most properties are vars, so holders can change this item in place instead of copying it, and a
 * plain class compares by identity, not by field values. position is a non-null Int that defaults
 * to Int.MIN_VALUE, so a reader must check for that value to spot an unset position rather than
 * test for null. Kotlin runs default arguments on each call, so every instance built without
 * scrollData or layoutConfigData gets a fresh RecyclerViewScrollData and LayoutConfigData. Such
 * instances share no scroll state or layout config unless the caller passes the same object in.
 */
class HorizontalOverlayRvData(
                              var bgLayoutModel: BGLayoutModel?,
                              var footerData: BGLayoutModel? = null,
                              override var horizontalListItems: List<UniversalRvData>?,
                              override var bgColor: ColorData? = null,
                              override var listType: String? = null,
                              override var position: Int = Int.MIN_VALUE,
                              override val scrollData: RecyclerViewScrollData = RecyclerViewScrollData(),
                              override var gradientColorData: GradientColorData? = null,
                              override val id: String? = null,
                              override val layoutConfigData: LayoutConfigData = LayoutConfigData(),
                              var visibleCards: Float? = null,
                              var marginStart: Int? = null,
                              override var topRadius: Float? = null,
                              override var bottomRadius: Float? = null,
                              val sectionCount: Int? = null,
                              override var shouldRemoveOffset: Boolean? = null,
                              override var border: Border? = null,
                              override var loadMoreConfig: LoadMoreConfig? = null,
                              override var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null,
                              override var subtitleData: TextData? = null,
                              override var titleData: TextData? = null,
                              var imageData: ImageData? = null,
                              var showAsSingleSnippet: Boolean? = null): 
    UniversalRvData,
    HorizontalListContainer,
    BackgroundColorHolder,
    LoadMoreHolder,
    ScrollDataProvider,
    GradientColorAccessor,
    Identifiable,
    LayoutConfigHolder,
    LoadMoreStateHolder,
    CompletelyVisibleScrollListener,
    RadiusProvider,
    ItemDataHolder,
    LifecycleStateListenerData,
    OffsetRemovable,
    BorderProvider,
    RadiusConfigHolder {
    // pageConfig is not a constructor parameter, so every instance starts with null here, and a
    // caller can only fill it by assigning it after construction.
    var pageConfig: PagingConfig? = null 
}
