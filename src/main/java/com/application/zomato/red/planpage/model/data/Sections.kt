package com.application.zomato.red.planpage.model.data

import java.io.Serializable

/**
 * Common base of the plan page sections; each subclass carries its own fields, so the base holds
 * none and only gives them a shared type.
 */
open class Sections : Serializable
