/*
 * Subclasses Gson's TypeToken so PillStateData's type is available at runtime.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.reflect.TypeToken

class PillStateDataToken : TypeToken<PillStateData>()
