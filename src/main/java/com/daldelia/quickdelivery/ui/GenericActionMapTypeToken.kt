/*
 * Gson type token that keeps an insertion-ordered map of string keys to action lists available at
 * runtime for deserializing JSON objects.
 */
package com.daldelia.quickdelivery.ui

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.google.gson.reflect.TypeToken

class GenericActionMapTypeToken :
    TypeToken<LinkedHashMap<String, List<CalvizoGenericActionData>>>()
