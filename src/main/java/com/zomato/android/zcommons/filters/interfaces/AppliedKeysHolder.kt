/*
 * Holds a single AppliedKeysProvider reference and nothing else.
 */
package com.zomato.android.zcommons.filters.interfaces

class AppliedKeysHolder(val appliedKeysProvider: AppliedKeysProvider)
