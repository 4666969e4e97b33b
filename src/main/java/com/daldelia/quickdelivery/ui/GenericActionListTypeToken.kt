/*
 * Gson type token that keeps List<CalvizoGenericActionData> available at runtime for deserializing
 * JSON arrays.
 */
package com.daldelia.quickdelivery.ui

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.google.gson.reflect.TypeToken

class GenericActionListTypeToken : TypeToken<List<CalvizoGenericActionData>>()
