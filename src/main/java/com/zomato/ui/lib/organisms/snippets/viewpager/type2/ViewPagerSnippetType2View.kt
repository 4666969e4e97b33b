package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Title, a tab strip and one page per tab holding that tab's item cards. The selected item of each
 * tab starts at the tab's default item; a tap on a card selects it and reports it to the listener.
 */
class ViewPagerSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val providedListener: ViewPagerSnippetType2Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ViewPagerSnippetType2Data>,
    ViewPagerSnippetType2TabViewHolder.TabInteraction {

    var currentData: ViewPagerSnippetType2Data? = null
        private set
    /** Selected item id by tab id. */
    private val selectedItemIds: MutableMap<String, String> = mutableMapOf()
    private val title: ZTextView = ZTextView(context)
    private val tabLayout: TabLayout = TabLayout(context)
    private val viewPager: ViewPager2 = ViewPager2(context)
    private val pagerAdapter = TabPagerAdapter()
    private var mediator: TabLayoutMediator? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(title)
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewPager.adapter = pagerAdapter
    }

    override fun setData(data: ViewPagerSnippetType2Data?) {
        currentData = data
        data ?: return
        ViewUtils2.setTextData(title, ZTextData.create(22, data.title))
        selectedItemIds.clear()
        data.tabs?.forEach { tab ->
            val tabId = tab.id ?: return@forEach
            tab.defaultItemId?.let { selectedItemIds[tabId] = it }
        }
        pagerAdapter.notifyDataSetChanged()
        mediator?.detach()
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = data.tabs?.getOrNull(position)?.title?.text
        }.also { it.attach() }
    }

    override fun resolveTabId(id: String): String = selectedItemIds[id].orEmpty()

    override val colorConfiguration: ViewPagerSnippetType2ColorConfigurationData?
        get() = currentData?.colorConfig

    override fun onItemBound(itemData: ViewPagerSnippetType2ItemData, tabId: String?) {
        val itemId = itemData.id ?: return
        tabId?.let { selectedItemIds[it] = itemId }
        providedListener?.onViewPagerSnippetType2ItemSelected(itemData, tabId)
    }

    private inner class TabPagerAdapter : RecyclerView.Adapter<ViewPagerSnippetType2TabViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerSnippetType2TabViewHolder {
            val page = LinearLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(RecyclerView(parent.context).apply { id = R.id.recycler_view },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            return ViewPagerSnippetType2TabViewHolder(page, this@ViewPagerSnippetType2View, viewType)
        }

        override fun onBindViewHolder(holder: ViewPagerSnippetType2TabViewHolder, position: Int) {
            val tab = currentData?.tabs?.getOrNull(position)
            holder.tabData = tab
            holder.adapter.setItems(tab?.items.orEmpty())
        }

        override fun getItemCount(): Int = currentData?.tabs?.size ?: 0
    }

    /** The listener given at construction, told of item selection and of taps on the snippet. */
    val interaction: ViewPagerSnippetType2Listener?
        get() = providedListener

    companion object {
        /**
         * After a page change, fits the pager's height to the page now shown (pages differ in
         * height and the pager wraps its content).
         */
        @JvmStatic
        fun handlePageChange(view: ViewPagerSnippetType2View) {
            val pager = view.viewPager
            val pages = pager.getChildAt(0) as? RecyclerView ?: return
            val page = pages.layoutManager?.findViewByPosition(pager.currentItem) ?: return
            page.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(pager.width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )
            val params = pager.layoutParams ?: return
            if (params.height != page.measuredHeight) {
                params.height = page.measuredHeight
                pager.layoutParams = params
            }
        }
    }

    interface ViewPagerSnippetType2Listener {
        fun onViewPagerSnippetType2ItemSelected(itemData: ViewPagerSnippetType2ItemData, tabId: String?)

        /** A tap on the snippet itself, with its bound data; listeners that don't need it ignore it. */
        fun onItemClicked(data: ViewPagerSnippetType2Data?) {}
    }
}
