/*
 * Binds a nutritional info card in a recycler list by rebuilding its child views from
 * NutritionalInfoViewData on each bind. Items in the top container become tabular snippets in
 * calorificContainer. Items in the bottom container become tags in tagLayout, shown under a
 * subtitle. The header title and the expansion state are applied last. Holders are reused, so both
 * containers are cleared before they are refilled, and visibility is set in both branches.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.menucart.rv.viewholders.NutritionalDataViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getTextSizeType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setPaddingFromDimens
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1View
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType2Data

class NutritionalInfoRenderer(val nutritionalInteraction: NutritionalDataViewHolder.NutritionalItemListener) : ViewRenderer<NutritionalInfoViewData, NutritionalDataViewHolder>(NutritionalInfoViewData::class.java) {
    override fun bindView(
        item: NutritionalInfoViewData,
        holder: NutritionalDataViewHolder?
    ) {
        super.bindView(item, holder)
        // The base bind still runs for a null holder; only the view work here is skipped.
        if (holder == null) return
        holder.viewData = item
        // Clears the container so that rebinding a recycled row does not add snippets to the ones
        // already there.
        holder.calorificContainer?.removeAllViews()
        // The default colours are read once before the loop, because the loop writes each item's
        // colour into these same config objects.
        val titleColor = item.topContainer?.itemConfig?.titleConfig?.color
        val subtitleColor = item.topContainer?.itemConfig?.subtitleConfig?.color
        item.topContainer?.items?.forEachIndexed { index, calorificValue ->
            val context = holder.itemView.context
            val snippet = TabularSnippetType1View (context)
            val titleTextdata = item.topContainer?.itemConfig?.titleConfig
            val subtitleTextData = item.topContainer?.itemConfig?.subtitleConfig
            // The shared title config is changed in place for each item. For example, item A with
            // colorData red and item B with none: B gets the colour saved before the loop, not A's
            // red.
            titleTextdata?.text = calorificValue.value
            titleTextdata?.color = calorificValue.colorData ?: titleColor


            subtitleTextData?.apply {
                this.text = calorificValue.name
                this.color = calorificValue.colorData ?: subtitleColor
            }

            // Every snippet gets the same title and subtitle config objects, as they are at this
            // point in the loop.
            val tabularSnippetType2Data = TabularSnippetType2Data(
                titleData = titleTextdata,
                subtitleData = subtitleTextData,
                borderColor = calorificValue.borderColorData
            )

            tabularSnippetType2Data.let {
                snippet.setData(it)
            }
            snippet.setPaddingFromDimens(
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_micro
            )
            holder.calorificContainer?.addView(snippet)
            // Only the first snippet gets a leading margin; every snippet gets a trailing one
            setMargins(snippet,
                startMargin = if (index == 0) holder.spacing else 0,
                endMargin = holder.spacing
            )
        }

        // An empty or missing bottom list hides both the subtitle and the tag row. The other
        // branch makes them visible again, so a recycled holder does not keep a hidden state.
        if (item.bottomContainer?.items.isNullOrEmpty()) {
            holder.subtitle?.visibility = ViewGroup.GONE
            holder.tagLayout?.visibility = ViewGroup.GONE
        } else {
            holder.subtitle?.visibility = ViewGroup.VISIBLE
            holder.tagLayout?.visibility = ViewGroup.VISIBLE
            // The bottom container's title fills the subtitle, using text type 22.
            holder.subtitle.setTextData(ZTextData.create(22, item.bottomContainer?.title))
            val inflator = LayoutInflater.from(holder.itemView.context)
            // Old tags are cleared here, only in this branch. The hidden branch leaves them in the
            // layout, but it is gone from view.
            holder.tagLayout?.removeAllViews()
            item.bottomContainer?.items?.forEach{ value ->
                item.bottomContainer?.itemConfig!!.run {
                    // Each tag is built from the shared itemConfig after its text is set to the
                    // current value.
                    tagText?.text = value
                    // If there is no tag layout, this value is skipped and no tag is built.
                    val tagView = SnippetTagHelper.createTagView(this, holder.tagLayout ?: return@forEach, inflator)
                    item.bottomContainer?.itemConfig?.tagText?.font?.run {
                        // A font with no size type keeps the tag's own text size.
                        val textSize = getTextSizeType(this) ?: return@run
                        (tagView as? ZTag)?.run {
                            // The font's size type is turned into a pixel dimension, so the size
                            // is set in px units.
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                PopupUtils.run { ZTextView.sizeHelper.getTextViewDimensionOffset(
                                    textSize,
                                    holder.itemView.context.resources
                                ) }
                            )
                        }
                    }

                    (tagView as? ZTag)?.run {
                        tagSize = 2
                       val textColor = context.getColorFromData(item.bottomContainer?.itemConfig?.tagText?.color)
                        // If the config colour does not resolve, sushi_grey_600 is used.
                        setTextColor(textColor ?: ContextCompat.getColor(context, R.color.sushi_grey_600))
                    }

                    tagView.setPaddingDimens(
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_nano,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_nano
                    )
                    holder.tagLayout?.addView(tagView)
                }
            }

        }

        holder.headerTitle.setZTextData(ZTextData.create(24, item.titleData))
        // Padding next to the compound drawable is added only when the title has a prefix icon.
        // Otherwise it is set to the zero dimension.
        holder.headerTitle?.compoundDrawablePadding = when  {
            item.titleData?.prefixIcon != null -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toInt()
            else -> ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0).toInt()
        }

        // Applies the expansion state stored in the item, then reports it to the holder's listener
        // with the snippet position.
        holder.setExpanded(item.currentlyExpanded, false)
        holder.listener?.onChildSelected(item.nutritionSnippetPosition, item.currentlyExpanded)


    }

    /**
     * The layout is inflated without attaching to the parent, and each holder gets the renderer's
     * item listener.
     */
    override fun createViewHolder(parent: ViewGroup): NutritionalDataViewHolder {
        return NutritionalDataViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.nutritional_info_layout,
                parent,
                false
            ), nutritionalInteraction
        )
    }
}
