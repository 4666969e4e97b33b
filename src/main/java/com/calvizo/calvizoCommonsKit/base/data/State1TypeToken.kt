/*
 * Anonymous-style TypeToken subclass capturing StateData for Gson to deserialize.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.reflect.TypeToken

class State1TypeToken : TypeToken<StateData>()
