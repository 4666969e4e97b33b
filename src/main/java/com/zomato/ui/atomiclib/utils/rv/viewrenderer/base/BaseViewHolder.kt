/*
 * An open ViewHolder that adds nothing to RecyclerView.ViewHolder beyond wrapping the given view.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(v: View) : RecyclerView.ViewHolder(v)
