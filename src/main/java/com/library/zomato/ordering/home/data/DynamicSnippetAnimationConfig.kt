/*
 * Carries a snippet's UniversalRvData together with its vIndex and hIndex as one Serializable
 * value.
 */
package com.library.zomato.ordering.home.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

class DynamicSnippetAnimationConfig(val universalRvData: UniversalRvData, val vIndex: Int, val hIndex: Int) :
    Serializable
