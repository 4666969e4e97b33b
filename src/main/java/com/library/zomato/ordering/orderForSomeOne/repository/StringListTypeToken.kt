/*
 * Captures ArrayList of String as a generic type for Gson conversion.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
