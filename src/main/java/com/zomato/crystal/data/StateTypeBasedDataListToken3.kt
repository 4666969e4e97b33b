/*
 * A third token that keeps List<StateTypeBasedData> so Gson can parse it.
 */
package com.zomato.crystal.data

import com.calvizo.calvizoCommonsKit.base.data.StateTypeBasedData
import com.google.gson.reflect.TypeToken

class StateTypeBasedDataListToken3 : TypeToken<List<StateTypeBasedData>>()
