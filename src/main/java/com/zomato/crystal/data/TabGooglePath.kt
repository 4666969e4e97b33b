package com.zomato.crystal.data

import java.io.Serializable

/**
 * The route of an order tab as the maps service gives it; no field of it is read yet.
 */
class TabGooglePath : Serializable
