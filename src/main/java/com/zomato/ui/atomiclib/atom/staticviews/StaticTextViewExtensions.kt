package com.zomato.ui.atomiclib.atom.staticviews

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/*
 * Binding of text data to a StaticTextView through StaticViewUtils.bindText: null or empty text
 * hides the view. Server TextData is drawn in style 12 unless its font says otherwise.
 */

private const val DEFAULT_STATIC_TEXT_TYPE = 12

fun StaticTextView?.setStaticTextData(data: TextData?) =
    StaticViewUtils.bindText(this, data?.let { ZTextData.create(DEFAULT_STATIC_TEXT_TYPE, it) })

fun StaticTextView?.setTextData(data: ZTextData?) = StaticViewUtils.bindText(this, data)

fun StaticTextView?.setTextData(data: TextData?) = setStaticTextData(data)

fun StaticTextView?.bindText(data: ZTextData?) = StaticViewUtils.bindText(this, data)

fun StaticTextView?.setZTextData(data: ZTextData?) = StaticViewUtils.bindText(this, data)

fun StaticTextView?.setData(data: ZTextData?) = StaticViewUtils.bindText(this, data)

fun StaticTextView?.setData(data: TextData?) = setStaticTextData(data)

fun StaticTextView?.bindTextData(data: ZTextData?) = StaticViewUtils.bindText(this, data)

fun StaticTextView?.bindStaticTextData(data: ZTextData?) = StaticViewUtils.bindText(this, data)

fun StaticTextView?.bind(data: ZTextData?) = StaticViewUtils.bindText(this, data)
