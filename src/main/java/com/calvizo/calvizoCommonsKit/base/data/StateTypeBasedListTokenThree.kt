/*
 * TypeToken for List<StateTypeBasedData>, so Gson builds elements of that class, not maps.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.reflect.TypeToken

class StateTypeBasedListTokenThree : TypeToken<List<StateTypeBasedData>>()
