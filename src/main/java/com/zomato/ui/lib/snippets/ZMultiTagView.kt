/*
 * Shows one or two tags side by side or stacked, with an optional delimiter icon between
 * horizontal tags, all driven by a MultiTagData. The constructor reads the size type and vertical
 * spacing from XML attributes. setMultiTagData pads each tag by size type, tag count, orientation
 * and icon presence, then positions the second tag with RelativeLayout rules and binds the data.
 * Once both tags are laid out, it equalizes their heights. Only the orientation string "vertical"
 * stacks the tags; any other value, including null, lays them out horizontally.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.utils.ViewModelBindings
import kotlin.math.max

class ZMultiTagView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val multitagView: View
    private val iconView: ZIconFontTextView
    private val tag1View: ZFontExtraMarginTagView
    private val tag2View: ZFontExtraMarginTagView
    /**
     * 1 selects the larger padding set (macro/nano); any other value selects the smaller one
     * (micro/femto).
     */
    var tagSizeType = 1
    var tagsVerticalSpacing: Int? = null

    init {
        // Inflating with this as parent returns this view itself, so hiding multitagView hides the
        // whole component.
        multitagView = LayoutInflater.from(context).inflate(R.layout.multi_tag_view, this)
        iconView = multitagView.findViewById<ZIconFontTextView>(R.id.icon_font)
        tag1View = multitagView.findViewById<ZFontExtraMarginTagView>(R.id.tag1)
        tag2View = multitagView.findViewById<ZFontExtraMarginTagView>(R.id.tag2)
        // The TypedArray is recycled in finally so it is released even if reading an attribute
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.ZMultiTagView).apply {
            try {
                tagSizeType = getInt(R.styleable.ZMultiTagView_tagSizeType, 1)
                // The size type defaults to 1. The vertical
                // spacing defaults to micro for type 1 and to nano otherwise.
                tagsVerticalSpacing = getDimensionPixelOffset(R.styleable.ZMultiTagView_tagsVerticalSpacing,
                    this@ZMultiTagView.resources.getDimensionPixelOffset(
                        if (tagSizeType == 1) {
                            R.dimen.sushi_spacing_micro
                        } else {
                            R.dimen.sushi_spacing_nano
                        }
                    )
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Shows the icon only when icon data exists, there are at least two tags and the orientation
     * is not "vertical". For example, two horizontal tags with an icon show it, while a single tag
     * or a stacked pair hides it. The icon gets a white fill and white stroke.
     */
    private fun setDelimeter(multiTagData: MultiTagData) {
        multiTagData.iconData?.run {
            if (multiTagData.tagDataList?.count()?.let { it > 1 } == true &&
                "vertical" != multiTagData.orientation
            ) {
                iconView.visibility = VISIBLE
                ViewUtils2.bindIconData(iconView, this)
                ViewUtils2.setStrokedBackground(
                    iconView,
                    resources.getColor(R.color.sushi_white),
                    strokeColor = resources.getColor(R.color.sushi_white),
                    strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
                )
            } else {
                iconView.visibility = GONE
            }
        } ?: run {
            iconView.visibility = GONE
        }
    }

    /**
     * Symmetric padding for a tag that stands alone or is stacked: macro sides with nano top and
     * bottom for size type 1, micro sides with femto top and bottom otherwise.
     */
    private fun setSingleItemSpacing(tagParent: View) {
        if (tagSizeType == 1) {
            tagParent.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
        } else {
            tagParent.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )
        }
    }

    fun setMultiTagData(multiTagData: MultiTagData?) {
        // Null data or an empty tag list hides the component and skips all binding, so earlier
        // tags stay bound but invisible.
        if (multiTagData == null || multiTagData.tagDataList.isNullOrEmpty()) {
            multitagView.visibility = GONE
            return
        }
        multitagView.visibility = VISIBLE

        // Tag-1 View
        tag1View.apply {
            val tagsCount = multiTagData.tagDataList?.count() ?: 1
            val verticalTags: Boolean = "vertical" == multiTagData.orientation
            val hasIcon = multiTagData.iconData != null
            // Only a horizontal pair gets asymmetric padding; for size type 1 with an icon, the
            // end side widens from macro to base.
            if (!verticalTags && tagsCount >= 2) {
                if (tagSizeType == 1) {
                    setPadding(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                        if (hasIcon) {
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        } else {
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        },
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    )
                } else {
                    setPadding(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    )
                }
            } else {
                this@ZMultiTagView.setSingleItemSpacing(this)
            }
        }

        // Tag-2 View
        tag2View.apply {
            val tagsCount = multiTagData.tagDataList?.count() ?: 1
            val verticalTags: Boolean = "vertical" == multiTagData.orientation
            val hasIcon = multiTagData.iconData != null
            // With a single tag the padding is left as it was, since the view is hidden further
            // down.
            if (tagsCount > 1) {
                when {
                    verticalTags -> {
                        // This top margin survives because the vertical branch below edits the
                        // existing layout params instead of replacing them.
                        ViewUtils2.applyMarginsWithDefaults(tag2View, null, tagsVerticalSpacing, null, null)
                        this@ZMultiTagView.setSingleItemSpacing(this)
                    }

                    tagSizeType == 1 -> {
                        setPadding(
                            if (hasIcon) {
                                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                            } else {
                                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                            },
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                        )
                    }

                    else -> {
                        // Mirrors tag1's small-size padding: mini on the side facing tag1, micro
                        // on the outer side.
                        setPadding(
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        )
                    }
                }
            }
        }

        // position tag-2 based on orientation
        if (multiTagData.orientation == "vertical") {
            // The as? cast yields null when the parent is not a RelativeLayout, and then the rule
            // changes are skipped. Horizontal rules are removed first so a view rebound from
            // horizontal to vertical does not keep RIGHT_OF alongside BELOW.
            val params: RelativeLayout.LayoutParams? = tag2View.layoutParams as? RelativeLayout.LayoutParams?
            params?.removeRule(RelativeLayout.RIGHT_OF)
            params?.removeRule(RelativeLayout.ALIGN_TOP)
            params?.removeRule(RelativeLayout.ALIGN_BOTTOM)
            params?.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params?.addRule(RelativeLayout.BELOW, R.id.tag1)
            params?.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            tag2View.layoutParams = params

            ViewUtils2.clipRoundedOutlineLeft(ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_nano, context).toFloat(), tag1View)
            ViewUtils2.clipRoundedOutlineLeft(ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_nano, context).toFloat(), tag2View)
        } else {
            // Fresh params replace the old ones, dropping any BELOW rule and margin from an
            // earlier vertical bind; aligning top and bottom to tag1 gives both tags the same
            // vertical span.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.RIGHT_OF, R.id.tag1)
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.tag1)
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tag1)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            tag2View.layoutParams = params
            ViewUtils2.clipRoundedOutlineLeft(ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_nano, context).toFloat(), multitagView)
        }

        // Without a delimiter icon the horizontal tags get a micro gap, with tag2 rounded on its
        // own and tag1 clipped on its left.
        if ((multiTagData.orientation != "vertical") && multiTagData.iconData == null) {
            ViewUtils2.setOptionalMarginsFromResources(tag2View, R.dimen.sushi_spacing_micro, null, null, null)
            ViewModelBindings.setRoundedCorners(tag2View, ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_nano, context).toFloat())
            ViewUtils2.clipRoundedOutlineLeft(ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_nano, context).toFloat(), tag1View)
        }

        setDelimeter(multiTagData)

        ListUtils2.getOrNull(0, multiTagData.tagDataList)?.let { tag1Item ->
            tag1View.bindTag(tag1Item, tagSizeType)
        }
        // The count is checked again so tag2 is bound and shown only for two or more tags; items
        // beyond the second are ignored.
        if ((multiTagData.tagDataList?.count() ?: 0) > 1) {
            ListUtils2.getOrNull(1, multiTagData.tagDataList)?.let { tag2Item ->
                tag2View.bindTag(tag2Item, tagSizeType)
            }
            tag2View.visibility = VISIBLE
        } else {
            tag2View.visibility = GONE
        }

        // Match Tag-1 and Tag-2 heights
        var tag1Height = 0
        var tag2Height = 0
        ViewUtils2.runWhenLaidOut(
            tag1View,
            runnable = {
                tag1Height = tag1View.layoutParams.height
                if (tag2Height != 0) {
                    val maxHeight = max(tag1Height, tag2Height)
                    tag1View.layoutParams.height = maxHeight
                    tag2View.layoutParams.height = maxHeight
                }
            }
        )
        ViewUtils2.runWhenLaidOut(
            tag2View,
            runnable = {
                tag2Height = tag2View.layoutParams.height
                if (tag1Height != 0) {
                    val maxHeight = max(tag1Height, tag2Height)
                    tag1View.layoutParams.height = maxHeight
                    tag2View.layoutParams.height = maxHeight
                }
            }
        )
    }

    /**
     * Sets this view's visibility first and binds only non-empty data, so null or empty data hides
     * the view without touching the bound tags.
     */
    fun setMultiTagDataWithVisibility(tagData: MultiTagData?) {
        if (tagData != null && !tagData.tagDataList.isNullOrEmpty()) {
            visibility = VISIBLE
            setMultiTagData(tagData)
        } else {
            visibility = GONE
        }
    }
}
