/*
 * A greenDAO DAO mapping AppTrafficInfo rows to the TRAFFIC_BEAN table, which has three nullable
 * columns and a unique index on package name. bindValues writes an entity's fields into an insert
 * or update statement, and both readEntity overloads rebuild fields from a cursor. The table has
 * no primary key, so every key method returns null or false. The column order in Properties,
 * createTable, the bind positions and the cursor offsets must all agree.
 */
package com.braritor.wifiassistant.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.braritor.wifiassistant.AppTrafficInfo;
import com.braritor.wifiassistant.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because the entity has no primary key column.
 */
public class TrafficBeanDao extends AbstractDao<AppTrafficInfo, Void> {

    public static final String TABLENAME = "TRAFFIC_BEAN";

    /**
     * Properties of entity TrafficBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order created in createTable and the cursor offsets
         * used in readEntity.
         */
        public final static Property PackageName = new Property(0, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property MonthTotalBytes = new Property(1, Long.class, "monthTotalBytes", false, "MONTH_TOTAL_BYTES");
        public final static Property TodayTotalBytes = new Property(2, Long.class, "todayTotalBytes", false, "TODAY_TOTAL_BYTES");
    }


    public TrafficBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement, so one flag
        // governs both.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAFFIC_BEAN\" (" + //
                "\"PACKAGE_NAME\" TEXT," + // 0: packageName
                "\"MONTH_TOTAL_BYTES\" INTEGER," + // 1: monthTotalBytes
                "\"TODAY_TOTAL_BYTES\" INTEGER);"); // 2: todayTotalBytes
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TRAFFIC_BEAN_PACKAGE_NAME" +
                " ON \"TRAFFIC_BEAN\"" +
                " (\"PACKAGE_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAFFIC_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, AppTrafficInfo entity) {
        // The statement is reused across entities, so bindings must be cleared. A null field then
        // leaves its parameter unbound, and SQLite stores that as NULL.
        stmt.clearBindings();
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            // Statement parameters are 1-based, so the parameter is one more than the Property
            // ordinal.
            stmt.bindString(1, packageName);
        }
 
        Long monthTotalBytes = entity.getMonthTotalBytes();
        if (monthTotalBytes != null) {
            stmt.bindLong(2, monthTotalBytes);
        }
 
        Long todayTotalBytes = entity.getTodayTotalBytes();
        if (todayTotalBytes != null) {
            stmt.bindLong(3, todayTotalBytes);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, AppTrafficInfo entity) {
        // This mirrors the DatabaseStatement overload for the platform statement type, so a column
        // added to one overload must be added to the other.
        stmt.clearBindings();
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }
 
        Long monthTotalBytes = entity.getMonthTotalBytes();
        if (monthTotalBytes != null) {
            stmt.bindLong(2, monthTotalBytes);
        }
 
        Long todayTotalBytes = entity.getTodayTotalBytes();
        if (todayTotalBytes != null) {
            stmt.bindLong(3, todayTotalBytes);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read, so no key can be recovered from a row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AppTrafficInfo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset; with offset 3 the three fields come from columns 3,
        // 4 and 5. The isNull checks keep SQL NULL as Java null instead of the 0 that getLong
        // would return.
        AppTrafficInfo entity = new AppTrafficInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packageName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // monthTotalBytes
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // todayTotalBytes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppTrafficInfo entity, int offset) {
        // This fills an existing entity in place, using the same column order as the constructor
        // form above.
        entity.setPackageName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMonthTotalBytes(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTodayTotalBytes(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(AppTrafficInfo entity, long rowId) {
        // The SQLite row id is ignored because the entity has no field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AppTrafficInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppTrafficInfo entity) {
        // Always false, since no entity carries a key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
