/*
 * Captures the generic List<ZomatoLocation> type so Gson can deserialize the cached list.
 */
package com.application.zomato.location.search.popular

import com.google.gson.reflect.TypeToken
import com.zomato.android.locationkit.data.ZomatoLocation

class ZomatoLocationListType : TypeToken<List<ZomatoLocation>>()
