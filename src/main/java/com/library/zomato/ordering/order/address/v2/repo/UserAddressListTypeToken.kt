/*
 * Keeps List<UserAddress> as a full generic type for Gson despite type erasure.
 */
package com.library.zomato.ordering.order.address.v2.repo

import com.google.gson.reflect.TypeToken
import com.zomato.android.locationkit.data.UserAddress

class UserAddressListTypeToken : TypeToken<List<UserAddress>>()
