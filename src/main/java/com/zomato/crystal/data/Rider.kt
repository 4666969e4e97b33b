package com.zomato.crystal.data

import java.io.Serializable

/**
 * The rider details of an order tab; no field of it is read yet.
 */
class Rider : Serializable
