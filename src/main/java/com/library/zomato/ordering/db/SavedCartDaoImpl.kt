/*
 * Stores and reads saved-cart rows in the SAVEDCART table through Room, one row per
 * SavedCartEntity, grouped by a cart identifier column. Writes go through a single insertion
 * adapter that binds all 23 columns by position. Reads run raw SELECTs and rebuild each entity
 * field by field from the cursor, using the shared typeConverter for the address, order type and
 * identifier columns. Deletes and trimming reuse three shared precompiled statements, and each
 * follows the same order: acquire, bind, run inside a transaction, release. All seven methods
 * block the calling thread, and each one first calls assertNotSuspendingTransaction.
 */
package com.library.zomato.ordering.db

import android.database.Cursor

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.library.zomato.ordering.menucart.models.OrderType
import com.zomato.android.locationkit.data.UserAddress

import java.util.ArrayList

@Suppress("ktlint:standard:function-naming")
class SavedCartDaoImpl(
    val __db: RoomDatabase,
) : SavedCartDao {
    /**
     * One converter instance is shared by the insert adapter and all three readers. Whatever text
     * it writes for an address, order type or identifier is therefore what the readers parse back.
     */
    val typeConverter = SavedCartTypeConverter()

    /**
     * Binds an entity to the INSERT OR REPLACE in createQuery. Placeholder numbers are 1-based and
     * follow that column list, so adding, removing or reordering a column means renumbering every
     * bind after it. A row that clashes with the table's primary key or a unique constraint
     * replaces the existing row instead of failing the insert.
     */
    val __insertionAdapterOfSavedCartEntity =
        object : EntityInsertionAdapter<SavedCartEntity>(__db) {
            override fun bind(statement: SupportSQLiteStatement, entity: SavedCartEntity) {
                // Each nullable text field is bound as SQL NULL rather than as some placeholder
                // string, so the readers' isNull checks turn it back into null.
                if (entity.order == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.order!!)
                }
                // A null converter result is stored as SQL NULL, and the readers pass that null
                // straight into parseUserAddress.
                val _tmp = typeConverter.fromUserAddressMap(entity.userAddress)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
                // TimeStamp is non-null. It is the column that getAllSavedCarts and the trim
                // statement sort by, newest first.
                statement.bindLong(3, entity.timeStamp)
                val _tmp_1 = typeConverter.fromOrderType(entity.orderType)
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp_1)
                }
                // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so
                // a stored 2 would also read back as true.
                statement.bindLong(5, if (entity.isPickup) 1L else 0L)
                statement.bindLong(6, if (entity.isDefaultTipTracked) 1L else 0L)
                // resId is widened from Int to Long only for binding. getInt on read narrows it
                // back, which loses nothing for any Int written here.
                statement.bindLong(7, entity.resId.toLong())
                if (entity.resName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.resName!!)
                }
                if (entity.resAddress == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.resAddress!!)
                }
                if (entity.resThumbImage == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.resThumbImage!!)
                }
                statement.bindLong(11, if (entity.isAutoZCreditTracked) 1L else 0L)
                statement.bindLong(12, if (entity.porItemsAdded) 1L else 0L)
                statement.bindLong(13, if (entity.shouldShowSavedCart) 1L else 0L)
                if (entity.goldState == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, entity.goldState!!)
                }
                // The identifier is bound with no null check. identifierToString must therefore
                // return non-null text, and that text is what every query, delete and trim here
                // filters on.
                statement.bindString(15, typeConverter.identifierToString(entity.cartIdentifier))
                if (entity.deeplinkPostbackParams == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, entity.deeplinkPostbackParams!!)
                }
                if (entity.aerobarSubtitle == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, entity.aerobarSubtitle!!)
                }
                if (entity.queryParams == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, entity.queryParams!!)
                }
                if (entity.redirectionTemplate == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, entity.redirectionTemplate!!)
                }
                if (entity.orderId == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, entity.orderId!!)
                }
                if (entity.cartTotal == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, entity.cartTotal!!)
                }
                if (entity.appCacheData == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, entity.appCacheData!!)
                }
                if (entity.sessionId == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, entity.sessionId!!)
                }
            }

            // The 23 backticked columns must stay in the same order as the bind indexes above. The
            // backticks also let names such as order, an SQL keyword, be used as column names.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `SAVEDCART` (" +
                    "`order`,`userAddress`,`TimeStamp`,`orderType`,`isPickup`,`isDefaultTipTracked`," +
                    "`resId`,`resName`,`resAddress`,`resThumbImage`,`isAutoZCreditTracked`,`porItemsAdded`," +
                    "`shouldShowSavedCart`,`goldState`,`cart_identifier`,`deeplink_postback_params`," +
                    "`aerobar_subtitle`,`query_params`,`redirection_template`,`order_id`,`cart_total`," +
                    "`appCacheData`,`session_id`" +
                    ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

    // Pre-compiled statement: cap saved carts to 4 items per identifier
    val trimStatement =
        com.library.zomato.ordering.db.TrimSavedCartStatement(__db)

    // Pre-compiled statement: delete all saved carts for an identifier
    val deleteByIdentifierStatement =
        com.library.zomato.ordering.db.DeleteSavedCartStatement(__db)

    // Pre-compiled statement: delete specific saved cart by resId and identifier
    val deleteByResIdStatement =
        com.library.zomato.ordering.db.DeleteSavedCartByResIdStatement(__db)

    /**
     * Inserts or replaces one row inside its own transaction. setTransactionSuccessful runs only
     * if insert returns normally, so a failure is rolled back when endTransaction runs in finally.
     * Passing null throws NullPointerException at the !! before any row is written.
     */
    override fun saveCart(savedCart: SavedCartEntity?) {
        // Every method in this class makes this Room check before it touches the database; it
        // fails if called from within a suspending transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // insert takes the adapter's compiled statement, calls bind above with this entity and
            // executes it.
            __insertionAdapterOfSavedCartEntity.insert(savedCart!!)
            __db.setTransactionSuccessful()
        } finally {
            // Runs on every exit path; if the success mark was never set, the insert is rolled
            // back.
            __db.endTransaction()
        }
    }

    /**
     * Returns every row for the identifier as a new list, newest TimeStamp first. An identifier
     * with no rows yields an empty list, never null. The cursor and the pooled query are released
     * in finally even if a column lookup or conversion throws.
     */
    override fun getAllSavedCarts(identifier: SavedCartIdentifier): ArrayList<SavedCartEntity> {
        val _sql: String =
            "SELECT * FROM SAVEDCART WHERE cart_identifier = ? ORDER BY TimeStamp DESC"
        // acquire takes a pooled query object sized for one argument. It must be paired with
        // release, which the finally block below does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // Placeholders count from 1 here as in every SQLite binding in this class.
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, typeConverter.identifierToString(identifier))
        __db.assertNotSuspendingTransaction()
        // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly
        // and the query cannot be cancelled.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column indexes are resolved by name once per query instead of once per row.
            // getColumnIndexOrThrow throws if a name here no longer matches a column of the
            // result.
            val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
            val _columnIndexOfUserAddress: Int = getColumnIndexOrThrow(_cursor, "userAddress")
            val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, "TimeStamp")
            val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_cursor, "orderType")
            val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_cursor, "isPickup")
            val _columnIndexOfIsDefaultTipTracked: Int =
                getColumnIndexOrThrow(_cursor, "isDefaultTipTracked")
            val _columnIndexOfResId: Int = getColumnIndexOrThrow(_cursor, "resId")
            val _columnIndexOfResName: Int = getColumnIndexOrThrow(_cursor, "resName")
            val _columnIndexOfResAddress: Int = getColumnIndexOrThrow(_cursor, "resAddress")
            val _columnIndexOfResThumbImage: Int = getColumnIndexOrThrow(_cursor, "resThumbImage")
            val _columnIndexOfIsAutoZCreditTracked: Int =
                getColumnIndexOrThrow(_cursor, "isAutoZCreditTracked")
            val _columnIndexOfPorItemsAdded: Int = getColumnIndexOrThrow(_cursor, "porItemsAdded")
            val _columnIndexOfShouldShowSavedCart: Int =
                getColumnIndexOrThrow(_cursor, "shouldShowSavedCart")
            val _columnIndexOfGoldState: Int = getColumnIndexOrThrow(_cursor, "goldState")
            val _columnIndexOfCartIdentifier: Int =
                getColumnIndexOrThrow(_cursor, "cart_identifier")
            val _columnIndexOfDeeplinkPostbackParams: Int =
                getColumnIndexOrThrow(_cursor, "deeplink_postback_params")
            val _columnIndexOfAerobarSubtitle: Int =
                getColumnIndexOrThrow(_cursor, "aerobar_subtitle")
            val _columnIndexOfQueryParams: Int = getColumnIndexOrThrow(_cursor, "query_params")
            val _columnIndexOfRedirectionTemplate: Int =
                getColumnIndexOrThrow(_cursor, "redirection_template")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "order_id")
            val _columnIndexOfCartTotal: Int = getColumnIndexOrThrow(_cursor, "cart_total")
            val _columnIndexOfAppCacheData: Int = getColumnIndexOrThrow(_cursor, "appCacheData")
            val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "session_id")
            // Presizes the list to the cursor's row count, so adding every row needs no regrowth.
            val _result: ArrayList<SavedCartEntity> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: SavedCartEntity
                val _tmpOrder: String?
                if (_cursor.isNull(_columnIndexOfOrder)) {
                    _tmpOrder = null
                } else {
                    _tmpOrder = _cursor.getString(_columnIndexOfOrder)
                }
                val _tmpUserAddress: UserAddress?
                val _tmp: String?
                if (_cursor.isNull(_columnIndexOfUserAddress)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_columnIndexOfUserAddress)
                }
                // parseUserAddress receives either the stored string or null for a NULL column.
                // Whatever it returns becomes the entity's address.
                _tmpUserAddress = typeConverter.parseUserAddress(_tmp)
                val _tmpTimeStamp: Long
                // Read with no null check, matching the insert, which always binds a long here.
                _tmpTimeStamp = _cursor.getLong(_columnIndexOfTimeStamp)
                val _tmpOrderType: OrderType?
                val _tmp_1: String?
                if (_cursor.isNull(_columnIndexOfOrderType)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_columnIndexOfOrderType)
                }
                // parseOrderType maps the stored text, or null, back to an OrderType, as the
                // read-side counterpart of fromOrderType in the adapter.
                _tmpOrderType = typeConverter.parseOrderType(_tmp_1)
                val _tmpIsPickup: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_columnIndexOfIsPickup)
                // Any non-zero integer counts as true, matching the 1 or 0 the adapter writes.
                _tmpIsPickup = _tmp_2 != 0
                val _tmpIsDefaultTipTracked: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_columnIndexOfIsDefaultTipTracked)
                _tmpIsDefaultTipTracked = _tmp_3 != 0
                val _tmpResId: Int
                // Read back as Int, the same value the adapter widened to Long for binding.
                _tmpResId = _cursor.getInt(_columnIndexOfResId)
                val _tmpResName: String?
                if (_cursor.isNull(_columnIndexOfResName)) {
                    _tmpResName = null
                } else {
                    _tmpResName = _cursor.getString(_columnIndexOfResName)
                }
                val _tmpResAddress: String?
                if (_cursor.isNull(_columnIndexOfResAddress)) {
                    _tmpResAddress = null
                } else {
                    _tmpResAddress = _cursor.getString(_columnIndexOfResAddress)
                }
                val _tmpResThumbImage: String?
                if (_cursor.isNull(_columnIndexOfResThumbImage)) {
                    _tmpResThumbImage = null
                } else {
                    _tmpResThumbImage = _cursor.getString(_columnIndexOfResThumbImage)
                }
                val _tmpIsAutoZCreditTracked: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_columnIndexOfIsAutoZCreditTracked)
                _tmpIsAutoZCreditTracked = _tmp_4 != 0
                val _tmpPorItemsAdded: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_columnIndexOfPorItemsAdded)
                _tmpPorItemsAdded = _tmp_5 != 0
                val _tmpShouldShowSavedCart: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_columnIndexOfShouldShowSavedCart)
                _tmpShouldShowSavedCart = _tmp_6 != 0
                val _tmpGoldState: String?
                if (_cursor.isNull(_columnIndexOfGoldState)) {
                    _tmpGoldState = null
                } else {
                    _tmpGoldState = _cursor.getString(_columnIndexOfGoldState)
                }
                val _tmpCartIdentifier: SavedCartIdentifier
                val _tmp_7: String?
                if (_cursor.isNull(_columnIndexOfCartIdentifier)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_columnIndexOfCartIdentifier)
                }
                // Unknown identifiers fall back to the default cart
                _tmpCartIdentifier = try {
                    // enumValueOf needs the exact constant name, so a row keeps its identifier
                    // only if identifierToString wrote that name. A NULL column reaches the !! and
                    // throws NullPointerException, which the IllegalArgumentException catch does
                    // not handle.
                    enumValueOf<SavedCartIdentifier>(_tmp_7!!)
                } catch (e: IllegalArgumentException) {
                    SavedCartIdentifier.O2_CART
                }
                val _tmpDeeplinkPostbackParams: String?
                if (_cursor.isNull(_columnIndexOfDeeplinkPostbackParams)) {
                    _tmpDeeplinkPostbackParams = null
                } else {
                    // The remaining text columns are stored and returned exactly as written, with
                    // no converter involved.
                    _tmpDeeplinkPostbackParams = _cursor.getString(_columnIndexOfDeeplinkPostbackParams)
                }
                val _tmpAerobarSubtitle: String?
                if (_cursor.isNull(_columnIndexOfAerobarSubtitle)) {
                    _tmpAerobarSubtitle = null
                } else {
                    _tmpAerobarSubtitle = _cursor.getString(_columnIndexOfAerobarSubtitle)
                }
                val _tmpQueryParams: String?
                if (_cursor.isNull(_columnIndexOfQueryParams)) {
                    _tmpQueryParams = null
                } else {
                    _tmpQueryParams = _cursor.getString(_columnIndexOfQueryParams)
                }
                val _tmpRedirectionTemplate: String?
                if (_cursor.isNull(_columnIndexOfRedirectionTemplate)) {
                    _tmpRedirectionTemplate = null
                } else {
                    _tmpRedirectionTemplate = _cursor.getString(_columnIndexOfRedirectionTemplate)
                }
                val _tmpOrderId: String?
                if (_cursor.isNull(_columnIndexOfOrderId)) {
                    _tmpOrderId = null
                } else {
                    _tmpOrderId = _cursor.getString(_columnIndexOfOrderId)
                }
                val _tmpCartTotal: String?
                if (_cursor.isNull(_columnIndexOfCartTotal)) {
                    _tmpCartTotal = null
                } else {
                    _tmpCartTotal = _cursor.getString(_columnIndexOfCartTotal)
                }
                val _tmpAppCacheData: String?
                if (_cursor.isNull(_columnIndexOfAppCacheData)) {
                    _tmpAppCacheData = null
                } else {
                    _tmpAppCacheData = _cursor.getString(_columnIndexOfAppCacheData)
                }
                val _tmpSessionId: String?
                if (_cursor.isNull(_columnIndexOfSessionId)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
                }
                // All 23 columns feed the constructor by name. A column added to the table must
                // also be read here, in the two single-row readers, and bound in the insertion
                // adapter.
                _item =
                    SavedCartEntity(
                        order = _tmpOrder,
                        userAddress = _tmpUserAddress,
                        timeStamp = _tmpTimeStamp,
                        orderType = _tmpOrderType,
                        isPickup = _tmpIsPickup,
                        isDefaultTipTracked = _tmpIsDefaultTipTracked,
                        resId = _tmpResId,
                        resName = _tmpResName,
                        resAddress = _tmpResAddress,
                        resThumbImage = _tmpResThumbImage,
                        isAutoZCreditTracked = _tmpIsAutoZCreditTracked,
                        porItemsAdded = _tmpPorItemsAdded,
                        shouldShowSavedCart = _tmpShouldShowSavedCart,
                        goldState = _tmpGoldState,
                        cartIdentifier = _tmpCartIdentifier,
                        deeplinkPostbackParams = _tmpDeeplinkPostbackParams,
                        aerobarSubtitle = _tmpAerobarSubtitle,
                        queryParams = _tmpQueryParams,
                        redirectionTemplate = _tmpRedirectionTemplate,
                        orderId = _tmpOrderId,
                        cartTotal = _tmpCartTotal,
                        appCacheData = _tmpAppCacheData,
                        sessionId = _tmpSessionId,
                    )
                _result.add(_item)
            }
            // The return sits inside try, so the finally block still closes the cursor and
            // releases the query after the list is built.
            return _result
        } finally {
            // The cursor is closed before the query object goes back to the pool, and this happens
            // on every exit path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Deletes the row matching both resId and identifier, if there is one; a missing row is not an
     * error. The shared statement is bound before the transaction starts. It is released in
     * finally only after endTransaction, so it is freed whether the delete succeeds or fails.
     */
    override fun removeSavedCart(resId: Int, identifier: SavedCartIdentifier) {
        __db.assertNotSuspendingTransaction()
        // acquire hands out the shared compiled statement. Until release is called, another caller
        // of acquire is given a separate new statement instead.
        val _stmt = deleteByResIdStatement.acquire()
        var _argIndex = 1
        // Argument 1 is resId and argument 2 is the identifier text, in the order of the
        // placeholders in the delete's WHERE clause.
        _stmt.bindLong(_argIndex, resId.toLong())
        _argIndex = 2
        _stmt.bindString(_argIndex, typeConverter.identifierToString(identifier))
        __db.beginTransaction()
        try {
            // The returned count of deleted rows is ignored, so deleting zero rows looks the same
            // as deleting one.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            deleteByResIdStatement.release(_stmt)
        }
    }

    /**
     * Returns one row for the identifier, or null when none exists. With LIMIT 1 and no ORDER BY,
     * SQLite chooses which matching row comes back, so it need not be the newest row that
     * getAllSavedCarts would list first.
     */
    override fun getSavedCartByIdentifier(identifier: SavedCartIdentifier): SavedCartEntity? {
        val _sql: String = "SELECT * FROM SAVEDCART WHERE cart_identifier = ? LIMIT 1"
        // Sized for a single argument, the identifier text.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, typeConverter.identifierToString(identifier))
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Indexes are looked up before checking for a row, so a missing column throws even
            // when the identifier has no saved cart.
            val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
            val _columnIndexOfUserAddress: Int = getColumnIndexOrThrow(_cursor, "userAddress")
            val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, "TimeStamp")
            val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_cursor, "orderType")
            val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_cursor, "isPickup")
            val _columnIndexOfIsDefaultTipTracked: Int =
                getColumnIndexOrThrow(_cursor, "isDefaultTipTracked")
            val _columnIndexOfResId: Int = getColumnIndexOrThrow(_cursor, "resId")
            val _columnIndexOfResName: Int = getColumnIndexOrThrow(_cursor, "resName")
            val _columnIndexOfResAddress: Int = getColumnIndexOrThrow(_cursor, "resAddress")
            val _columnIndexOfResThumbImage: Int = getColumnIndexOrThrow(_cursor, "resThumbImage")
            val _columnIndexOfIsAutoZCreditTracked: Int =
                getColumnIndexOrThrow(_cursor, "isAutoZCreditTracked")
            val _columnIndexOfPorItemsAdded: Int = getColumnIndexOrThrow(_cursor, "porItemsAdded")
            val _columnIndexOfShouldShowSavedCart: Int =
                getColumnIndexOrThrow(_cursor, "shouldShowSavedCart")
            val _columnIndexOfGoldState: Int = getColumnIndexOrThrow(_cursor, "goldState")
            val _columnIndexOfCartIdentifier: Int =
                getColumnIndexOrThrow(_cursor, "cart_identifier")
            val _columnIndexOfDeeplinkPostbackParams: Int =
                getColumnIndexOrThrow(_cursor, "deeplink_postback_params")
            val _columnIndexOfAerobarSubtitle: Int =
                getColumnIndexOrThrow(_cursor, "aerobar_subtitle")
            val _columnIndexOfQueryParams: Int = getColumnIndexOrThrow(_cursor, "query_params")
            val _columnIndexOfRedirectionTemplate: Int =
                getColumnIndexOrThrow(_cursor, "redirection_template")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "order_id")
            val _columnIndexOfCartTotal: Int = getColumnIndexOrThrow(_cursor, "cart_total")
            val _columnIndexOfAppCacheData: Int = getColumnIndexOrThrow(_cursor, "appCacheData")
            val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "session_id")
            // Declared without a value, so each branch must assign it exactly once, which the
            // compiler enforces.
            val _result: SavedCartEntity?
            if (_cursor.moveToFirst()) {
                val _tmpOrder: String?
                if (_cursor.isNull(_columnIndexOfOrder)) {
                    _tmpOrder = null
                } else {
                    _tmpOrder = _cursor.getString(_columnIndexOfOrder)
                }
                val _tmpUserAddress: UserAddress?
                val _tmp: String?
                if (_cursor.isNull(_columnIndexOfUserAddress)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_columnIndexOfUserAddress)
                }
                _tmpUserAddress = typeConverter.parseUserAddress(_tmp)
                val _tmpTimeStamp: Long
                _tmpTimeStamp = _cursor.getLong(_columnIndexOfTimeStamp)
                val _tmpOrderType: OrderType?
                val _tmp_1: String?
                if (_cursor.isNull(_columnIndexOfOrderType)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_columnIndexOfOrderType)
                }
                _tmpOrderType = typeConverter.parseOrderType(_tmp_1)
                val _tmpIsPickup: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_columnIndexOfIsPickup)
                _tmpIsPickup = _tmp_2 != 0
                val _tmpIsDefaultTipTracked: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_columnIndexOfIsDefaultTipTracked)
                _tmpIsDefaultTipTracked = _tmp_3 != 0
                val _tmpResId: Int
                _tmpResId = _cursor.getInt(_columnIndexOfResId)
                val _tmpResName: String?
                if (_cursor.isNull(_columnIndexOfResName)) {
                    _tmpResName = null
                } else {
                    _tmpResName = _cursor.getString(_columnIndexOfResName)
                }
                val _tmpResAddress: String?
                if (_cursor.isNull(_columnIndexOfResAddress)) {
                    _tmpResAddress = null
                } else {
                    _tmpResAddress = _cursor.getString(_columnIndexOfResAddress)
                }
                val _tmpResThumbImage: String?
                if (_cursor.isNull(_columnIndexOfResThumbImage)) {
                    _tmpResThumbImage = null
                } else {
                    _tmpResThumbImage = _cursor.getString(_columnIndexOfResThumbImage)
                }
                val _tmpIsAutoZCreditTracked: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_columnIndexOfIsAutoZCreditTracked)
                _tmpIsAutoZCreditTracked = _tmp_4 != 0
                val _tmpPorItemsAdded: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_columnIndexOfPorItemsAdded)
                _tmpPorItemsAdded = _tmp_5 != 0
                val _tmpShouldShowSavedCart: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_columnIndexOfShouldShowSavedCart)
                _tmpShouldShowSavedCart = _tmp_6 != 0
                val _tmpGoldState: String?
                if (_cursor.isNull(_columnIndexOfGoldState)) {
                    _tmpGoldState = null
                } else {
                    _tmpGoldState = _cursor.getString(_columnIndexOfGoldState)
                }
                val _tmpCartIdentifier: SavedCartIdentifier
                val _tmp_7: String?
                if (_cursor.isNull(_columnIndexOfCartIdentifier)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_columnIndexOfCartIdentifier)
                }
                // Unknown identifiers fall back to the default cart
                _tmpCartIdentifier = try {
                    // The same name-based parse as in getAllSavedCarts; all three readers must
                    // change together if the stored identifier format changes.
                    enumValueOf<SavedCartIdentifier>(_tmp_7!!)
                } catch (e: IllegalArgumentException) {
                    SavedCartIdentifier.O2_CART
                }
                val _tmpDeeplinkPostbackParams: String?
                if (_cursor.isNull(_columnIndexOfDeeplinkPostbackParams)) {
                    _tmpDeeplinkPostbackParams = null
                } else {
                    _tmpDeeplinkPostbackParams = _cursor.getString(_columnIndexOfDeeplinkPostbackParams)
                }
                val _tmpAerobarSubtitle: String?
                if (_cursor.isNull(_columnIndexOfAerobarSubtitle)) {
                    _tmpAerobarSubtitle = null
                } else {
                    _tmpAerobarSubtitle = _cursor.getString(_columnIndexOfAerobarSubtitle)
                }
                val _tmpQueryParams: String?
                if (_cursor.isNull(_columnIndexOfQueryParams)) {
                    _tmpQueryParams = null
                } else {
                    _tmpQueryParams = _cursor.getString(_columnIndexOfQueryParams)
                }
                val _tmpRedirectionTemplate: String?
                if (_cursor.isNull(_columnIndexOfRedirectionTemplate)) {
                    _tmpRedirectionTemplate = null
                } else {
                    _tmpRedirectionTemplate = _cursor.getString(_columnIndexOfRedirectionTemplate)
                }
                val _tmpOrderId: String?
                if (_cursor.isNull(_columnIndexOfOrderId)) {
                    _tmpOrderId = null
                } else {
                    _tmpOrderId = _cursor.getString(_columnIndexOfOrderId)
                }
                val _tmpCartTotal: String?
                if (_cursor.isNull(_columnIndexOfCartTotal)) {
                    _tmpCartTotal = null
                } else {
                    _tmpCartTotal = _cursor.getString(_columnIndexOfCartTotal)
                }
                val _tmpAppCacheData: String?
                if (_cursor.isNull(_columnIndexOfAppCacheData)) {
                    _tmpAppCacheData = null
                } else {
                    _tmpAppCacheData = _cursor.getString(_columnIndexOfAppCacheData)
                }
                val _tmpSessionId: String?
                if (_cursor.isNull(_columnIndexOfSessionId)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
                }
                // Built exactly as each list item is in getAllSavedCarts. The three readers
                // duplicate this mapping and must be kept in step.
                _result =
                    SavedCartEntity(
                        order = _tmpOrder,
                        userAddress = _tmpUserAddress,
                        timeStamp = _tmpTimeStamp,
                        orderType = _tmpOrderType,
                        isPickup = _tmpIsPickup,
                        isDefaultTipTracked = _tmpIsDefaultTipTracked,
                        resId = _tmpResId,
                        resName = _tmpResName,
                        resAddress = _tmpResAddress,
                        resThumbImage = _tmpResThumbImage,
                        isAutoZCreditTracked = _tmpIsAutoZCreditTracked,
                        porItemsAdded = _tmpPorItemsAdded,
                        shouldShowSavedCart = _tmpShouldShowSavedCart,
                        goldState = _tmpGoldState,
                        cartIdentifier = _tmpCartIdentifier,
                        deeplinkPostbackParams = _tmpDeeplinkPostbackParams,
                        aerobarSubtitle = _tmpAerobarSubtitle,
                        queryParams = _tmpQueryParams,
                        redirectionTemplate = _tmpRedirectionTemplate,
                        orderId = _tmpOrderId,
                        cartTotal = _tmpCartTotal,
                        appCacheData = _tmpAppCacheData,
                        sessionId = _tmpSessionId,
                    )
            } else {
                // An identifier with no saved cart gives null here rather than an exception.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up one row matching both a restaurant id and an identifier, or returns null when no
     * row has both values. Only the first match is read because of LIMIT 1.
     */
    override fun getSavedCartForResId(resId: Int, identifier: SavedCartIdentifier): SavedCartEntity? {
        val _sql: String =
            "SELECT * FROM SAVEDCART WHERE resId = ? AND cart_identifier = ? LIMIT 1"
        // Two arguments: resId first as a long, then the identifier text, in the order of the
        // WHERE placeholders.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, resId.toLong())
        _argIndex = 2
        _statement.bindString(_argIndex, typeConverter.identifierToString(identifier))
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
            val _columnIndexOfUserAddress: Int = getColumnIndexOrThrow(_cursor, "userAddress")
            val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, "TimeStamp")
            val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_cursor, "orderType")
            val _columnIndexOfIsPickup: Int = getColumnIndexOrThrow(_cursor, "isPickup")
            val _columnIndexOfIsDefaultTipTracked: Int =
                getColumnIndexOrThrow(_cursor, "isDefaultTipTracked")
            val _columnIndexOfResId: Int = getColumnIndexOrThrow(_cursor, "resId")
            val _columnIndexOfResName: Int = getColumnIndexOrThrow(_cursor, "resName")
            val _columnIndexOfResAddress: Int = getColumnIndexOrThrow(_cursor, "resAddress")
            val _columnIndexOfResThumbImage: Int = getColumnIndexOrThrow(_cursor, "resThumbImage")
            val _columnIndexOfIsAutoZCreditTracked: Int =
                getColumnIndexOrThrow(_cursor, "isAutoZCreditTracked")
            val _columnIndexOfPorItemsAdded: Int = getColumnIndexOrThrow(_cursor, "porItemsAdded")
            val _columnIndexOfShouldShowSavedCart: Int =
                getColumnIndexOrThrow(_cursor, "shouldShowSavedCart")
            val _columnIndexOfGoldState: Int = getColumnIndexOrThrow(_cursor, "goldState")
            val _columnIndexOfCartIdentifier: Int =
                getColumnIndexOrThrow(_cursor, "cart_identifier")
            val _columnIndexOfDeeplinkPostbackParams: Int =
                getColumnIndexOrThrow(_cursor, "deeplink_postback_params")
            val _columnIndexOfAerobarSubtitle: Int =
                getColumnIndexOrThrow(_cursor, "aerobar_subtitle")
            val _columnIndexOfQueryParams: Int = getColumnIndexOrThrow(_cursor, "query_params")
            val _columnIndexOfRedirectionTemplate: Int =
                getColumnIndexOrThrow(_cursor, "redirection_template")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "order_id")
            val _columnIndexOfCartTotal: Int = getColumnIndexOrThrow(_cursor, "cart_total")
            val _columnIndexOfAppCacheData: Int = getColumnIndexOrThrow(_cursor, "appCacheData")
            val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "session_id")
            val _result: SavedCartEntity?
            if (_cursor.moveToFirst()) {
                val _tmpOrder: String?
                if (_cursor.isNull(_columnIndexOfOrder)) {
                    _tmpOrder = null
                } else {
                    _tmpOrder = _cursor.getString(_columnIndexOfOrder)
                }
                val _tmpUserAddress: UserAddress?
                val _tmp: String?
                if (_cursor.isNull(_columnIndexOfUserAddress)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_columnIndexOfUserAddress)
                }
                // parseUserAddress gets null when the column is NULL, the same input as on the
                // other two read paths.
                _tmpUserAddress = typeConverter.parseUserAddress(_tmp)
                val _tmpTimeStamp: Long
                _tmpTimeStamp = _cursor.getLong(_columnIndexOfTimeStamp)
                val _tmpOrderType: OrderType?
                val _tmp_1: String?
                if (_cursor.isNull(_columnIndexOfOrderType)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_columnIndexOfOrderType)
                }
                _tmpOrderType = typeConverter.parseOrderType(_tmp_1)
                val _tmpIsPickup: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_columnIndexOfIsPickup)
                _tmpIsPickup = _tmp_2 != 0
                val _tmpIsDefaultTipTracked: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_columnIndexOfIsDefaultTipTracked)
                _tmpIsDefaultTipTracked = _tmp_3 != 0
                val _tmpResId: Int
                _tmpResId = _cursor.getInt(_columnIndexOfResId)
                val _tmpResName: String?
                if (_cursor.isNull(_columnIndexOfResName)) {
                    _tmpResName = null
                } else {
                    _tmpResName = _cursor.getString(_columnIndexOfResName)
                }
                val _tmpResAddress: String?
                if (_cursor.isNull(_columnIndexOfResAddress)) {
                    _tmpResAddress = null
                } else {
                    _tmpResAddress = _cursor.getString(_columnIndexOfResAddress)
                }
                val _tmpResThumbImage: String?
                if (_cursor.isNull(_columnIndexOfResThumbImage)) {
                    _tmpResThumbImage = null
                } else {
                    _tmpResThumbImage = _cursor.getString(_columnIndexOfResThumbImage)
                }
                val _tmpIsAutoZCreditTracked: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_columnIndexOfIsAutoZCreditTracked)
                _tmpIsAutoZCreditTracked = _tmp_4 != 0
                val _tmpPorItemsAdded: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_columnIndexOfPorItemsAdded)
                _tmpPorItemsAdded = _tmp_5 != 0
                val _tmpShouldShowSavedCart: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_columnIndexOfShouldShowSavedCart)
                _tmpShouldShowSavedCart = _tmp_6 != 0
                val _tmpGoldState: String?
                if (_cursor.isNull(_columnIndexOfGoldState)) {
                    _tmpGoldState = null
                } else {
                    _tmpGoldState = _cursor.getString(_columnIndexOfGoldState)
                }
                val _tmpCartIdentifier: SavedCartIdentifier
                val _tmp_7: String?
                if (_cursor.isNull(_columnIndexOfCartIdentifier)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_columnIndexOfCartIdentifier)
                }
                // Unknown identifiers fall back to the default cart
                _tmpCartIdentifier = try {
                    enumValueOf<SavedCartIdentifier>(_tmp_7!!)
                } catch (e: IllegalArgumentException) {
                    SavedCartIdentifier.O2_CART
                }
                val _tmpDeeplinkPostbackParams: String?
                if (_cursor.isNull(_columnIndexOfDeeplinkPostbackParams)) {
                    _tmpDeeplinkPostbackParams = null
                } else {
                    _tmpDeeplinkPostbackParams = _cursor.getString(_columnIndexOfDeeplinkPostbackParams)
                }
                val _tmpAerobarSubtitle: String?
                if (_cursor.isNull(_columnIndexOfAerobarSubtitle)) {
                    _tmpAerobarSubtitle = null
                } else {
                    _tmpAerobarSubtitle = _cursor.getString(_columnIndexOfAerobarSubtitle)
                }
                val _tmpQueryParams: String?
                if (_cursor.isNull(_columnIndexOfQueryParams)) {
                    _tmpQueryParams = null
                } else {
                    _tmpQueryParams = _cursor.getString(_columnIndexOfQueryParams)
                }
                val _tmpRedirectionTemplate: String?
                if (_cursor.isNull(_columnIndexOfRedirectionTemplate)) {
                    _tmpRedirectionTemplate = null
                } else {
                    _tmpRedirectionTemplate = _cursor.getString(_columnIndexOfRedirectionTemplate)
                }
                val _tmpOrderId: String?
                if (_cursor.isNull(_columnIndexOfOrderId)) {
                    _tmpOrderId = null
                } else {
                    _tmpOrderId = _cursor.getString(_columnIndexOfOrderId)
                }
                val _tmpCartTotal: String?
                if (_cursor.isNull(_columnIndexOfCartTotal)) {
                    _tmpCartTotal = null
                } else {
                    _tmpCartTotal = _cursor.getString(_columnIndexOfCartTotal)
                }
                val _tmpAppCacheData: String?
                if (_cursor.isNull(_columnIndexOfAppCacheData)) {
                    _tmpAppCacheData = null
                } else {
                    _tmpAppCacheData = _cursor.getString(_columnIndexOfAppCacheData)
                }
                val _tmpSessionId: String?
                if (_cursor.isNull(_columnIndexOfSessionId)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
                }
                // The returned entity is a new object built from this row. Changing it does not
                // affect the database unless it is passed to saveCart again.
                _result =
                    SavedCartEntity(
                        order = _tmpOrder,
                        userAddress = _tmpUserAddress,
                        timeStamp = _tmpTimeStamp,
                        orderType = _tmpOrderType,
                        isPickup = _tmpIsPickup,
                        isDefaultTipTracked = _tmpIsDefaultTipTracked,
                        resId = _tmpResId,
                        resName = _tmpResName,
                        resAddress = _tmpResAddress,
                        resThumbImage = _tmpResThumbImage,
                        isAutoZCreditTracked = _tmpIsAutoZCreditTracked,
                        porItemsAdded = _tmpPorItemsAdded,
                        shouldShowSavedCart = _tmpShouldShowSavedCart,
                        goldState = _tmpGoldState,
                        cartIdentifier = _tmpCartIdentifier,
                        deeplinkPostbackParams = _tmpDeeplinkPostbackParams,
                        aerobarSubtitle = _tmpAerobarSubtitle,
                        queryParams = _tmpQueryParams,
                        redirectionTemplate = _tmpRedirectionTemplate,
                        orderId = _tmpOrderId,
                        cartTotal = _tmpCartTotal,
                        appCacheData = _tmpAppCacheData,
                        sessionId = _tmpSessionId,
                    )
            } else {
                // No row for this resId under this identifier gives null.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Deletes every row stored under the identifier, whatever its resId; calling it for an
     * identifier with no rows changes nothing. It follows the same acquire, bind, transaction and
     * release order as removeSavedCart.
     */
    override fun removeCart(identifier: SavedCartIdentifier) {
        __db.assertNotSuspendingTransaction()
        val _stmt = deleteByIdentifierStatement.acquire()
        // The statement's single placeholder is the identifier text.
        _stmt.bindString(1, typeConverter.identifierToString(identifier))
        __db.beginTransaction()
        try {
            // The deleted-row count is ignored; zero is a normal outcome.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            deleteByIdentifierStatement.release(_stmt)
        }
    }

    /**
     * Keeps only the rows for this identifier whose resId is among its four newest by TimeStamp,
     * and deletes the rest. Example: carts for resIds 11 to 16 saved in that order leave 13, 14,
     * 15 and 16, and rows 11 and 12 are deleted. With four or fewer carts, nothing is deleted.
     */
    override fun clearCart(identifier: SavedCartIdentifier) {
        __db.assertNotSuspendingTransaction()
        val _stmt = trimStatement.acquire()
        // The identifier is bound twice: once for the outer DELETE filter and once for the inner
        // SELECT that picks the rows to keep, so both look at the same identifier.
        _stmt.bindString(1, typeConverter.identifierToString(identifier))
        _stmt.bindString(2, typeConverter.identifierToString(identifier))
        // Keep only the 4 most recent carts for this identifier
        _stmt.bindLong(3, 4L)
        __db.beginTransaction()
        try {
            // The delete and its subquery run inside this one transaction, so if the statement
            // fails, every row stays in place.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // Released after endTransaction, so the shared statement is returned even when the
            // delete throws.
            trimStatement.release(_stmt)
        }
    }
}
