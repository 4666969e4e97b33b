/*
 * Binds a dining package header: title, description, an inclusion section, top and bottom rows of
 * tags, and optional header text colours. setData decides each section's visibility and passes
 * each non-empty tag list to addTags. addTags clears the given FlexboxLayout and builds one view
 * per tag. Pixel sizes come from dimension resources, are resolved once at construction and are
 * reused on every bind.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setDataWithVisibility
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.snippets.ZImageTagView

class DiningPackagesHeaderViewHolder(
    val itemView: View
) : RecyclerView.ViewHolder(itemView), DataHolder<DiningPackagesHeaderCustomisationData> {
    val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    /**
     * Pixel size used for an image tag's width or height when the tag's image gives none.
     */
    val defaultImageSize = getDimensionPixelOffset(R.dimen.dimen_15, itemView.context)

    init {
        getDimensionPixelOffset(R.dimen.sushi_spacing_mini, itemView.context)
    }

    /**
     * These spacings are pixel values used as tag padding and as gradient corner radii in addTags.
     */
    val microSpacing: Int = getDimensionPixelOffset(R.dimen.sushi_spacing_micro, itemView.context)
    val nanoSpacing: Int = getDimensionPixelOffset(R.dimen.sushi_spacing_nano, itemView.context)
    val picoSpacing: Int = getDimensionPixelOffset(R.dimen.sushi_spacing_pico, itemView.context)
    val femtoSpacing: Int = getDimensionPixelOffset(R.dimen.sushi_spacing_femto, itemView.context)

    val description: ZTextView = itemView.findViewById(R.id.description)
    val separatorTop: ZSeparator = itemView.findViewById(R.id.separatorTop)
    val inclusionContainer: LinearLayout = itemView.findViewById(R.id.inclusionContainer)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    val tagsFlexBoxLayout: FlexboxLayout = itemView.findViewById(R.id.tagsFlexBoxLayout)
    val bottomTagsFlexBoxLayout: FlexboxLayout = itemView.findViewById(R.id.bottomTagsFlexBoxLayout)

    override fun setData(data: DiningPackagesHeaderCustomisationData?) {
        // A null bind returns at once and leaves every view as it was.
        data ?: return
        title.setDataWithVisibility(data.title)
        description.setDataWithVisibility(data.description)

        // The inclusion section needs text in both subtitles. For example, subtitle "2 mains" with
        // an empty subtitle2 hides the separator and the container, and neither subtitle view is
        // updated.
        if (data.subtitle.text.isNotEmpty() && data.subtitle2.text.isNotEmpty()) {
            separatorTop.visibility = View.VISIBLE
            inclusionContainer.visibility = View.VISIBLE
            subtitle.setDataWithVisibility(data.subtitle)
            subtitle2.setDataWithVisibility(data.subtitle2)
        } else {
            inclusionContainer.visibility = View.GONE
            separatorTop.visibility = View.GONE
        }

        // An empty list becomes null here, so the run branch hides the row instead of calling
        // addTags.
        val topTags = data.topTags.takeIf { it.isNotEmpty() }
        topTags?.let {
            tagsFlexBoxLayout.visibility = View.VISIBLE
            addTags(it, tagsFlexBoxLayout, false)
        } ?: run {
            tagsFlexBoxLayout.visibility = View.GONE
        }

        // Bottom tags may be null as well as empty. They are the only call that passes true, so
        // only they can reach the ViewUtils builder in addTags.
        val bottomTags = data.bottomTags.takeIf { !it.isNullOrEmpty() }
        bottomTags?.let { nnBottomTags ->
            bottomTagsFlexBoxLayout.visibility = View.VISIBLE
            addTags(nnBottomTags, bottomTagsFlexBoxLayout, true)
        } ?: run {
            bottomTagsFlexBoxLayout.visibility = View.GONE
        }

        // With no helper data, the title and description colours are not touched and keep whatever
        // was set before.
        data.customisationHelperData?.let { helper ->
            val title1TextColor =
                helper.customisationBottomSheetColorConfig?.headerColorConfig?.titleTextColor
            // A configured colour that resolveColor cannot turn into a value also falls back to
            // sushi_black, the same as having no colour at all.
            if (title1TextColor != null) {
                title.setTextColor(
                    itemView.context.resolveColor(title1TextColor)
                        ?: itemView.context.resources.getColor(R.color.sushi_black)
                )
            } else {
                title.setTextColor(itemView.context.resources.getColor(R.color.sushi_black))
            }

            val subtitle1TextColor =
                helper.customisationBottomSheetColorConfig?.headerColorConfig?.subtitleTextColor
            // The description follows the same fallback as the title, but with sushi_grey_700.
            if (subtitle1TextColor != null) {
                description.setTextColor(
                    itemView.context.resolveColor(subtitle1TextColor)
                        ?: itemView.context.resources.getColor(R.color.sushi_grey_700)
                )
            } else {
                description.setTextColor(
                    itemView.context.resources.getColor(
                        R.color.sushi_grey_700
                    )
                )
            }
        }
    }

    /**
     * Each tag gets exactly one view, chosen in this order: an image tag if its image url is not
     * blank, a gradient tag if gradientColorData is set, the ViewUtils tag when experimentOn is
     * true, and otherwise the SnippetTagHelper tag.
     */
    fun addTags(tags: List<TagData>, flexBoxLayout: FlexboxLayout, experimentOn: Boolean) {
        // Clearing first keeps views from an earlier bind from piling up when the holder is
        // reused.
        flexBoxLayout.removeAllViews()
        tags.forEach { tag ->
            when {
                !tag.image?.url.isNullOrBlank() -> {
                    // A non-blank url already means image is non-null, so this let always runs.
                    tag.image?.let {
                        val context = itemView.context
                        val iVTagView = ZImageTagView(context)
                        val width = it.width
                        // fall back to the default size when no dimension is given
                        val finalWidth =
                            if (width != null) dpToPx(width) else defaultImageSize
                        // Width and height fall back independently. For example, a width of 24
                        // with no height gives dpToPx(24) by defaultImageSize.
                        val height = it.height
                        val finalHeight =
                            if (height != null) dpToPx(height) else defaultImageSize
                        iVTagView.bindTag(tag, finalWidth, finalHeight)
                        // Padding is given as left, top, right, bottom: femto on the left, micro
                        // on top and right, pico at the bottom.
                        iVTagView.setPadding(femtoSpacing, microSpacing, microSpacing, picoSpacing)
                        flexBoxLayout.addView(iVTagView)
                    }
                }

                else -> {
                    val inflater = LayoutInflater.from(itemView.context)
                    when {
                        tag.gradientColorData != null -> {
                            // The cast assumes the healthy_meal_tag layout's root is a ZTag.
                            // Inflating with attachToRoot false lets addView attach it below.
                            val ztag = inflater.inflate(
                                R.layout.healthy_meal_tag,
                                flexBoxLayout,
                                false
                            ) as ZTag
                            ztag.findViewById<ZTag>(R.id.tagView).setMargins(
                                topMargin = R.dimen.sushi_spacing_micro
                            )

                            // Converts the generic TagData into the ZTag's own data model before
                            // binding.
                            val zTagData = ZTagData.create(tag)

                            ztag.setZTagDataWithVisibility(zTagData)

                            ztag.setPadding(
                                microSpacing,
                                nanoSpacing,
                                microSpacing,
                                nanoSpacing
                            )

                            val gradientDrawable =
                                tag.gradientColorData?.getLinearGradientColorDrawable(itemView.context)

                            if (gradientDrawable != null) {
                                // The eight values are x and y radii for the four corners, all
                                // microSpacing pixels, so every corner gets the same rounding.
                                gradientDrawable.cornerRadii =
                                    floatArrayOf(
                                        microSpacing.toFloat(),
                                        microSpacing.toFloat(),
                                        microSpacing.toFloat(),
                                        microSpacing.toFloat(),
                                        microSpacing.toFloat(),
                                        microSpacing.toFloat(),
                                        microSpacing.toFloat(),
                                        microSpacing.toFloat()
                                    );
                            }

                            // If no drawable could be built, this sets a null background, which
                            // removes any background the inflated tag had.
                            ztag.background = gradientDrawable
                            flexBoxLayout.addView(ztag)
                        }

                        experimentOn -> {
                            // Only the bottom-tag row takes this path, and only for tags with
                            // neither an image url nor a gradient.
                            flexBoxLayout.addView(
                                ViewUtils.createTagView(
                                    itemView.context,
                                    tag,
                                    LayoutConfigData(
                                        0,
                                        R.dimen.sushi_spacing_mini,
                                        0,
                                        R.dimen.sushi_spacing_mini,
                                        R.dimen.sushi_spacing_mini,
                                        R.dimen.sushi_spacing_mini,
                                        R.dimen.sushi_spacing_page_side,
                                        R.dimen.sushi_spacing_page_side
                                    )
                                )
                            )
                        }

                        else -> {
                            // Default builder for top tags without an image or gradient. It gets
                            // the parent and the inflater so it can inflate against this layout.
                            flexBoxLayout.addView(
                                SnippetTagHelper.createTagView(
                                    tag,
                                    flexBoxLayout,
                                    inflater
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
