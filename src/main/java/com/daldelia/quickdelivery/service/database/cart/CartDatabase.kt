/*
 * Implements CartDao on a RoomDatabase, reading and writing CartItem rows of cart_table.
 * Single-statement writes run through CoroutinesRoom.execute on Room's write path. Each binds its
 * values by 1-based position into a shared statement or adapter, then wraps execution in
 * beginTransaction, setTransactionSuccessful and endTransaction so that a throw rolls the change
 * back. Reads bind a pooled RoomSQLiteQuery, map the cursor by column name, and close the cursor
 * before releasing the query. Methods that call super run the CartDao default body inside
 * withTransaction so its several steps commit as one, and the all property turns the table into a
 * Flow that requeries on every change to cart_table.
 */
package com.daldelia.quickdelivery.service.database.cart

import android.annotation.SuppressLint
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * RoomSQLiteQuery and the androidx.room.util helpers are restricted to the Room library group, so
 * lint's RestrictedApi check is suppressed for the whole class.
 */
@SuppressLint("RestrictedApi")
class CartDatabase(@JvmField val database: RoomDatabase) : CartDao {

    /**
     * Whole-row INSERT OR REPLACE adapter, used by insertItems and insertAndGetIds.
     */
    val insertAdapter: InsertAdapter = InsertAdapter(database)
    /**
     * Deletes by product_id only; used by deleteItems.
     */
    val deleteAdapter: DeleteAdapter = DeleteAdapter(database)
    /**
     * Whole-row update keyed by product_id; used by updateItem.
     */
    val updateAdapter: UpdateAdapter = UpdateAdapter(database)
    /**
     * One shared compiled statement: acquire hands out the cached copy, or a fresh one if another
     * call holds it, so every acquire must be followed by release.
     */
    @JvmField val updateQuantityStatement: UpdateQuantityStatement = UpdateQuantityStatement(database)
    @JvmField val updateTimestampStatement: UpdateTimestampStatement = UpdateTimestampStatement(database)

    init {
        // Created but never kept
        UpdateMrpPriceStatement(database)
    }

    /**
     * Shared statements for updateProductDetails and deleteAll, acquired and released the same way
     * as updateQuantityStatement.
     */
    val updateProductStatement: UpdateProductStatement = UpdateProductStatement(database)
    val deleteAllStatement: DeleteAllStatement = DeleteAllStatement(database)

    // Transactional methods run the interface's default implementation inside a transaction
    override suspend fun replaceItem(newItem: CartItem): CartOperation {
        // CoroutinesRoom.execute calls made by the default body find this transaction already open
        // and run inside it, so the steps commit together or an exception rolls them all back.
        return database.withTransaction { super.replaceItem(newItem) }
    }

    /**
     * Sets only the quantity column; a productId with no row changes nothing and raises no error.
     */
    override suspend fun updateQuantity(productId: Int, quantity: Int) =
        CoroutinesRoom.execute(database, true,
            (Callable<Unit> {
                val _stmt: SupportSQLiteStatement = updateQuantityStatement.acquire()
                // Quantity goes to the first placeholder and productId to the second, matching SET
                // quantity = ? WHERE product_id = ?.
                _stmt.bindLong(1, quantity.toLong())
                _stmt.bindLong(2, productId.toLong())
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                database.beginTransaction()
                try {
                    // The affected-row count is discarded, so callers cannot tell whether a row
                    // matched.
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    // Released after the transaction ends, even on failure, so the cached
                    // statement is free for the next caller.
                    updateQuantityStatement.release(_stmt)
                }
            }))

    /**
     * Runs the default replaceItems body in one transaction, so a failure partway rolls back
     * everything that body wrote.
     */
    override suspend fun replaceItems(items: Array<CartItem>) = database.withTransaction {
        super.replaceItems(items)
    }

    /**
     * Same wrapping as replaceItem, applied to the default applyItemChange body and its returned
     * CartOperation.
     */
    override suspend fun applyItemChange(item: CartItem): CartOperation {
        return database.withTransaction { super.applyItemChange(item) }
    }

    /**
     * Returns null both when no row has this productId and when its quantity column is NULL. For
     * example, asking for product 5 with no row makes moveToFirst return false and gives null.
     */
    override suspend fun getQuantity(productId: Int): Int? {
        // Acquires a pooled query with one argument slot; it is released in the finally block
        // after the cursor closes.
        val _statement = RoomSQLiteQuery.acquire("SELECT quantity from cart_table WHERE product_id = ? ", 1)

        var _argIndex = 1
        _statement.bindLong(_argIndex, productId.toLong())

        // The signal lets Room cancel the running read if the calling coroutine is cancelled.
        return CancellationSignal().let { _cancellationSignal ->
            CoroutinesRoom.execute(
                database,
                false,
                _cancellationSignal,
                Callable {
                    // maybeCopy false reads the live cursor directly rather than a copied one.
                    val _cursor = query(database, _statement, false, null)
                    try {

                        val _result: Int?
                        if (_cursor.moveToFirst()) {
                            // Column 0 is the only selected column, quantity.
                            if (_cursor.isNull(0)) {
                                _result = null
                            } else {
                                _result = _cursor.getInt(0)
                            }
                        } else {
                            _result = null
                        }
                        _result
                    } finally {
                        _cursor.close()
                        // Released only after the cursor is closed, so the pooled query is not
                        // handed out again while still in use.
                        _statement.release()
                    }
                }
            )
        }
    }
    /**
     * Compiles a new statement for each call instead of using a shared one, and closes it when
     * done; a productId without a row updates nothing.
     */
    override suspend fun updateProductName(id: Int, name: String): Unit = CoroutinesRoom.execute(
      database,
      true,
      (Callable<Unit> {
        val _stmt: SupportSQLiteStatement = database.compileStatement("UPDATE cart_table SET product_name = ? WHERE product_id = ?")
        // The name binds to position 1 and the id to position 2, matching SET product_name = ?
        // WHERE product_id = ?.
        _stmt.bindString(1, name)
        _stmt.bindLong(2, id.toLong())
        database.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
          _stmt.close()
        }
      })
    )

    /**
     * Both lists are handed to the default updateProducts body inside one transaction, so whatever
     * that body writes commits together or not at all.
     */
    override suspend fun updateProducts(productNames: ArrayList<Pair<Int, String>>, newImageUrlList: ArrayList<Pair<Int, String>>) {
        database.withTransaction { super.updateProducts(productNames, newImageUrlList) }
    }

    /**
     * Each collection emits the current rows, then a fresh list whenever Room sees cart_table
     * change.
     */
    override val all: Flow<List<CartItem>>
        get() {
            val _sql: String = "SELECT * FROM cart_table"
            // The table list tells Room which invalidations rerun the query; false means the read
            // runs without its own transaction.
            return CoroutinesRoom.createFlow(database, false, arrayOf("cart_table"),
                Callable {
                    // Each run of the flow's query takes its own statement, as it releases it.
                    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
                    val _cursor = database.query(_statement, null)
                    try {
                        // Indices are looked up by column name, so the SELECT * column order does
                        // not matter; a missing column throws.
                        val _cursorIndexOfProductId = getColumnIndexOrThrow(
                            _cursor,
                            "product_id"
                        )
                        val _cursorIndexOfMerchantId = getColumnIndexOrThrow(
                            _cursor,
                            "merchant_id"
                        )
                        val _cursorIndexOfProductName = getColumnIndexOrThrow(
                            _cursor,
                            "product_name"
                        )
                        val _cursorIndexOfQuantity = getColumnIndexOrThrow(
                            _cursor,
                            "quantity"
                        )
                        val _cursorIndexOfUnavailableQuantity = getColumnIndexOrThrow(
                            _cursor,
                            "unavailable_quantity"
                        )
                        val _cursorIndexOfPrice = getColumnIndexOrThrow(
                            _cursor,
                            "price"
                        )
                        val _cursorIndexOfMrp = getColumnIndexOrThrow(
                            _cursor,
                            "mrp"
                        )
                        val _cursorIndexOfUnit = getColumnIndexOrThrow(
                            _cursor,
                            "unit"
                        )
                        val _cursorIndexOfInventory = getColumnIndexOrThrow(
                            _cursor,
                            "inventory"
                        )
                        val _cursorIndexOfImageUrl = getColumnIndexOrThrow(
                            _cursor,
                            "image_url"
                        )
                        val _cursorIndexOfAddTimestamp = getColumnIndexOrThrow(
                            _cursor,
                            "add_timestamp"
                        )
                        val _cursorIndexOfUpdationTimestamp = getColumnIndexOrThrow(
                            _cursor,
                            "updation_timestamp"
                        )
                        // Sized to the row count so the list does not grow while being filled.
                        val _result = ArrayList<CartItem>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item: CartItem
                            val _tmpProductId: Int
                            // product_id and unavailable_quantity are read without a null check
                            // because the matching CartItem fields are non-null.
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId)
                            val _tmpMerchantId: Int?
                            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                                _tmpMerchantId = null
                            } else {
                                _tmpMerchantId = _cursor.getInt(_cursorIndexOfMerchantId)
                            }
                            val _tmpProductName: String?
                            if (_cursor.isNull(_cursorIndexOfProductName)) {
                                _tmpProductName = null
                            } else {
                                _tmpProductName = _cursor.getString(_cursorIndexOfProductName)
                            }
                            val _tmpQuantity: Int?
                            if (_cursor.isNull(_cursorIndexOfQuantity)) {
                                _tmpQuantity = null
                            } else {
                                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity)
                            }
                            val _tmpUnavailableQuantity: Int
                            _tmpUnavailableQuantity = _cursor.getInt(_cursorIndexOfUnavailableQuantity)
                            val _tmpPrice: Double?
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
                            }
                            val _tmpMrp: Double?
                            if (_cursor.isNull(_cursorIndexOfMrp)) {
                                _tmpMrp = null
                            } else {
                                _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp)
                            }
                            val _tmpUnit: String?
                            if (_cursor.isNull(_cursorIndexOfUnit)) {
                                _tmpUnit = null
                            } else {
                                _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
                            }
                            val _tmpInventory: Int?
                            if (_cursor.isNull(_cursorIndexOfInventory)) {
                                _tmpInventory = null
                            } else {
                                _tmpInventory = _cursor.getInt(_cursorIndexOfInventory)
                            }
                            val _tmpImageUrl: String?
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                            }
                            val _tmpAddTimestamp: String?
                            if (_cursor.isNull(_cursorIndexOfAddTimestamp)) {
                                _tmpAddTimestamp = null
                            } else {
                                _tmpAddTimestamp = _cursor.getString(_cursorIndexOfAddTimestamp)
                            }
                            val _tmpUpdationTimestamp: String?
                            if (_cursor.isNull(_cursorIndexOfUpdationTimestamp)) {
                                _tmpUpdationTimestamp = null
                            } else {
                                _tmpUpdationTimestamp = _cursor.getString(_cursorIndexOfUpdationTimestamp)
                            }
                            // Arguments follow the CartItem constructor order, so reordering the
                            // data class needs the same change here.
                            _item = CartItem(_tmpProductId,_tmpMerchantId,_tmpProductName,_tmpQuantity,_tmpUnavailableQuantity,_tmpPrice,_tmpMrp,_tmpUnit,_tmpInventory,_tmpImageUrl,_tmpAddTimestamp,_tmpUpdationTimestamp)
                            _result.add(_item)
                        }
                        // An empty table gives an empty list, never null.
                        _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            )
        }

    /**
     * Rewrites nine columns for one product and leaves add_timestamp and updation_timestamp as
     * they are. Passing null for a nullable argument stores NULL.
     */
    override suspend fun updateProductDetails(
        mrp: Double,
        price: Double,
        quantity: Int,
        unavailableQuantity: Int,
        productId: Int,
        merchantId: Int?,
        inventory: Int?,
        productName: String?,
        unit: String?,
        imageUrl: String?
    ) = CoroutinesRoom.execute(database, true,
        (Callable<Unit> {
            // Binding order follows UpdateProductStatement's placeholders, not this parameter
            // list: productId is the fifth parameter but binds last, at position 10.
            val _stmt: SupportSQLiteStatement = updateProductStatement.acquire()
            var _argIndex: Int = 1
            _stmt.bindDouble(_argIndex, mrp)
            _argIndex = 2
            _stmt.bindDouble(_argIndex, price)
            _argIndex = 3
            _stmt.bindLong(_argIndex, quantity.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, unavailableQuantity.toLong())
            _argIndex = 5
            // A null argument binds SQL NULL, which clears the column rather than keeping its old
            // value.
            if (merchantId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, merchantId.toLong())
            }
            _argIndex = 6
            if (inventory == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, inventory.toLong())
            }
            _argIndex = 7
            if (productName == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, productName)
            }
            _argIndex = 8
            if (unit == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, unit)
            }
            _argIndex = 9
            if (imageUrl == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, imageUrl)
            }
            _argIndex = 10
            _stmt.bindLong(_argIndex, productId.toLong())

            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                updateProductStatement.release(_stmt)
            }
        })
    )

    /**
     * Inserts or replaces each item in one transaction. An existing product_id row is replaced
     * whole, and passing zero items inserts nothing.
     */
    override suspend fun insertItems(vararg items: CartItem) {
        return CoroutinesRoom.execute(database, true,
            (Callable<Unit> {
                database.beginTransaction()
                try {
                    insertAdapter.insert(items)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }))
    }

    /**
     * Same transaction wrapping, applied to the default insertItem body.
     */
    override suspend fun insertItem(newItem: CartItem): CartOperation {
        return database.withTransaction { super.insertItem(newItem) }
    }

    /**
     * Same shape as getQuantity but selects unavailable_quantity; null comes back when no row has
     * this productId.
     */
    override suspend fun getUnavailableQuantity(productId: Int): Int? {
        val _statement = RoomSQLiteQuery.acquire("SELECT unavailable_quantity from cart_table WHERE product_id = ? ", 1)

        var _argIndex = 1
        _statement.bindLong(_argIndex, productId.toLong())

        return CancellationSignal().let { _cancellationSignal ->
            CoroutinesRoom.execute(
                database,
                false,
                _cancellationSignal,
                Callable {
                    val _cursor = query(database, _statement, false, null)
                    try {

                        val _result: Int?
                        if (_cursor.moveToFirst()) {
                            if (_cursor.isNull(0)) {
                                _result = null
                            } else {
                                _result = _cursor.getInt(0)
                            }
                        } else {
                            _result = null
                        }
                        _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            )
        }
    }

    /**
     * Replaces every column of the row whose productId equals the item's; with no matching row,
     * zero rows change and no error is raised.
     */
    override suspend fun updateItem(item: CartItem) = CoroutinesRoom.execute(
        database, true, (Callable<Unit> {
        database.beginTransaction()
        try {
            updateAdapter.handle(item)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        Unit
    }))

    /**
     * Only each item's productId is used, and items without a row are simply not matched by the
     * DELETE.
     */
    override suspend fun deleteItems(vararg items: CartItem) {
        return CoroutinesRoom.execute(database, true,
            (Callable<Unit> {
                database.beginTransaction()
                try {
                    deleteAdapter.handleMultiple(items)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }))
    }

    /**
     * Empties cart_table with one statement inside a transaction, after which observers of all
     * receive an empty list.
     */
    override suspend fun deleteAll() =
        CoroutinesRoom.execute(database, true, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllStatement.release(_stmt)
        }
    })

    /**
     * Returns one row id per item, in the same order as items.
     */
    override suspend fun insertAndGetIds(items: List<CartItem>): List<Long> {
        return CoroutinesRoom.execute(database, true,
            (Callable<List<Long>> {
                database.beginTransaction()
                try {
                    val _result: List<Long> = insertAdapter.insertAndReturnIdsList(items)
                    database.setTransactionSuccessful()
                    // The result is returned from inside try, so endTransaction commits in finally
                    // before the caller receives it.
                    _result
                } finally {
                    database.endTransaction()
                }
            }))
    }

    /**
     * product_id is the primary key, so the query matches at most one row; the result is null when
     * none does.
     */
    override suspend fun getCartItem(productId: Int): CartItem? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * from cart_table WHERE product_id = ? ", 1)

        var _argIndex = 1
        _statement.bindLong(_argIndex, productId.toLong())

        return CancellationSignal().let { _cancellationSignal ->
            CoroutinesRoom.execute(
                database,
                false,
                _cancellationSignal,
                Callable {
                    val _cursor = query(database, _statement, false, null)
                    try {

                        // Uses the same name-based index lookup and null handling as all, applied
                        // to the first row only.
                        val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor,
                            "product_id")
                        val _cursorIndexOfMerchantId: Int = getColumnIndexOrThrow(_cursor,
                            "merchant_id")
                        val _cursorIndexOfProductName: Int = getColumnIndexOrThrow(_cursor,
                            "product_name")
                        val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
                        val _cursorIndexOfUnavailableQuantity: Int =
                            getColumnIndexOrThrow(_cursor, "unavailable_quantity")
                        val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
                        val _cursorIndexOfMrp: Int = getColumnIndexOrThrow(_cursor, "mrp")
                        val _cursorIndexOfUnit: Int = getColumnIndexOrThrow(_cursor, "unit")
                        val _cursorIndexOfInventory: Int = getColumnIndexOrThrow(_cursor,
                            "inventory")
                        val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor,
                            "image_url")
                        val _cursorIndexOfAddTimestamp: Int = getColumnIndexOrThrow(_cursor,
                            "add_timestamp")
                        val _cursorIndexOfUpdationTimestamp: Int =
                            getColumnIndexOrThrow(_cursor, "updation_timestamp")
                        val _result: CartItem?
                        if (_cursor.moveToFirst()) {
                            val _tmpProductId: Int
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId)
                            val _tmpMerchantId: Int?
                            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                                _tmpMerchantId = null
                            } else {
                                _tmpMerchantId = _cursor.getInt(_cursorIndexOfMerchantId)
                            }
                            val _tmpProductName: String?
                            if (_cursor.isNull(_cursorIndexOfProductName)) {
                                _tmpProductName = null
                            } else {
                                _tmpProductName = _cursor.getString(_cursorIndexOfProductName)
                            }
                            val _tmpQuantity: Int?
                            if (_cursor.isNull(_cursorIndexOfQuantity)) {
                                _tmpQuantity = null
                            } else {
                                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity)
                            }
                            val _tmpUnavailableQuantity: Int
                            _tmpUnavailableQuantity =
                                _cursor.getInt(_cursorIndexOfUnavailableQuantity)
                            val _tmpPrice: Double?
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmpPrice = null
                            } else {
                                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
                            }
                            val _tmpMrp: Double?
                            if (_cursor.isNull(_cursorIndexOfMrp)) {
                                _tmpMrp = null
                            } else {
                                _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp)
                            }
                            val _tmpUnit: String?
                            if (_cursor.isNull(_cursorIndexOfUnit)) {
                                _tmpUnit = null
                            } else {
                                _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
                            }
                            val _tmpInventory: Int?
                            if (_cursor.isNull(_cursorIndexOfInventory)) {
                                _tmpInventory = null
                            } else {
                                _tmpInventory = _cursor.getInt(_cursorIndexOfInventory)
                            }
                            val _tmpImageUrl: String?
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                            }
                            val _tmpAddTimestamp: String?
                            if (_cursor.isNull(_cursorIndexOfAddTimestamp)) {
                                _tmpAddTimestamp = null
                            } else {
                                _tmpAddTimestamp = _cursor.getString(_cursorIndexOfAddTimestamp)
                            }
                            val _tmpUpdationTimestamp: String?
                            if (_cursor.isNull(_cursorIndexOfUpdationTimestamp)) {
                                _tmpUpdationTimestamp = null
                            } else {
                                _tmpUpdationTimestamp =
                                    _cursor.getString(_cursorIndexOfUpdationTimestamp)
                            }
                            _result = CartItem(
                                _tmpProductId, _tmpMerchantId, _tmpProductName, _tmpQuantity,
                                _tmpUnavailableQuantity, _tmpPrice, _tmpMrp, _tmpUnit,
                                _tmpInventory, _tmpImageUrl, _tmpAddTimestamp, _tmpUpdationTimestamp
                            )
                        } else {
                            _result = null
                        }
                        _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            )
        }
    }
}
