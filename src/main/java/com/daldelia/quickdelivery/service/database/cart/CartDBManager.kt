/*
 * Keeps the shopping cart in a CartDao and mirrors its rows into LiveData for observers. A
 * coroutine started in init collects the DAO's all flow and posts a new list only when it differs
 * from the last posted one. Each write method launches its own IO coroutine and returns at once,
 * so its effect reaches the LiveData later through that flow, and separate calls have no
 * guaranteed order between them. The two quantity getters instead block the caller with
 * runBlocking until the DAO answers.
 */
package com.daldelia.quickdelivery.service.database.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CartDBManager(val cartDao: CartDao) {
    /**
     * Only the init collector writes this, through postValue, so observers get updates on the main
     * thread.
     */
    var cartItems = MutableLiveData<List<CartItem>>()
    val cartItemsLiveData: LiveData<List<CartItem>> get() = cartItems

    init {
        CoroutineScope(Dispatchers.IO).launch {
            cartDao.all.collect {
                val currentItems = cartItems.value
                // Items are compared by position, so the same rows in a new order still post. A
                // change only in fields left out here, such as mrp, unit, unavailableQuantity or
                // the timestamps, posts nothing. Example: a quantity going from 1 to 2 posts, but
                // an mrp change alone does not.
                if (currentItems == null || currentItems.size != it.size || it.indices.any { i -> it[i].quantity != currentItems[i].quantity || it[i].price != currentItems[i].price || it[i].productId != currentItems[i].productId || it[i].productName != currentItems[i].productName || it[i].imageUrl != currentItems[i].imageUrl || it[i].inventory != currentItems[i].inventory || it[i].merchantId != currentItems[i].merchantId }) {
                    // If the live data is not changing quantity/price/product details-wise then do not post an update
                    cartItems.postValue(it)
                }
            }
        }
    }

    fun addItemToCart(product: Product?) {
        CoroutineScope(Dispatchers.IO).launch {
            product?.run {
                // The merchant id comes from the host app here, while the list-based methods take
                // it from each action item's merchant. A null product inserts nothing.
                val cartItem = CartItemFactory.createCartItem(this, HostAppProvider.getMerchantId())
                cartDao.insertItem(cartItem)
            }
        }
    }

    fun addItemsToCart(cartActionItems: List<CartActionItem>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val cartItems = ArrayList<CartItem>()
            cartActionItems?.forEach {
                it.product?.run {
                    // Action items without a product are skipped. A null list still calls
                    // insertItems, with no items.
                    val cartItem = CartItemFactory.createCartItem(this, it.merchant?.id)
                    cartItems.add(cartItem)
                }
            }
            cartDao.insertItems(*cartItems.toTypedArray())
        }
    }

    fun addItemsToCartUsingProductIdsFromDeeplink(productIdsList: ArrayList<Int>) {
        CoroutineScope(Dispatchers.IO).launch {
            // One timestamp shared by all inserted items
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            // Each row has only the product id and a quantity of 1. Every product detail is null.
            cartDao.insertItemsIfMissing(productIdsList.map { productId ->
                CartItem(
                    productId = productId,
                    addTimestamp = timestamp,
                    updationTimestamp = timestamp,
                    inventory = null,
                    imageUrl = null,
                    merchantId = null,
                    productName = null,
                    quantity = 1,
                    unavailableQuantity = 0,
                    price = null,
                    mrp = null,
                    unit = null
                )
            })
        }
    }

    fun addPreloadedItems(cartItems: List<CartItem>, successCallback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The callback gets true when the DAO returns a non-empty result. It runs on the IO
            // thread, not the main thread.
            successCallback(cartDao.insertItemsIfMissing(cartItems).isNotEmpty())
        }
    }

    fun clearCart() {
        CoroutineScope(Dispatchers.IO).launch {
            cartDao.clearCart()
        }
    }

    fun decrementProductQuantity(cartItem: CartItem) {
        CoroutineScope(Dispatchers.IO).launch {
            cartDao.decrementQuantity(cartItem)
        }
    }

    /**
     * A product with no row gives 0. Called from the main thread, this holds the UI until the
     * query finishes.
     */
    fun getProductQuantityFromCart(productId: Int): Int = runBlocking {
        cartDao.getProductQuantity(productId) ?: 0
    }

    fun getUnavailableQuantityFromCart(productId: Int): Int = runBlocking {
        cartDao.getUnavailableQuantity(productId) ?: 0
    }

    fun incrementProductQuantity(cartItem: CartItem) {
        CoroutineScope(Dispatchers.IO).launch {
            cartDao.incrementQuantity(cartItem)
        }
    }

    fun removeItemsFromCart(cartActionItems: List<CartActionItem>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val cartItems = ArrayList<CartItem>()
            cartActionItems?.forEach {
                it.product?.run {
                    // Rows to delete are built by the same factory call that addItemsToCart uses.
                    val cartItem = CartItemFactory.createCartItem(this, it.merchant?.id)
                    cartItems.add(cartItem)
                }
            }
            cartDao.deleteItems(*cartItems.toTypedArray())
        }
    }

    fun replaceItemsFromCart(addActionItems: List<CartActionItem>?, removeActionItems: List<CartActionItem>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val addCartItems = ArrayList<CartItem>()
            val removeCartItems = ArrayList<CartItem>()
            addActionItems?.forEach {
                it.product?.run {
                    val cartItem = CartItemFactory.createCartItem(this, it.merchant?.id)
                    addCartItems.add(cartItem)
                }
            }
            removeActionItems?.forEach {
                it.product?.run {
                    val cartItem = CartItemFactory.createCartItem(this, it.merchant?.id)
                    removeCartItems.add(cartItem)
                }
            }
            // Removals are passed first and additions second, both in one DAO call.
            cartDao.replaceItems(removeCartItems, addCartItems)
        }
    }

    fun updateItemDetailsInCart(merchantId: Int?, products: List<Product>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val cartItems = ArrayList<CartItem>()
            products?.forEach { product ->
                val cartItem = CartItemFactory.createCartItem(product, merchantId)
                cartItems.add(cartItem)
            }
            cartDao.updateItems(*cartItems.toTypedArray())
        }
    }
}
