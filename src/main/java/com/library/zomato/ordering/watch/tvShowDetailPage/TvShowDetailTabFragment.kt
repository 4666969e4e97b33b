/*
 * Shows one tab of the TV show detail page as a RecyclerView that is the fragment's own root view.
 * Callers set listener and items before the view is created. The lazy adapter captures listener
 * when it is first built, and onViewCreated loads items into it. TvShowDetailLayoutManager reads
 * items back through AdapterItemProvider. Two decorations read each item's background colour and
 * spacing from that same adapter list. After loading, the list jumps to the first selected type-20
 * snippet.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetType20View
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType20
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

class TvShowDetailTabFragment : Fragment() {
    /**
     * Read only when adapter is first accessed; assigning it later does not reach the renderer.
     */
    var listener: TabActionListener? = null
    /**
     * Loaded into the adapter only in onViewCreated; reassigning it afterwards does not change the
     * shown list.
     */
    var items: List<UniversalRvData> = emptyList()

    /**
     * Only the type-20 renderer gets the listener; ZTextViewItemVR gets null.
     */
    val adapter by lazy {
        UniversalAdapter(
            listOf(
                ImageTextViewRendererType20(listener),
                ZTextViewItemVR(null)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through a context themed with AppTheme, so the layout resolves attributes from
        // that theme and not the host's.
        return inflater.cloneInContext(
            ContextThemeWrapper(context, R.style.AppTheme)
        ).inflate(R.layout.fragment_tv_show_detail_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup below runs only when the inflated root is itself a RecyclerView; otherwise
        // nothing is configured.
        view?.let { it as? RecyclerView }?.apply {
            layoutManager = TvShowDetailLayoutManager(AdapterItemProvider(this@TvShowDetailTabFragment), this@TvShowDetailTabFragment.context)
            (layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = true
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // re-measuring itself.
            setHasFixedSize(true)

            layoutAnimation =
                AnimationUtils.loadLayoutAnimation(this@TvShowDetailTabFragment.context, R.anim.layout_animation_fall_down)
            // A new pool is made each time the view is created and handed to the adapter.
            val recycledViewPool = RecyclerView.RecycledViewPool()
            this@TvShowDetailTabFragment.adapter.recycledViewPool = recycledViewPool
            this.adapter = this@TvShowDetailTabFragment.adapter
            // Of these hooks only getBackgroundColor can return a value; every other one returns
            // null.
            addItemDecoration(BackgroundDecoration(object :
                BackgroundDecoration.DataProvider {
                override fun getItemData(position: Int): GradientColorAccessor? {
                    return null
                }

                override fun getBackgroundColor(position: Int): Int? {
                    // Gives null for an out-of-range position, an item that is not a
                    // BackgroundColorHolder, a null bgColor or a fragment with no context.
                    return (ListUtils.getOrNull(
                        position,
                        this@TvShowDetailTabFragment.adapter.items
                    ) as? BackgroundColorHolder)?.bgColor?.let {
                        this@TvShowDetailTabFragment.context?.run { ViewUtils2.getColorFromData(this, it) }
                    }
                }

                override fun getGradientStop(position: Int): Float? {
                    return null
                }

                override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
                    return null
                }

                override fun getTopRadius(position: Int): Float? {
                    return null
                }

                override fun getBottomRadius(position: Int): Float? {
                    return null
                }

                override fun getAccentColor(position: Int): Int? {
                    return null
                }

                override fun isShadowEnabled(position: Int): Boolean? {
                    return null
                }

                override fun getCornerRadius(position: Int): CornerRadiusData? {
                    return null
                }

                override fun getLabelPosition(position: Int): String? {
                    return null
                }

                override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
                    return null
                }
            }))

            addItemDecoration(SpacingItemDecoration(object : SpacingItemDecoration.SpacingProvider {
                override fun getSpacingConfiguration(
                    position: Int,
                    view: View,
                    parent: RecyclerView
                ): SpacingConfiguration? {
                    // Gives null for an out-of-range position or an item that is not a
                    // SpacingConfigurationHolder.
                    return (ListUtils.getOrNull(
                        position,
                        this@TvShowDetailTabFragment.adapter.items
                    ) as? SpacingConfigurationHolder)?.spacingConfiguration
                }
            }))

            // Loaded after both decorations are attached and before the scroll, so the index found
            // below refers to loaded items.
            this@TvShowDetailTabFragment.adapter.setData(items)
            // Scroll to the first selected item, if any
            items.indexOfFirst {
                (it as? ImageTextSnippetDataType20)?.isSelected == true
            }.takeIf { it != -1 }?.run {
                // Jumps without animation; for example, items [text, snippet unselected, snippet
                // selected] give index 2, and a list with none selected does not scroll.
                scrollToPosition(this)
            }
        }
    }

    /**
     * Lets the host receive type-20 snippet interactions and adds no members of its own.
     */
    interface TabActionListener: ImageTextSnippetType20View.ImageTextType20Interaction

    /**
     * Reads through the fragment's lazy adapter, so lookups always see the list most recently set
     * on it.
     */
    class AdapterItemProvider(val fragment: TvShowDetailTabFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
        override fun getItemAtPosition(position: Int): Any? {
            return fragment.adapter.getItem(position)
        }
    }
}
