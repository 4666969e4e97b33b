/*
 * Subclasses Gson's TypeToken so that the full generic type survives erasure at runtime: a
 * nullable BaseResponseContainer of nullable GenericBottomSheetData.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class GenericBottomSheetDataTypeToken : TypeToken<BaseResponseContainer<GenericBottomSheetData?>?>()
