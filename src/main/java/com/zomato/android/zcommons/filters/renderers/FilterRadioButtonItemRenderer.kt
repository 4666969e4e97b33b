/*
 * Renders a filter item as a radio-button row with a title, a subtitle, an optional prefix image
 * and a strip of info texts with optional icons. Only one of two radio buttons is shown, chosen by
 * the item's alignment. bindView first detaches both radios' listeners, then fills and shows or
 * hides every view. It then attaches a CartMultiCheckListener to the chosen radio, sets its
 * checked state from isApplied, and passes that state to the holder's bind and its toggle
 * listener. The click area gets a ClickDispatcher built with the same item and holder.
 */
package com.zomato.android.zcommons.filters.renderers

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartMultiCheckListener
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterItemToggleListener
import com.zomato.android.zcommons.filters.viewholders.FilterRadioButtonViewHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FilterRadioButtonItemRenderer(
    val selectionListener: FilterItemToggleListener<FilterObject.FilterItem>
) : ViewRenderer<FilterRadioButtonItemRenderer.Data, FilterRadioButtonViewHolder>(
    Data::class.java
) {

    data class Data(val paramData: FilterObject.FilterItem?) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FilterRadioButtonViewHolder(parent, selectionListener)

    override fun bindView(data: Data, viewHolder: FilterRadioButtonViewHolder?) {
        super.bindView(data, viewHolder)
        if (viewHolder != null) {
            val paramData = data.paramData
            with(viewHolder) {
                // The visible radio can change sides between binds. Clearing both stops the
                // now-hidden one from keeping a listener tied to an earlier item.
                leftRadio.setOnCheckedChangeListener(null)
                rightRadio.setOnCheckedChangeListener(null)
                ViewUtils2.setTextData(
                    titleView,
                    ZTextData.create(
                        24,
                        paramData?.textData,
                        colorId = R.color.sushi_grey_800
                    )
                )

                ViewUtils2.setTextData(
                    subtitleView,
                    ZTextData.create(
                        12,
                        paramData?.subtitleData,
                        colorId = R.color.sushi_grey_800
                    )
                )
                val prefixImage = paramData?.prefixImage
                // isVisible records whether the image was shown. If the item or its prefixImage is
                // null, the view is set to GONE, so a recycled row doesn't show the previous
                // item's image.
                var isVisible = false
                if (paramData != null && prefixImage != null) {
                    prefixImageView.visibility = View.VISIBLE
                    ViewUtils2.setImage(prefixImageView, prefixImage)
                    isVisible = true
                }
                if (!isVisible) {
                    prefixImageView.visibility = View.GONE
                }

                val radioButton =
                    if (FilterObject.FilterActionAlignment.RIGHT.value == paramData?.alignment) {
                        leftRadio.visibility = View.VISIBLE
                        rightRadio.visibility = View.GONE
                        leftRadio
                    } else {
                        leftRadio.visibility = View.GONE
                        rightRadio.visibility = View.VISIBLE
                        rightRadio
                    }
                // The same flag is reused, now to track whether the info container has content.
                isVisible = false

                infoContainer.visibility = View.VISIBLE
                // Views from earlier binds are removed here, since the loop below only adds views.
                // Without this, info entries would pile up when a row is recycled.
                infoContainer.removeAllViews()
                infoContainer.gravity = Gravity.CENTER_VERTICAL
                // Any non-null list marks the container visible, even an empty one. An empty list
                // therefore leaves a visible but empty strip, and only a null list hides it.
                paramData?.infoTexts?.let { infoTexts ->
                    infoTexts.forEach {
                        // For each entry, its icon (if any) is added before its text, so views
                        // appear as icon, text, icon, text in list order. Each icon is a 12dp
                        // square with a micro end margin.
                        it.prefixImage?.let { image ->
                            val imageView = ImageView(itemView.context).apply {
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        AtomicLibGlobals.getDimensionSize(R.dimen.dimen_12),
                                        AtomicLibGlobals.getDimensionSize(R.dimen.dimen_12)
                                    ).apply {
                                        marginEnd =
                                            AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_micro)

                                    }
                            }
                            ViewUtils2.setImageData(imageView, ZImageData.create(image))
                            infoContainer.addView(imageView)
                        }

                        infoContainer.addView(ZTextView(itemView.context).apply {
                            ViewUtils2.setTextData(
                                this,
                                ZTextData.create(
                                    23,
                                    it,
                                    colorId = R.color.sushi_grey_800
                                )
                            )
                            compoundDrawablePadding =
                                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
                            // Padding is femto on the start, top and bottom and page-side on the
                            // end, which keeps consecutive entries apart.
                            setPadding(
                                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_femto),
                                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_femto),
                                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_page_side),
                                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_femto)
                            )
                        })
                    }
                    isVisible = true
                }

                if (!isVisible) {
                    infoContainer.visibility = View.GONE

                }

                // Only the visible radio gets a listener, and it is attached before isChecked is
                // set. Because Android's CompoundButton reports checked-state changes, a change
                // made by the next line reaches this listener.
                radioButton.setOnCheckedChangeListener(
                    CartMultiCheckListener(
                        1,
                        paramData,
                        viewHolder
                    )
                )

                // Only isApplied == true checks the button. Both false and null leave it
                // unchecked.
                radioButton.isChecked = paramData?.isApplied == true
                paramData?.let {
                    // The holder and its listener get the same checked state on every bind, not
                    // just on user taps. With a null item, neither is called.
                    viewHolder.bind(paramData, radioButton.isChecked)
                    viewHolder.listener?.onItemToggled(it, radioButton.isChecked)
                }

                // Replaced on every bind, so the dispatcher always holds the item currently bound
                // to this holder.
                clickArea.setOnClickListener(
                    ClickDispatcher(
                        27,
                        paramData,
                        viewHolder
                    )
                )

            }
        }
    }

}
