/*
 * Renders the tab page header row: createViewHolder inflates the header layout into a
 * ResTabsHeaderViewHolder, and bindView fills title, optional subtitle, left image, right button
 * and right icon from the item's resTabsHeaderData. Each optional part is made visible when its
 * data is present and hidden otherwise, so a recycled holder does not keep those parts from an
 * earlier item. Clicks on the right button or right icon forward their clickAction to
 * ResTabHeaderInteraction.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResTabHeaderInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResTabsHeaderViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ResTabsHeaderRenderer(private val resTabHeaderInteraction: ResTabHeaderInteraction) :
    ViewRenderer<ResTabsHeaderRendererData, RecyclerView.ViewHolder>(ResTabsHeaderRendererData::class.java) {

    override fun bindView(item: ResTabsHeaderRendererData, holder: RecyclerView.ViewHolder?) {
        // The base renderer's binding runs before the fields below are set.
        super.bindView(item, holder)
        val rvDataTransaction = item.resTabsHeaderData
        // A null holder skips binding entirely.
        val holderTransaction = holder as ResTabsHeaderViewHolder?
        holderTransaction?.apply {
            tabPageTitle.setTextData(
                ZTextData.Companion.create(
                    26,
                    rvDataTransaction.headerTitle
                )
            )
            rvDataTransaction.headerSubTitle?.let { subTitle ->
                tabPageSubTitle.visibility = View.VISIBLE
                tabPageSubTitle.setTextData(
                    ZTextData.Companion.create(
                        12,
                        subTitle,
                        colorResId = R.color.sushi_grey_600
                    )
                )
            } ?: run {
                tabPageSubTitle.visibility = View.GONE
            }

            // The remote image data is applied first; the block below may then load the prefix
            // image, set a static background, or hide the view.
            leftImage.setImageData(
                ZImageData.Companion.create(rvDataTransaction.headerImage),
                null
            )

            // The prefix image wins over the static resource. For example,
            // headerImageStaticResource = 0 with no prefixImage takes the else branch, which hides
            // the view and clears its drawable. A non-zero resource with no prefixImage is set as
            // the background.
            if ((rvDataTransaction.headerImageStaticResource != null &&
                        rvDataTransaction.headerImageStaticResource != 0) ||
                rvDataTransaction.headerTitle?.prefixImage != null
            ) {
                leftImage.visibility = View.VISIBLE
                if (rvDataTransaction.headerTitle?.prefixImage != null) {
                    // The !! holds because a non-null prefixImage implies headerTitle is non-null.
                    leftImage.loadImage(rvDataTransaction.headerTitle!!.prefixImage)
                } else {
                    leftImage.background =
                        ContextCompat.getDrawable(
                            itemView.context,
                            rvDataTransaction.headerImageStaticResource!!
                        )
                }
            } else {
                leftImage.visibility = View.GONE
                leftImage.setImageDrawable(null)
            }

            // When present, the button takes its data, a fixed dimension and a red stroke. It uses
            // micro spacing for icon padding and corner radius, falling back to 0 if the view has
            // no context. When absent, it is hidden.
            rvDataTransaction.rightButton?.let { buttonData ->
                headerTitleAction.visibility = View.VISIBLE
                ZButton.setData(headerTitleAction, buttonData)
                headerTitleAction.setButtonDimension(1)
                headerTitleAction.setStrokeColorResource(R.color.sushi_red_400)
                headerTitleAction.compoundDrawablePadding =
                    headerTitleAction.context?.let { getDimensionPixelOffset(R.dimen.sushi_spacing_micro, it) } ?: 0
                headerTitleAction.cornerRadius =
                    headerTitleAction.context?.let { getDimensionPixelOffset(R.dimen.sushi_spacing_micro, it) } ?: 0
                headerTitleAction.setOnClickListener {
                    resTabHeaderInteraction.onActionItemClick(
                        buttonData.clickAction
                    )
                }
            } ?: headerTitleAction.apply { visibility = View.GONE }

            rvDataTransaction.rightIcon?.let { iconData ->
                rightIcon.visibility = View.VISIBLE
                // The icon's code string is shown as the view's text.
                rightIcon.text = iconData.code
                rightIcon.setOnClickListener {
                    resTabHeaderInteraction.onActionItemClick(
                        iconData.clickAction
                    )
                }
            } ?: rightIcon.apply { visibility = View.GONE }
        }
    }

    /**
     * The interaction is passed to the holder as well as used here for click forwarding.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ResTabsHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.res_tab_page_header,
                parent,
                false
            ), resTabHeaderInteraction
        )
    }

}
