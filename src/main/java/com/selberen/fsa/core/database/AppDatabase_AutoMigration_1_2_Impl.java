/*
 * Moves the Room schema from version 1 to 2 by dropping the FsaItemType table and then running the
 * Migration1To2 spec's hook.
 */
package com.selberen.fsa.core.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The auto-generated Migration from version 1 to 2.
 */
final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.Migration1To2();

  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE `FsaItemType`");
    // Runs after the drop, so the hook sees the version-2 tables.
    callback.onPostMigrate(db);
  }
}
