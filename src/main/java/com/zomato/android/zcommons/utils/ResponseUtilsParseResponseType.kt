/*
 * A private Gson TypeToken subclass parameterized by the type variable N.
 */
package com.zomato.android.zcommons.utils

private class ResponseUtilsParseResponseType<N : Any> : com.google.gson.reflect.TypeToken<N>()
