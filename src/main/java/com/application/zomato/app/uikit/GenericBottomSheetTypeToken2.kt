/*
 * Gson type token that captures GenericBottomSheetData for generic deserialization.
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class GenericBottomSheetTypeToken2 : TypeToken<GenericBottomSheetData>()
