/*
 * Maps ContactBean objects to rows of the CONTACT_BEAN SQLite table through greenDAO. createTable
 * and dropTable manage the schema. bindValues writes an entity's fields into a statement, and
 * readEntity and readKey turn cursor columns back into objects. Properties, createTable,
 * bindValues and readEntity all share one column order, so they must change together. The primary
 * key is the userId string, not a row id.
 */
package com.calrira.base.app.zkgj.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ContactBeanDao extends AbstractDao<ContactBean, String> {

    public static final String TABLENAME = "CONTACT_BEAN";

    public static class Properties {
        /**
         * Property ordinals 0 to 4 match bind indexes 1 to 5 and cursor offsets +0 to +4. The true
         * argument marks USER_ID as the primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property IsStick = new Property(4, Boolean.class, "isStick", false, "IS_STICK");
    }


    public ContactBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ContactBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left alone instead of making the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_STICK is an INTEGER column holding the 1 or 0 that bindValues writes for a Boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_BEAN\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NICKNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"TYPE\" INTEGER," +
                "\"IS_STICK\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactBean entity) {
        // Null fields are skipped rather than bound. Without clearing first, a reused statement
        // would keep the previous entity's value at that index; unbound parameters are NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type.longValue());
        }
 
        Boolean isStick = entity.getIsStick();
        if (isStick != null) {
            // True is stored as 1 and false as 0; a null leaves the column NULL.
            stmt.bindLong(5, isStick ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactBean entity) {
        // Same binding as the DatabaseStatement overload, but for an Android SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type.longValue());
        }
 
        Boolean isStick = entity.getIsStick();
        if (isStick != null) {
            stmt.bindLong(5, isStick ? 1L: 0L);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ContactBean entity, long rowId) {
        // The key is the entity's own userId, so the SQLite rowId is not used.
        return entity.getUserId();
    }
    
    @Override
    public String getKey(ContactBean entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactBean entity) {
        // Requires a non-null entity; returns true once userId is set.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ContactBean readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in the cursor; with offset 2, USER_ID
        // comes from column 2 and IS_STICK from column 6. A null column becomes a null field, and
        // any non-zero IS_STICK value reads as true.
        ContactBean entity = new ContactBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactBean entity, int offset) {
        // Fills an existing entity in place with the same column mapping as above, overwriting all
        // five fields, nulls included.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsStick(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same position readEntity uses for USER_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

}
