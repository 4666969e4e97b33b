/*
 * TypeToken subclass that exposes the StateData type to Gson during deserialization.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.reflect.TypeToken

class State3TypeToken : TypeToken<StateData>()
