/*
 * Holds one bullet row's text for the universal list adapter.
 */
package com.application.zomato.gold.membership

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class BulletPointData(val data: TextData) : UniversalRvData {}
