/*
 * Runs one prepared update statement inside a transaction, binding merchantId to the first slot
 * and quantity to the second. It returns Unit so the result suits Kotlin callers.
 */
package com.daldelia.quickdelivery.service.database.cart;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateMerchantCallable implements Callable {
  public final CartDatabase database;

  public final String merchantId;

  public final int quantity;

  public UpdateMerchantCallable(CartDatabase database, String merchantId, int quantity) {
    this.database = database;
    this.merchantId = merchantId;
    this.quantity = quantity;
  }

  @Override
  public final Object call() throws Exception {
    androidx.sqlite.db.SupportSQLiteStatement statement = this.database.updateTimestampStatement.acquire();
    String str = this.merchantId;
    // A null merchantId is bound explicitly as SQL NULL instead of as a string.
    if (str == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, str);
    }
    statement.bindLong(2, this.quantity);
    // The parameters are bound before the transaction opens; only the execute step runs inside it.
    this.database.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      // Reached only if the update does not throw; otherwise endTransaction ends the transaction
      // without marking it successful, and the change is rolled back.
      this.database.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // The finally both ends the transaction and hands the statement back to its shared holder,
      // whether or not the update failed, so the next acquire can reuse it.
      this.database.database.endTransaction();
      this.database.updateTimestampStatement.release(statement);
    }
  }
}
