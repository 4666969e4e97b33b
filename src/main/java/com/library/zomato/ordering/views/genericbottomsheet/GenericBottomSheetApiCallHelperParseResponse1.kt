package com.library.zomato.ordering.views.genericbottomsheet

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse

// Gson type token for parsing an APICallMultiActionResponse.
class GenericBottomSheetApiCallHelperParseResponse1 : TypeToken<APICallMultiActionResponse>()
