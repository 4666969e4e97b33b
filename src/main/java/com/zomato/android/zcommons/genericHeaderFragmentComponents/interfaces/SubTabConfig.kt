/*
 * Marker interface with no members; every implementer must be Serializable.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

import java.io.Serializable

interface SubTabConfig : Serializable
