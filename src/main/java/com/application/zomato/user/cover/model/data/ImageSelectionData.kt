package com.application.zomato.user.cover.model.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// 0 is not set 1 set
data class ImageSelectionData(var id: String?, var url: String?, var isSet: Int) : UniversalRvData
