/*
 * Action payload with no fields, identified by its type alone.
 */
package com.library.zomato.ordering.location

import com.zomato.ui.atomiclib.data.action.ActionData

class LocationSettingsActionData(): ActionData
