/*
 * Grid layout manager for the form sheet; it only hands the SpanItemProvider to the base class as
 * its itemAtPositionProvider.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.Context

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GenericFormBottomSheetLayoutManager(
    spanItemProvider: SpanItemProvider,
    context: Context
) : SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = spanItemProvider)
