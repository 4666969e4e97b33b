/*
 * Declares the Room queries for ACTIVE_ORDER plus default methods that combine them. addOrder
 * looks up an order id and either inserts a new row or updates the Data of the first match.
 * clearAllOrders deletes rows stamped up to the current time on an IO coroutine. Both methods set
 * ActiveOrderCache.orders to null.
 */
package com.zomato.android.zcommons.aerobar.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Dao
interface ActiveOrderDao {

    @Query("SELECT * from ACTIVE_ORDER")
    fun getAllOrders() : ArrayList<ActiveOrderTable>

    @Query("SELECT * from ACTIVE_ORDER where OrderId=(:orderId)")
    suspend fun getOrdersByOrderId(orderId : String) : ArrayList<ActiveOrderTable>

    /**
     * IGNORE skips an insert that would break a constraint instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrder(order : ActiveOrderTable)

    // Runs in the background; failures are only logged.
    fun clearAllOrders() {
        // The scope is not stored, so callers can neither await nor cancel this job. The cache is
        // set to null only after the delete has returned.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionLogger(CoroutineExceptionHandler.Key)) {
            recordClearTime(System.currentTimeMillis())
            ActiveOrderCache.orders = null
        }
    }

    /**
     * Deletes every row whose Timestamp is at or before creationTime; for example, a row stamped
     * 1000 is removed for creationTime 1000 but kept for 999.
     */
    @Query("DELETE FROM ACTIVE_ORDER WHERE Timestamp <= (:creationTime)")
    fun recordClearTime(creationTime : Long)

    @Query("UPDATE ACTIVE_ORDER SET Data =(:data) where id=(:id)")
    suspend fun updateOrderData(id : Int , data : String?) : Int

    /**
     * When the order id already exists, only Data is changed, so the first stored row keeps its
     * title, image URL and timestamp. If that row's uniqueId is null, nothing is updated.
     */
    suspend fun addOrder(title : String? , orderId : String , data : String? , imageUrl : String?) {
        ActiveOrderCache.orders = null
        val creationTime = System.currentTimeMillis()
        val result = getOrdersByOrderId(orderId)
        if (result.isEmpty()) {
            val activeOrderTable = ActiveOrderTable(title , imageUrl , orderId , creationTime , data)
            insertOrder(activeOrderTable)
        } else {
            result[0].uniqueId?.let { updateOrderData(it, data) }
        }
    }

    suspend fun getOrderWithOrderId(orderId : String) : ActiveOrderTable? {
        return ListUtils2.getItemOrNull(0 , getOrdersByOrderId(orderId))
    }
}
