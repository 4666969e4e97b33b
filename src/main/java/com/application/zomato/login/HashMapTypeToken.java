/*
 * Captures the generic type HashMap<String, Object> so Gson can deserialize into it.
 */
package com.application.zomato.login;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {}
