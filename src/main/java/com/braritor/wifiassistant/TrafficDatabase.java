/*
 * Lazily created singleton over a greenDAO session on traffic.db; save writes one app's traffic
 * through TrafficBeanDao.
 */
package com.braritor.wifiassistant;

import android.content.Context;

import com.braritor.wifiassistant.db.gen.TrafficBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * 流量数据库（traffic.db，表 TRAFFIC_BEAN）。每个包名一行：PACKAGE_NAME 上有唯一索引，
 * insertOrReplace 替换同包名的旧行。
 */
public class TrafficDatabase {
    public static TrafficDatabase instance;
    public DaoSession daoSession;

    public TrafficDatabase(Context context) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "traffic.db", 1) {
            @Override
            public void onCreate(Database db) {
                // Runs only when the file is first created at version 1; false means no IF NOT
                // EXISTS clause, so the table must not already exist.
                TrafficBeanDao.createTable(db, false);
            }
        };
        // The database is opened or created synchronously on the thread that builds the first
        // instance.
        daoSession = new DaoSession(helper.getWritableDb());
    }

    public static synchronized TrafficDatabase getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the long-lived singleton never holds an Activity.
            instance = new TrafficDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public void save(AppTrafficInfo info) {
        daoSession.getTrafficBeanDao().insertOrReplace(info);
    }
}
