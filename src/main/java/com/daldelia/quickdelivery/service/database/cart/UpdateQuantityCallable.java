/*
 * Applies a quantity change for one product through a prepared statement shared by the cart
 * database, runs it inside a transaction, and returns Unit.INSTANCE for Kotlin callers.
 */
package com.daldelia.quickdelivery.service.database.cart;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the prepared quantity statement with quantity bound to slot 1 and productId to slot 2.
 */
public final class UpdateQuantityCallable implements Callable {
  public final CartDatabase database;

  public final int productId;

  public final int quantity;

  public UpdateQuantityCallable(CartDatabase database, int productId, int quantity) {
    this.database = database;
    this.productId = productId;
    this.quantity = quantity;
  }

  @Override
  public final Object call() throws Exception {
    androidx.sqlite.db.SupportSQLiteStatement statement = this.database.updateQuantityStatement.acquire();
    statement.bindLong(1, this.quantity);
    statement.bindLong(2, this.productId);
    // Both values are bound before the transaction opens, so only the execute step runs inside it.
    this.database.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      // Skipped if executeUpdateDelete throws, in which case endTransaction rolls the change back.
      this.database.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Runs on success and on failure alike: it ends the transaction and returns the statement so
      // that the next acquire can reuse it.
      this.database.database.endTransaction();
      this.database.updateQuantityStatement.release(statement);
    }
  }
}
