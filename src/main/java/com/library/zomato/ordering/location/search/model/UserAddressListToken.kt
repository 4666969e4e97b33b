/*
 * Gson TypeToken keeping the generic List<UserAddress?> type past erasure for parsing.
 */
package com.library.zomato.ordering.location.search.model

import com.google.gson.reflect.TypeToken
import com.zomato.android.locationkit.data.UserAddress

class UserAddressListToken : TypeToken<List<UserAddress?>?>()
