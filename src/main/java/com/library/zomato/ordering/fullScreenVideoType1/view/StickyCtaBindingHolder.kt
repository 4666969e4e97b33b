/*
 * Wraps the sticky call-to-action layout binding in a single held object.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import com.library.zomato.ordering.databinding.LayoutStickyCtaBinding

class StickyCtaBindingHolder(
    val binding: LayoutStickyCtaBinding
)
