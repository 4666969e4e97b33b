/*
 * Mutable scan page state whose var fields can be set after construction: a header title and
 * buttons, and titles and text fields for the collapsed and expanded sheet.
 */
package com.application.zomato.qrScanner.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.textfield.TextFieldData

data class ZQrScanPageData(
    var headerTitle: ZTextData? = null,
    var headerButtonData: List<ButtonData>? = null,

    var sheetCollapsedTitle: ZTextData? = null,
    var sheetCollapsedTextField: TextFieldData? = null,

    var sheetExpandedTitle: ZTextData? = null,
    var sheetExpandedButtonData: ButtonData? = null,
    var sheetExpandedTextField: TextFieldData? = null
): BaseTrackingData()
