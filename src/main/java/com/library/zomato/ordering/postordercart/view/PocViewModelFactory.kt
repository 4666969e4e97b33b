package com.library.zomato.ordering.postordercart.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.postordercart.api.PostOrderCartApi
import com.library.zomato.ordering.postordercart.curator.POCCuratorImpl
import com.library.zomato.ordering.postordercart.data.POCInitModel
import com.library.zomato.ordering.postordercart.data.POCResponse
import com.library.zomato.ordering.postordercart.repository.POCFetchSource
import com.library.zomato.ordering.postordercart.viewmodel.POCViewModelImpl

/**
 * Builds the post order cart view model on the network source; modelClass is ignored.
 */
class PocViewModelFactory(val initModel: POCInitModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = CommonsKitHelper.createService<PostOrderCartApi>(PostOrderCartApi::class.java)
        val source = object : POCFetchSource {
            override suspend fun fetchData(queryMap: Map<String, String>): POCResponse? =
                api.fetchPostOrderCart(queryMap)?.response
        }
        @Suppress("UNCHECKED_CAST")
        return POCViewModelImpl(initModel, source, POCCuratorImpl()) as T
    }
}
