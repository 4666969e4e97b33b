/*
 * Runs a prepared Room query against the cart database and turns each result row into a CartItem,
 * returning them in cursor order as an ArrayList. Column positions are resolved by name once,
 * before the loop, so the order of columns in the query does not matter. The query object is kept
 * for the life of this callable and released only when it is finalized, so call can run more than
 * once with the same query.
 */
package com.daldelia.quickdelivery.service.database.cart;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetCartItemsCallable implements Callable {
  public final CartDatabase database;

  public final RoomSQLiteQuery roomSql;

  public GetCartItemsCallable(CartDatabase database, RoomSQLiteQuery roomSql) {
    this.database = database;
    this.roomSql = roomSql;
  }

  @Override
  public final Object call() throws Exception {
    Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.roomSql, false, null);
    ArrayList list;
    // The try begins right after the query so the cursor is closed even if a column lookup or a
    // row read throws.
    try {
      // getColumnIndexOrThrow fails when the result lacks the named column, so a query missing any
      // of these twelve columns throws before any row is read.
      int productIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
      int merchantIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "merchant_id");
      int productNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
      int quantityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
      int unavailableQuantityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unavailable_quantity");
      int priceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "price");
      int mrpColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mrp");
      int unitColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
      int inventoryColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inventory");
      int imageUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
      int addTimestampColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "add_timestamp");
      int updationTimestampColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updation_timestamp");
      // Sized by the row count so that adding rows does not grow the list again; an empty result
      // gives an empty list, not null.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // product_id and unavailable_quantity are read as plain ints with no null check, while
        // every other column maps SQL NULL to a Java null. For example, a row whose merchant_id is
        // NULL yields a CartItem with merchantId null.
        int productId = cursor.getInt(productIdColumn);
        Integer merchantId = cursor.isNull(merchantIdColumn) ? null : Integer.valueOf(cursor.getInt(merchantIdColumn));
        String productName = cursor.isNull(productNameColumn) ? null : cursor.getString(productNameColumn);
        Integer quantity = cursor.isNull(quantityColumn) ? null : Integer.valueOf(cursor.getInt(quantityColumn));
        int unavailableQuantity = cursor.getInt(unavailableQuantityColumn);
        Double price = cursor.isNull(priceColumn) ? null : Double.valueOf(cursor.getDouble(priceColumn));
        Double mrp = cursor.isNull(mrpColumn) ? null : Double.valueOf(cursor.getDouble(mrpColumn));
        String unit = cursor.isNull(unitColumn) ? null : cursor.getString(unitColumn);
        Integer inventory = cursor.isNull(inventoryColumn) ? null : Integer.valueOf(cursor.getInt(inventoryColumn));
        String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
        String addTimestamp = cursor.isNull(addTimestampColumn) ? null : cursor.getString(addTimestampColumn);
        String updationTimestamp = cursor.isNull(updationTimestampColumn) ? null : cursor.getString(updationTimestampColumn);
        // The twelve values are passed in the order of the column lookups above; many share a
        // type, so a wrong order would still compile.
        list.add(new CartItem(productId, merchantId, productName, quantity, unavailableQuantity, price, mrp, unit,
            inventory, imageUrl, addTimestamp, updationTimestamp));
      }
    } finally {
      cursor.close();
    }
    return list;
  }

  // Releases the query when this callable is collected.
  @Override
  public final void finalize() {
    this.roomSql.release();
  }
}
