/*
 * Renders tags, each an optional square image followed by optional text, inside a FlowLayout found
 * by id from rootView. setData recolours that FlowLayout and hides the root. Only for a non-empty
 * item list does it then show the root, apply gaps, clear old tags and add one view per item built
 * by processTagView. Tag views are rebuilt on every bind, not reused.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1

class TagLayoutType4View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ctx, attrs, defStyleAttr),
    DataHolder<TagLayoutDataType4> {

    /**
     * The background is reset before the null check, so null data still clears the previous
     * colour; a new one is set only if bgColor resolves.
     */
    override fun setData(data: TagLayoutDataType4?) {
        val flexBoxLayout = rootView.findViewById<View>(R.id.trending_search_flexboxlayout) as? FlowLayout
        flexBoxLayout?.let { flowLayout ->
            flowLayout.background = null
            ViewUtils2.getColorFromData(flowLayout.context, data?.bgColor)?.let {
                flowLayout.setBackgroundColor(it)
            }
        }

        // The root stays hidden unless there are tags to show
        val container = rootView as? FrameLayout
        // Hiding first means null data, a null list or an empty list all leave the root GONE.
        container?.visibility = View.GONE
        if (data == null) return
        data.data?.takeIf { it.isNotEmpty() }?.let { tagLayoutItems ->
            container?.visibility = View.VISIBLE
            // A null gap leaves the FlowLayout's existing spacing unchanged.
            data.horizontalSpacing?.let {
                flexBoxLayout?.setHorizontalSpacing(
                    ViewUtils2.dimenToPixels(it, context),
                )
            }
            data.verticalSpacing?.let {
                flexBoxLayout?.setVerticalSpacing(
                    ViewUtils2.dimenToPixels(it, context),
                )
            }
            // Clearing first stops tags from earlier binds piling up; an empty list skips this,
            // but the root is hidden then.
            flexBoxLayout?.removeAllViews()
            data.data?.forEach { item ->
                flexBoxLayout?.let {
                    // processTagView never returns null, so each item adds one child, even one
                    // with neither image nor text.
                    processTagView(
                        context,
                        item.titleData,
                        item.imageData,
                        item.betweenSpacing,
                    )?.let { tagView ->
                        it.addView(tagView)
                    }
                }
            }
        }
    }

    private fun processTagView(
        context: Context,
        titleData: TextData?,
        imageData: ImageData?,
        spacingAmount: Int?,
    ): View? {
        // Default horizontal orientation puts the image left of the text.
        val tagContainerLayout = LinearLayout(context)
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }.also {
            tagContainerLayout.layoutParams = it
        }
        imageData?.let {
            val imageTag = ZRoundedImageView(context)
            // Equal width and height give a square box that CENTER_INSIDE fits the image into.
            val imageWidth = ViewUtils2.dimenToPixels(
                R.dimen.size_20,
                context,
            )

            val imageHeight = ViewUtils2.dimenToPixels(
                R.dimen.size_20,
                context,
            )
            imageTag.layoutParams = LinearLayout.LayoutParams(
                imageWidth,
                imageHeight,
            )
            imageTag.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ViewUtils2.loadImageWithAspect(imageTag, it)
            tagContainerLayout.addView(imageTag)
        }
        // Text is added only when non-empty, so a tag may show just its image.
        titleData?.text?.takeIf { it.isNotEmpty() }?.let {
            val titleTag = ZTextView(context)
            ViewUtils2.bindTextOrHide(
                titleTag,
                ZTextData.create(12, titleData),
            )
            // spacingAmount is used as a dimension resource id, not pixels, and becomes only the
            // left padding between image and text; null falls back to dimen_0.
            titleTag.setPadding(
                titleTag.resources.getDimensionPixelOffset(spacingAmount ?: R.dimen.dimen_0),
                titleTag.resources
                    .getDimensionPixelOffset(R.dimen.dimen_0),
                titleTag.resources.getDimensionPixelOffset(R.dimen.dimen_0),
                titleTag.resources
                    .getDimensionPixelOffset(R.dimen.dimen_0),
            )
            LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER
            }.also { layoutParams ->
                titleTag.layoutParams = layoutParams
            }
            tagContainerLayout.addView(titleTag)
        }
        return tagContainerLayout
    }

    init {
        View.inflate(
            context,
            R.layout.layout_text_tag_type1,
            this,
        )
        // Attached once, to this view as a whole rather than to each tag.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }
}
