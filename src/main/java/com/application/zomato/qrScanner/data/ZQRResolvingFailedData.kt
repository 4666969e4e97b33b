/*
 * Serializable pair of an optional message and ZDineBottomSheetData, with no Gson annotations on
 * its fields.
 */
package com.application.zomato.qrScanner.data

import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import java.io.Serializable

data class ZQRResolvingFailedData(
    val message: String? = null,
    val bottomSheetData: ZDineBottomSheetData? = null
) : Serializable
