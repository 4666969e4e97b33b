/*
 * Gson TypeToken capturing the nullable PinnedAddressConfig type for JSON parsing.
 */
package com.library.zomato.ordering.location.search.model

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.data.PinnedAddressConfig

class PinnedAddressConfigToken : TypeToken<PinnedAddressConfig?>()
