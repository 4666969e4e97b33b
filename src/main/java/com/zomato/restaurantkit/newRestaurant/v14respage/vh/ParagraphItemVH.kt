/*
 * Binds a paragraph row from ParagraphVRData: a title, an optional subtitle, an optional
 * description and a right-hand image. Construction attaches one click listener to the layout root,
 * built from the view model and the optional action listener. Each bind casts the item, lets the
 * base class bind it, then fills the views through ViewUtils2. Subtitle and description visibility
 * is set on every bind, so a recycled holder does not keep the previous row's state.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import com.application.zomato.R
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.restaurantkit.databinding.ParagraphItemLayoutBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ActionItemClickListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class ParagraphItemVH(
    view: View,
    binding: ParagraphItemLayoutBinding,
    viewModel: ParagraphItemVM,
    actionListener: ActionItemClickListener?,
) : BaseBindingViewHolder<Any?, ParagraphItemVM>(view, binding, viewModel) {
    /**
     * The listener is set once here rather than in bind, so the same listener serves every item
     * this holder shows.
     */
    init {
        this.binding?.root?.setOnClickListener(
            MultiActionClickListener(
                6,
                viewModel,
                actionListener
            )
        )
    }

    override fun bind(item: Any?) {
        // A non-null item of another type throws ClassCastException. A null item still reaches
        // super.bind, then leaves the views as they were.
        val data = item as ParagraphVRData?
        super.bind(data)
        (binding as ParagraphItemLayoutBinding).apply {
            if (data != null) {
                // Without titleData the title view is not changed at all, unlike the subtitle and
                // description.
                data.titleData?.let {
                    // A staticColor of Int.MIN_VALUE picks the default grey resource instead; any
                    // other value is passed through as given, alongside attrColor.
                    ViewUtils2.setZTextData(
                        titleView,
                        ZTextData.create(
                            22,
                            it.textData,
                            staticColor = if (it.staticColor == Int.MIN_VALUE) R.color.sushi_grey_300 else it.staticColor,
                            attrColor = it.attrColor
                        )
                    )
                }
                // This covers the null case that the let below skips. Together they give GONE for
                // null data, GONE for null or empty text, and VISIBLE otherwise; the description
                // follows the same pattern.
                if (data.subTitleData == null) subtitleView.visibility = View.GONE
                data.subTitleData?.let {
                    if (it.textData?.text.isNullOrEmpty()) {
                        subtitleView.visibility = View.GONE
                    } else {
                        subtitleView.visibility = View.VISIBLE
                        ViewUtils2.setTextData(
                            subtitleView,
                            ZTextData.create(
                                23,
                                it.textData,
                                staticColor = if (it.staticColor == Int.MIN_VALUE) R.color.sushi_grey_700 else it.staticColor,
                                attrColor = it.attrColor
                            )
                        )
                    }
                }
                if (data.descriptionData == null) descriptionView.visibility = View.GONE
                data.descriptionData?.let {
                    if (it.textData?.text.isNullOrEmpty()) {
                        descriptionView.visibility = View.GONE
                    } else {
                        descriptionView.visibility = View.VISIBLE
                        ViewUtils2.setZTextData(
                            descriptionView,
                            ZTextData.create(
                                13,
                                it.textData,
                                staticColor = if (it.staticColor == Int.MIN_VALUE) R.color.sushi_grey_500 else it.staticColor,
                                attrColor = it.attrColor
                            )
                        )
                    }
                }
                ViewUtils2.setImage(
                    imageView,
                    data.rightImage
                )
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
