/*
 * Renders HomeSmallCardData items by inflating a title/subtitle header layout, sizing it to a
 * height derived from the device width, and reporting that height to the optional listener. Each
 * view holder gets a fresh HomeSmallCardVM bound to its layout.
 */
package com.application.zomato.collections.v14.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.collections.v14.interfaces.HeaderHeightListener
import com.application.zomato.databinding.CollectionHeaderTitleSubtitleBinding
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.HomeSmallCardVM
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class HomeSmallCardViewRenderer(val listener: HeaderHeightListener?) :
    BaseViewRenderer<HomeSmallCardData>(HomeSmallCardData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: CollectionHeaderTitleSubtitleBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.collection_header_title_subtitle,
            parent, false, null
        )
        binding.root.setElevation(0.toFloat())
        binding.subtitleText.setVisibility(View.GONE)
        var layoutParams: ViewGroup.LayoutParams? = binding.root.getLayoutParams()
        // header takes 70% of the device dimension
        val height = (ViewUtils.getDeviceWidth() * 0.7).toInt()
        // With no layout params on the root, new FrameLayout params are created that fill the
        // width; otherwise only the height is overwritten. For example, a 1080px-wide device gives
        // a height of 756px.
        if (layoutParams == null)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        else
            layoutParams.height = height
        // The listener is told the height each time a holder is created, before any data is bound;
        // with a null listener nothing is reported.
        listener?.setScrollPosition(height)
        binding.root.setLayoutParams(layoutParams)
        val vm = HomeSmallCardVM()
        binding.setViewModel(vm)
        // The holder keeps both the binding and the VM, so later binds update the VM that the
        // layout already observes.
        return BaseBindingViewHolder<HomeSmallCardData, HomeSmallCardVM>(binding, vm)
    }

}
