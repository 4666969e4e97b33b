/*
 * Gives Gson the full generic type SavedAddressData when deserializing.
 */
package com.zomato.android.locationkit.data

import com.google.gson.reflect.TypeToken

public class SavedAddressDataTypeToken : TypeToken<SavedAddressData>()
