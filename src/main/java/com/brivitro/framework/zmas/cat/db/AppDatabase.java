/*
 * Room database holding the single track table, built lazily once per process from the application
 * context.
 */
package com.brivitro.framework.zmas.cat.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.cat.db.dao.TrackDao;
import com.brivitro.framework.zmas.cat.db.entity.Track;

@Database(entities = {Track.class},version = 2,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "zto_framework_tracking.db";

    private static volatile AppDatabase sInstance;

    public abstract TrackDao trackDao();

    // Upgrading from version 1 empties the track table before adding reTryCount as a non-null
    // column defaulting to 0, so no old row survives.
    static final Migration Migration1_2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("DELETE FROM track");

            database.execSQL("ALTER TABLE track ADD reTryCount INTEGER Default 0 not null");
        }
    };

    // Double-checked creation over the volatile field builds the database once. Versions without a
    // migration path are recreated empty, and main-thread queries are allowed, so DBManager calls
    // from the main thread are not refused by Room.
    public static AppDatabase getInstance() {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    Context context = ApplicationManager.getInstance().getApplication();
                    sInstance = Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .addMigrations(Migration1_2)
                            .build();
                }

            }
        }
        return sInstance;
    }
}
