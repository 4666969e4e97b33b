/*
 * Marker interface grouping these action payloads under the shared ActionData type.
 */
package com.zomato.crystal.data

import com.zomato.ui.atomiclib.data.action.ActionData

interface CrystalActionData : ActionData
