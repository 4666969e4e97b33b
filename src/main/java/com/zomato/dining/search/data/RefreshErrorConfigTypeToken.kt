package com.zomato.dining.search.data

import com.google.gson.reflect.TypeToken

// Captures the generic type of RefreshErrorConfig for Gson deserialization
class RefreshErrorConfigTypeToken : TypeToken<RefreshErrorConfig>()
