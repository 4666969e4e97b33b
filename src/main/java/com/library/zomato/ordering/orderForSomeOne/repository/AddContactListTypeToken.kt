package com.library.zomato.ordering.orderForSomeOne.repository

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO

import java.util.ArrayList

/**
 * Subclass so Gson can read the generic element type at runtime.
 */
class AddContactListTypeToken : TypeToken<ArrayList<AddContactRequestDTO>>()
