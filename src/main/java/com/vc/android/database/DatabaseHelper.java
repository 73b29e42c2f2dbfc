/*
 * OrmLite open helper for the database "dc.db" at version 1, which holds a single table mapped
 * from DownloadInfo. getInstance hands out one shared helper built from the first Context it
 * receives.
 */
package com.vc.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.vc.android.download.DownloadInfo;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "dc.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public synchronized static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (null == instance) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // IfNotExists lets onUpgrade call this method again after dropping the table.
            TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Upgrade drops the table with errors ignored and then rebuilds it, so every stored
            // DownloadInfo row is lost on a version change.
            TableUtils.dropTable(connectionSource, DownloadInfo.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
