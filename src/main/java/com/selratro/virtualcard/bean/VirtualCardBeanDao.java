/*
 * Maps VirtualCardBean to the VIRTUAL_CARD_BEAN table with four columns whose positions are fixed.
 * The ordinal of each Property, minus one from the bind index, equals the cursor offset used in
 * readEntity. greenDAO calls bindValues to write an entity on insert or update, and readEntity to
 * turn a cursor row into an entity. After an insert, updateKeyAfterInsert copies the new row id
 * back into the entity. Adding or reordering a column means changing createTable, both bindValues
 * overloads and both readEntity methods together.
 */
package com.selratro.virtualcard.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIRTUAL_CARD_BEAN".
 */
public class VirtualCardBeanDao extends AbstractDao<VirtualCardBean, Long> {

    public static final String TABLENAME = "VIRTUAL_CARD_BEAN";

    /**
     * Properties of entity VirtualCardBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id"; the true flag marks it as the primary key, and its position
         * must stay the first column read in readKey and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VcardId = new Property(1, String.class, "vcardId", false, "VCARD_ID");
        public final static Property Aid = new Property(2, String.class, "aid", false, "AID");
        public final static Property CcksId = new Property(3, String.class, "ccksId", false, "CCKS_ID");
    }


    public VirtualCardBeanDao(DaoConfig config) {
        super(config);
    }

    public VirtualCardBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "VIRTUAL_CARD_BEAN"; with false it fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIRTUAL_CARD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VCARD_ID\" TEXT," + // 1: vcardId
                "\"AID\" TEXT," + // 2: aid
                "\"CCKS_ID\" TEXT);"); // 3: ccksId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this becomes DROP TABLE "VIRTUAL_CARD_BEAN", which fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIRTUAL_CARD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VirtualCardBean entity) {
        // The statement is reused across entities and null fields are skipped below; clearing
        // first makes a skipped slot bind NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A new entity has a null id, so slot 1 stays NULL and SQLite's AUTOINCREMENT picks the
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vcardId = entity.getVcardId();
        if (vcardId != null) {
            stmt.bindString(2, vcardId);
        }

        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }

        String ccksId = entity.getCcksId();
        if (ccksId != null) {
            stmt.bindString(4, ccksId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VirtualCardBean entity) {
        // Same binding as the DatabaseStatement overload above; the two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vcardId = entity.getVcardId();
        if (vcardId != null) {
            stmt.bindString(2, vcardId);
        }

        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }

        String ccksId = entity.getCcksId();
        if (ccksId != null) {
            stmt.bindString(4, ccksId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor, which is 0 for a plain
        // query; a NULL key gives null rather than getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VirtualCardBean readEntity(Cursor cursor, int offset) {
        // The isNull checks keep absent values null; getString and getLong alone would not tell a
        // NULL apart from a value.
        VirtualCardBean entity = new VirtualCardBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vcardId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ccksId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VirtualCardBean entity, int offset) {
        // Refills an existing object in place, with the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVcardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCcksId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(VirtualCardBean entity, long rowId) {
        // Stores the row id SQLite assigned, so later update or delete calls on this same object
        // find its row, and returns it as the key for the identity cache.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VirtualCardBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VirtualCardBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; an entity that has
        // never been inserted has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on stored cards; the key is set after insert, so update can find the
        // row.
        return true;
    }
}
