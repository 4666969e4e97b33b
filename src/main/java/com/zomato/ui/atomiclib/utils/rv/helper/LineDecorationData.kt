/*
 * Line settings read by LineArcItemDecoration; a null lineColor switches the decoration off.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

interface LineDecorationData {
    val lineColor: Int?
    val lineStrokeWidth: Float?
    val shouldDrawFullHeightLine: Boolean?
}
