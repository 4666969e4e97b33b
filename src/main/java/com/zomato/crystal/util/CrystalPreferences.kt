/*
 * Provides a single app-wide preferences store built on BasePreferencesManager.
 */
package com.zomato.crystal.util

import com.zomato.commons.helpers.BasePreferencesManager

object CrystalPreferences: BasePreferencesManager()
