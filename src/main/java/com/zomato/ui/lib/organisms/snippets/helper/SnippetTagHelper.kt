/*
 * Builds and binds tag chips inside a FlexboxLayout, and works out image sizes from optional
 * dimensions. addTagViews walks the tag list and reuses existing children by index. It binds each
 * tag through createTagView, which picks either a ZTag inflated from a layout or a ZImageTagView,
 * depending on the padding mode. It then hides leftover children and may add a "+N" overflow chip.
 * Children are hidden rather than removed, so later binds must go through the same helper to keep
 * positions consistent. calculateSize and calculateSizeFromImage stand apart from the tag logic.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.snippets.ZImageTagView

object SnippetTagHelper {

    private val spacingMicro = R.dimen.sushi_spacing_micro
    private val spacingNano = R.dimen.sushi_spacing_nano
    private val spacingPico = R.dimen.sushi_spacing_pico

    /**
     * With multilineSupport on, numRows 2 shows at most 2 tags and numRows 1 at most 4, and a "+N"
     * chip stands for the rest. Any other numRows, or multilineSupport off, shows every tag with
     * no overflow chip.
     */
    fun addTagViews(tagsLayout: FlexboxLayout,
        tags: List<TagData>,
        numRows: Int,
        @LayoutRes layoutId: Int = R.layout.healthy_meal_tag,
        hasTagMargin: Boolean = true,
        multilineSupport: Boolean = true,
        usePaddingInsteadofMargin: Boolean = false,
        layoutConfigData: LayoutConfigData? = null,
        optionalImageScaleType: ImageView.ScaleType? = null) {

        val layoutInflater = LayoutInflater.from(tagsLayout.context)
        var shownCount = 0

        for (index in tags.indices) {
            val tagView = tagsLayout.getChildAt(index)
            val tagData = tags[index]

            val view = createTagView(
                tagData,
                tagsLayout,
                layoutInflater,
                layoutId,
                hasTagMargin,
                usePaddingInsteadofMargin,
                tagView,
                layoutConfigData,
                optionalImageScaleType
            )

            view.visibility = View.VISIBLE

            // Only a newly created view is attached here; a reused child is already in the layout.
            if (tagView == null) {
                tagsLayout.addView(view)
            }
            // This counts the leading children in use, so the hiding step and the overflow slot
            // both start right after them.
            shownCount = index + 1

            // Image tags are spaced by a mini end margin
            val marginAdded =
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
            // In padding mode each view gets a mini end margin, unless its start margin already
            // equals that size.
            if (usePaddingInsteadofMargin && marginAdded != view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)) {
                ViewUtils.setOptionalMarginsFromResources(view, endMargin = R.dimen.sushi_spacing_mini)
            }

            // Stop once the tags that fit in the given number of rows are shown
            if ((index == 1 && numRows == 2 && multilineSupport) || (index == 3 && numRows == 1 && multilineSupport)) {
                // For example, 5 tags with numRows 2 stop after index 1, leaving shownCount at 2.
                break
            }
        }
        // Children past the shown tags are left from an earlier, longer bind. They are hidden
        // rather than removed so they can be reused.
        if (tagsLayout.childCount > shownCount) {
            (shownCount until tagsLayout.childCount).forEach {
                tagsLayout.getChildAt(it)?.visibility = View.GONE
            }
        }
        // A single text-less tag in padding mode takes its padding from layoutConfigData. Without
        // that data, it keeps its horizontal padding and uses size_3 at the top and bottom.
        if (usePaddingInsteadofMargin && tags.size == 1) {
            if (tags[0].tagText?.text.isNullOrEmpty()) {
                if (tagsLayout.childCount == 1) {
                    val singleTagView = tagsLayout.getChildAt(0)

                    if (layoutConfigData != null) {
                        singleTagView.setPadding(
                            singleTagView.resources.getDimensionPixelOffset(layoutConfigData.paddingStart),
                            singleTagView.resources.getDimensionPixelOffset(layoutConfigData.paddingTop),
                            singleTagView.resources.getDimensionPixelOffset(layoutConfigData.paddingEnd),
                            singleTagView.resources.getDimensionPixelOffset(layoutConfigData.paddingBottom)
                        )
                    } else {
                        singleTagView.setPadding(
                            singleTagView.paddingLeft,
                            singleTagView.resources.getDimensionPixelSize(R.dimen.size_3),
                            singleTagView.paddingRight,
                            singleTagView.resources.getDimensionPixelSize(R.dimen.size_3)
                        )
                    }
                }
            }
        }
        // For example, 5 tags with numRows 2 show tags 0 and 1, and a "+3" chip fills child slot
        // 2, reusing the hidden child there when it is a ZTag.
        if (tags.size > 2 && numRows == 2 && multilineSupport) {
            bindOverflowTag(tagsLayout, layoutInflater, tags.size - 2, layoutId, shownCount)
        }
        if (tags.size > 4 && numRows == 1 && multilineSupport) {
            bindOverflowTag(tagsLayout, layoutInflater, tags.size - 4, layoutId, shownCount)
        }
    }

    /**
     * Binds the "+N" chip at position index through the regular ZTag path. If the existing child
     * there is not a ZTag, it stays in place and the new chip is inserted ahead of it.
     */
    private fun bindOverflowTag(
        tagsLayout: FlexboxLayout,
        layoutInflater: LayoutInflater,
        overflow: Int,
        @LayoutRes layoutId: Int,
        index: Int
    ) {
        val existing = tagsLayout.getChildAt(index)
        val view = createTagView(
            TagData(TextData("+$overflow")), tagsLayout, layoutInflater, layoutId, tagView = existing
        )
        view.visibility = View.VISIBLE
        if (view !== existing) {
            tagsLayout.addView(view, index)
        }
    }

    /**
     * Sets a micro top margin when hasTagMargin is true and a zero top margin otherwise; a null
     * view is ignored.
     */
    fun applyTagMargin(tagView: ZTag?, hasTagMargin: Boolean) {
        if (tagView == null) return

        val spacingMicroRes = spacingMicro.takeIf { hasTagMargin } ?: R.dimen.dimen_0
        ViewUtils.setOptionalMarginsFromResources(tagView, topMargin = spacingMicroRes)
    }

    /**
     * Returns a bound view that is never attached here; tagsLayout only supplies the inflation
     * layout params. Without usePaddingInsteadofMargin it binds a ZTag; otherwise it binds a
     * ZImageTagView. In both cases tagView is reused only when it has the matching type.
     */
    fun createTagView(
        tag: TagData,
        tagsLayout: FlexboxLayout,
        inflater: LayoutInflater,
        @LayoutRes layoutId: Int = R.layout.healthy_meal_tag,
        hasTagMargin: Boolean = true,
        usePaddingInsteadofMargin: Boolean = false,
        tagView: View? = null,
        layoutConfigData: LayoutConfigData? = null,
        optionalImageScaleType: ImageView.ScaleType? = null
    ): View {
        val zTagData = ZTagData.create(tag, R.color.sushi_red_400)

        // Regular ZTag
        if (!usePaddingInsteadofMargin) {
            val zTag = (tagView as? ZTag ?:
                inflater.inflate(layoutId, tagsLayout, false) as ZTag).apply {
                    setZTagDataWithVisibility(zTagData)
            }
            // The margin goes on the view with id tagView, searched within zTag's hierarchy, zTag
            // itself included.
            applyTagMargin(zTag.findViewById<ZTag>(R.id.tagView), hasTagMargin)

            // Coloured tags (any tagColorData type except "white") get inner padding:
            // layoutConfigData values, or else micro horizontally and nano vertically. Uncoloured
            // and white tags get zero padding.
            if (tag.tagColorData != null && tag.tagColorData?.type != "white") {
                ViewUtils.setPaddingFromResources(
                    view = zTag,
                    start = layoutConfigData?.paddingStart ?: spacingMicro,
                    top = layoutConfigData?.paddingTop ?: spacingNano,
                    end = layoutConfigData?.paddingEnd ?: spacingMicro,
                    bottom = layoutConfigData?.paddingBottom ?: spacingNano,
                )
                return zTag
            }

            zTag.setPadding(0, 0, 0, 0)

            return zTag
        }

        // In case of zImageTag
        val zImageTag = (tagView as? ZImageTagView ?: ZImageTagView(inflater.context)).apply {
            // The second argument is true only when no layoutConfigData is given.
            bindTagView(
                tag,
                layoutConfigData == null,
                optionalImageScaleType
            )
        }

        ViewUtils.setPaddingFromResources(
            view = zImageTag,
            start = layoutConfigData?.paddingStart ?: spacingMicro,
            top = layoutConfigData?.paddingTop ?: spacingPico,
            end = layoutConfigData?.paddingEnd ?: spacingMicro,
            bottom = layoutConfigData?.paddingBottom ?: spacingPico,
        )

        return zImageTag
    }

    /**
     * Always inflates a fresh view and returns null if the layout root is not a ZTag. Padding goes
     * on the inner tagView: centerVertical zeroes the start padding and centerHorizontal zeroes
     * the end padding, and each is otherwise micro.
     */
    fun createZTag(
        tag: TagData,
        tagsLayout: FlexboxLayout,
        inflater: LayoutInflater,
        @LayoutRes layoutId: Int = R.layout.healthy_meal_tag,
        hasTagMargin: Boolean = true,
        centerVertical: Boolean = false,
        centerHorizontal: Boolean = false
    ): ZTag? {
        val zTag = inflater.inflate(layoutId, tagsLayout, false) as? ZTag

        zTag?.setZTagData(tag)

        val rightToggleTag = zTag?.findViewById<ZTag>(R.id.tagView)

        applyTagMargin(rightToggleTag, hasTagMargin)

        val tagStartPadding =
            if (centerVertical) R.dimen.dimen_0 else spacingMicro
        val tagEndPadding =
            if (centerHorizontal) R.dimen.dimen_0 else spacingMicro

        rightToggleTag?.let {
            ViewUtils.setPaddingWithDefaults(
                it,
                paddingStart = tagStartPadding,
                paddingEnd = tagEndPadding
            )
        }
        return zTag
    }

    /**
     * Returns width to height. Given sizes go through dpToPx, while the defaults are used as they
     * are. With an aspect ratio and exactly one side, the other side is derived: ratio 2 and a
     * height resolving to 150 gives a width of 300. With both sides or neither, the ratio is
     * ignored. Without a ratio, a missing side copies the other one, giving a square.
     */
    fun calculateSize(
        defaultWidth: Int,
        defaultHeight: Int,
        width: Int?,
        height: Int?,
        aspectRatio: Float?,
    ): Pair<Int, Int> {
        val resolvedWidth = width?.let { ViewUtils.dpToPx(it) }
        val resolvedHeight = height?.let { ViewUtils.dpToPx(it) }

        return if (aspectRatio != null) {
            when {
                resolvedWidth == null && resolvedHeight != null -> {
                    // toInt truncates, so ratio 1.5 with height 101 gives 151.5, which becomes a
                    // width of 151.
                    val width = aspectRatio * resolvedHeight
                    width.toInt() to resolvedHeight
                }
                resolvedHeight == null && resolvedWidth != null -> {
                    val height = resolvedWidth / aspectRatio
                    resolvedWidth to height.toInt()
                }
                else -> {
                    (resolvedWidth ?: defaultWidth) to (resolvedHeight ?: defaultHeight)
                }
            }
        } else {
            (resolvedWidth ?: resolvedHeight ?: defaultWidth) to (resolvedHeight ?: resolvedWidth
                ?: defaultHeight)
        }
    }

    /**
     * A null image, or one with neither width nor height, falls back to the defaults.
     */
    fun calculateSizeFromImage(
        data: ImageData?,
        defaultWidth: Int,
        defaultHeight: Int
    ): Pair<Int, Int> {
        return calculateSize(
            defaultWidth = defaultWidth,
            defaultHeight = defaultHeight,
            width = data?.width,
            height = data?.height,
            aspectRatio = data?.aspectRatio
        )
    }

    /**
     * Builds an unattached "+N" chip through the regular ZTag path; the caller must add it to a
     * layout.
     */
    fun createOverflowTag(
        tagsLayout: FlexboxLayout,
        layoutInflater: LayoutInflater,
        overflow: Int,
        @LayoutRes layoutId: Int
    ): View {
        return createTagView(
            TagData(TextData("+$overflow")), tagsLayout, layoutInflater, layoutId
        )
    }
}
