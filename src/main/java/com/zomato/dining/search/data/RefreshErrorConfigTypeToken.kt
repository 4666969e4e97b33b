package com.zomato.dining.search.data

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.searchv14.data.RefreshErrorConfig

// Captures the generic type of RefreshErrorConfig for Gson deserialization
class RefreshErrorConfigTypeToken : TypeToken<RefreshErrorConfig>()
