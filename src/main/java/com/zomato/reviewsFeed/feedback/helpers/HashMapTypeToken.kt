/*
 * Captures HashMap<String, String> as a runtime type for Gson deserialization.
 */
package com.zomato.reviewsFeed.feedback.helpers

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<String, String>>()
