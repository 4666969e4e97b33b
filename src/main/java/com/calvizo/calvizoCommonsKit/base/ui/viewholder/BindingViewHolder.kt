/*
 * Wraps a view binding so the renderer base holder uses its root view.
 */
package com.calvizo.calvizoCommonsKit.base.ui.viewholder

import androidx.viewbinding.ViewBinding
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererBaseHolder

class BindingViewHolder<out T : ViewBinding>(val binding: T) :
    ViewRendererBaseHolder(binding.root)
