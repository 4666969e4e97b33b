/*
 * Horizontal tab strip driven by TabSnippetData. setData stores the data and rebuilds the
 * TabLayout's tabs, selecting the tab at selectedPosition. The view listens to its own TabLayout.
 * onTabSelected reports a change of position to the listener and then writes the new index back
 * into the same data object.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.TabContainerBinding
import com.calvizo.calvizoCommonsKit.utils.extensions.asIterableOrNull
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TabSnippetView @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        private val listener : TabSelectionListener? = null
        ) : LinearLayout(ctx, attrs, defStyleAttr),
    TabLayout.OnTabSelectedListener, DataHolder<TabSnippetData>{


    interface TabSelectionListener {
        fun onTabSelected(newPosition: Int, previousPosition: Int, data : TabSnippetData)
    }

    var snippetData: TabSnippetData? = null

    private val binding: TabContainerBinding =
        TabContainerBinding.inflate(LayoutInflater.from(ctx), this, true)

    init {

        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)

        binding.tabLayout.addOnTabSelectedListener(this)
        binding.tabLayout.setSelectedTabIndicator(R.drawable.qd_tab_indicator)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The height is forced to the size_70 dimension, overriding the MATCH_PARENT set above,
        // and all margins are zero.
        layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.size_70)
        layoutParams.setMargins(0, 0, 0, 0)

        binding.tabLayout.layoutParams = layoutParams

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab maps to -1, which the next line treats as no selection.
        val position = tab?.position ?: -1

        if (position == -1 ) return
        snippetData?.let { data ->
            val lastPosition = data.selectedPosition
            // Only a real change is reported; the listener receives the old index as
            // previousPosition before data.selectedPosition is overwritten.
            if (lastPosition != position) {
                listener?.onTabSelected(position, lastPosition, data)
                data.selectedPosition = position
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun setData(data: TabSnippetData?) {
        // Null data is ignored, leaving the previous tabs and snippetData in place.
        if (data == null) return

        snippetData = data

        binding.tabLayout.removeAllTabs()

        snippetData?.tabsData?.asIterableOrNull()?.forEachIndexed { index, datum ->

            val isSelected = snippetData?.let {
                index == it.selectedPosition
            } ?: false

            val tab = binding.tabLayout.newTab()
            // The selected index equals data.selectedPosition, so any selection callback caused by
            // adding this tab finds no change and does not reach the listener.
            binding.tabLayout.addTab(tab, index, isSelected)
            tab.setText(datum.title)
        }

    }
}
