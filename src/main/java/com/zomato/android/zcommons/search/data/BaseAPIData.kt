/*
 * Makes ApiActionData a concrete Serializable class, adding no members of its own.
 */
package com.zomato.android.zcommons.search.data

import com.zomato.ui.atomiclib.data.action.ApiActionData

import java.io.Serializable

class BaseAPIData : ApiActionData(), Serializable
