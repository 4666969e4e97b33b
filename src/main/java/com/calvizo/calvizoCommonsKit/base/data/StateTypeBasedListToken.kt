/*
 * Keeps List<StateTypeBasedData>'s element type, otherwise erased, for Gson to read.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.reflect.TypeToken

class StateTypeBasedListToken : TypeToken<List<StateTypeBasedData>>()
