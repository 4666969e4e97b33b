/*
 * Holds a nullable message and a nullable terms button as one recycler row.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class MenuTabInfoData(
        val message: TextData?,
        val tncInfo: ButtonData?) : UniversalRvData
