/*
 * Maps SmartNotifyBean objects to rows of a ten-column SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity into statement slots 1
 * to 10, and readKey and readEntity turn cursor columns back into keys and entities. The column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the bind slots (ordinal + 1)
 * and the cursor reads (offset + ordinal), so adding or reordering a field means changing all four
 * together. The id is the row key: it stays null until an insert, and updateKeyAfterInsert then
 * writes the generated row id back into the entity.
 */
package com.selratro.qw.greencitysdk.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SMART_NOTIFY_BEAN".
 */
public class SmartNotifyBeanDao extends AbstractDao<SmartNotifyBean, Long> {

    public static final String TABLENAME = "SMART_NOTIFY_BEAN";

    /**
     * Properties of entity SmartNotifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, the same number readEntity adds
         * to offset; only Id is the primary key, and its column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false,
                "USER_ID");
        public final static Property OrderNum = new Property(2, String.class, "orderNum", false,
                "ORDER_NUM");
        public final static Property PayType = new Property(3, String.class, "payType", false,
                "PAY_TYPE");
        public final static Property OrderTime = new Property(4, String.class, "orderTime", false,
                "ORDER_TIME");
        public final static Property CreateTime = new Property(5, String.class, "createTime",
                false, "CREATE_TIME");
        public final static Property Amount = new Property(6, String.class, "amount", false,
                "AMOUNT");
        public final static Property Merchant = new Property(7, String.class, "merchant", false,
                "MERCHANT");
        public final static Property User = new Property(8, String.class, "user", false, "USER");
        public final static Property Direction = new Property(9, String.class, "direction",
                false, "DIRECTION");
    }


    public SmartNotifyBeanDao(DaoConfig config) {
        super(config);
    }

    public SmartNotifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "SMART_NOTIFY_BEAN"
        // (...), so running it on an existing table does nothing; with false SQLite raises an
        // error instead. AUTOINCREMENT means _id values are not reused after rows are deleted.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMART_NOTIFY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ORDER_NUM\" TEXT," + // 2: orderNum
                "\"PAY_TYPE\" TEXT," + // 3: payType
                "\"ORDER_TIME\" TEXT," + // 4: orderTime
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"AMOUNT\" TEXT," + // 6: amount
                "\"MERCHANT\" TEXT," + // 7: merchant
                "\"USER\" TEXT," + // 8: user
                "\"DIRECTION\" TEXT);"); // 9: direction
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMART_NOTIFY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmartNotifyBean entity) {
        // Null fields are skipped below rather than bound, so clearing first is what makes them go
        // in as NULL; without it a reused statement would keep the previous entity's value in
        // those slots.
        stmt.clearBindings();

        // Slots are 1-based, so column ordinal n goes to slot n + 1; a null id leaves slot 1 NULL,
        // and SQLite then assigns the next row id for the INTEGER PRIMARY KEY on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(3, orderNum);
        }

        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(4, payType);
        }

        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(5, orderTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(7, amount);
        }

        String merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(8, merchant);
        }

        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(9, user);
        }

        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(10, direction);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmartNotifyBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String orderNum = entity.getOrderNum();
        if (orderNum != null) {
            stmt.bindString(3, orderNum);
        }

        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(4, payType);
        }

        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(5, orderTime);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(7, amount);
        }

        String merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(8, merchant);
        }

        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(9, user);
        }

        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(10, direction);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the isNull check turns a
        // NULL _id into a null key, since getLong alone would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SmartNotifyBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor in column order, id first; every
        // column is checked with isNull so SQL NULL stays Java null.
        SmartNotifyBean entity = new SmartNotifyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderNum
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // payType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // amount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // merchant
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // direction
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SmartNotifyBean entity, int offset) {
        // Refreshes an existing instance in place from the same column layout, overwriting every
        // field, so a NULL column sets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAmount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMerchant(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDirection(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(SmartNotifyBean entity, long rowId) {
        // Receives the row id SQLite assigned, e.g. 42; storing it in the entity makes hasKey true
        // and getKey return 42 from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SmartNotifyBean entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmartNotifyBean entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations for this entity type.
        return true;
    }
}
