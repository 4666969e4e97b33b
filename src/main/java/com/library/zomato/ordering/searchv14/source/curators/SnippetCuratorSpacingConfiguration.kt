/*
 * Supplies list item spacing from four dimension resource ids given at construction. Each property
 * read resolves its id to pixels through ResourceUtils again; no pixel value is cached.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Each constructor argument is a dimension resource id, not a pixel value.
 */
class SnippetCuratorSpacingConfiguration(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int
) : SpacingConfiguration {
    override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelSize(spacingBottom)

    override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelSize(spacingLeft)

    override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelSize(spacingRight)

    override val topSpacing: Int get() = ResourceUtils.getDimensionPixelSize(spacingTop)
}
