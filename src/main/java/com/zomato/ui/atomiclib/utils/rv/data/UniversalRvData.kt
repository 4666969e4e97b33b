/*
 * Declares no members, and any implementer is also Serializable through it.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

interface UniversalRvData: Serializable
