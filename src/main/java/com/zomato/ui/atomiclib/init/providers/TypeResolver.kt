/*
 * Maps a type field and an optional id to a reflective Type, or null.
 */
package com.zomato.ui.atomiclib.init.providers

import java.lang.reflect.Type

interface TypeResolver {

    fun resolveType(typeField: String, id: String?): Type?
}
