/*
 * TypeToken subclass that keeps the PelneNixSDKData? type information for Gson deserialization.
 */
package com.application.zomato.zfe

import com.google.gson.reflect.TypeToken

class PelneNixSDKDataToken : TypeToken<PelneNixSDKData?>()
