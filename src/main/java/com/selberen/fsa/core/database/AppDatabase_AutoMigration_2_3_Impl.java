/*
 * Moves the Room schema from version 2 to 3 by adding four nullable REAL columns to ScheduleItem
 * for begin and end latitude and longitude.
 */
package com.selberen.fsa.core.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The auto-generated Migration from version 2 to 3.
 */
final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite adds one column per ALTER statement, and DEFAULT NULL leaves existing rows with null
    // coordinates.
    db.execSQL("ALTER TABLE `ScheduleItem` ADD COLUMN `beginTimeLatitude` REAL DEFAULT NULL");
    db.execSQL("ALTER TABLE `ScheduleItem` ADD COLUMN `beginTimeLongitude` REAL DEFAULT NULL");
    db.execSQL("ALTER TABLE `ScheduleItem` ADD COLUMN `endTimeLatitude` REAL DEFAULT NULL");
    db.execSQL("ALTER TABLE `ScheduleItem` ADD COLUMN `endTimeLongitude` REAL DEFAULT NULL");
  }
}
