/*
 * Saves and loads UserBean rows for greenDAO. bindValues turns a bean into statement parameters
 * through values, and readEntity turns a cursor row back into a bean. The key methods tell
 * greenDAO that userId, not the SQLite rowid, identifies a row. Each of these walks the twenty
 * columns in the same order, so a change to one list must be mirrored in the others.
 */
package com.calrira.base.app.zkgj.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of UserBean to table USER_BEAN, keyed by the string userId. Property ordinals
 * 0 to 19 match the column order in createTable, the bind indexes (one higher) and the cursor
 * offsets in readEntity; every column is TEXT.
 */
public class UserBeanDao extends AbstractDao<UserBean, String> {

    public static final String TABLENAME = "USER_BEAN";

    public static class Properties {
        /**
         * Only UserId is marked as the key; the ordinal is the column's zero-based index, which
         * the cursor offsets also use.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Tel = new Property(1, String.class, "tel", false, "TEL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property Picture = new Property(4, String.class, "picture", false, "PICTURE");
        public final static Property Cid = new Property(5, String.class, "cid", false, "CID");
        public final static Property Cname = new Property(6, String.class, "cname", false, "CNAME");
        public final static Property HomeTel = new Property(7, String.class, "homeTel", false, "HOME_TEL");
        public final static Property DaId = new Property(8, String.class, "daId", false, "DA_ID");
        public final static Property AreaId = new Property(9, String.class, "areaId", false, "AREA_ID");
        public final static Property Password = new Property(10, String.class, "password", false, "PASSWORD");
        public final static Property IdNo = new Property(11, String.class, "idNo", false, "ID_NO");
        public final static Property ProvinceId = new Property(12, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property CityId = new Property(13, String.class, "cityId", false, "CITY_ID");
        public final static Property Pname = new Property(14, String.class, "pname", false, "PNAME");
        public final static Property Aname = new Property(15, String.class, "aname", false, "ANAME");
        public final static Property Add = new Property(16, String.class, "add", false, "ADD");
        public final static Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
        public final static Property IdMarriage = new Property(18, String.class, "idMarriage", false, "ID_MARRIAGE");
        public final static Property Fzx = new Property(19, String.class, "fzx", false, "FZX");
    }


    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call do nothing when the table is already there, instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each name is quoted, which lets the ADD column exist even though ADD is an SQL keyword;
        // only USER_ID is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TEL\" TEXT," +
                "\"NAME\" TEXT," +
                "\"SEX\" TEXT," +
                "\"PICTURE\" TEXT," +
                "\"CID\" TEXT," +
                "\"CNAME\" TEXT," +
                "\"HOME_TEL\" TEXT," +
                "\"DA_ID\" TEXT," +
                "\"AREA_ID\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"ID_NO\" TEXT," +
                "\"PROVINCE_ID\" TEXT," +
                "\"CITY_ID\" TEXT," +
                "\"PNAME\" TEXT," +
                "\"ANAME\" TEXT," +
                "\"ADD\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"ID_MARRIAGE\" TEXT," +
                "\"FZX\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /** The column values in property order; a null field stays SQL NULL. */
    private static String[] values(UserBean entity) {
        // Index i here is property ordinal i, so this array's order must match the Properties
        // ordinals; for example, index 10 holds the password.
        return new String[]{
                entity.getUserId(),
                entity.getTel(),
                entity.getName(),
                entity.getSex(),
                entity.getPicture(),
                entity.getCid(),
                entity.getCname(),
                entity.getHomeTel(),
                entity.getDaId(),
                entity.getAreaId(),
                entity.getPassword(),
                entity.getIdNo(),
                entity.getProvinceId(),
                entity.getCityId(),
                entity.getPname(),
                entity.getAname(),
                entity.getAdd(),
                entity.getBirthday(),
                entity.getIdMarriage(),
                entity.getFzx()
        };
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Statements are reused between calls, and null fields are skipped below. Without this, a
        // null field would keep the previous bean's value: saving a bean with tel null after one
        // with tel "123" would store "123".
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // SQLite parameters are 1-based, so ordinal 0 (USER_ID) binds at index 1 and
                // ordinal 19 (FZX) binds at index 20.
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The key is the string userId, so the rowid that SQLite returns is ignored.
        return entity.getUserId();
    }

    @Override
    public String getKey(UserBean entity) {
        // Null-safe: a null bean yields a null key.
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Needs a non-null entity; returns true only once userId is set.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update() rewrite an existing row, found by its USER_ID.
        return true;
    }

    private static String text(Cursor cursor, int index) {
        // Keeps SQL NULL as Java null, so a field that was never bound reads back as null rather
        // than as some default.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        // Builds an empty bean and then fills it through the shared overload, so both read paths
        // use one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // offset is where this entity's columns start in the cursor. It is 0 for a plain query, so
        // USER_ID is column 0 and FZX is column 19, and it is larger when the cursor puts other
        // columns first.
        entity.setUserId(text(cursor, offset));
        entity.setTel(text(cursor, offset + 1));
        entity.setName(text(cursor, offset + 2));
        entity.setSex(text(cursor, offset + 3));
        entity.setPicture(text(cursor, offset + 4));
        entity.setCid(text(cursor, offset + 5));
        entity.setCname(text(cursor, offset + 6));
        entity.setHomeTel(text(cursor, offset + 7));
        entity.setDaId(text(cursor, offset + 8));
        entity.setAreaId(text(cursor, offset + 9));
        entity.setPassword(text(cursor, offset + 10));
        entity.setIdNo(text(cursor, offset + 11));
        entity.setProvinceId(text(cursor, offset + 12));
        entity.setCityId(text(cursor, offset + 13));
        entity.setPname(text(cursor, offset + 14));
        entity.setAname(text(cursor, offset + 15));
        entity.setAdd(text(cursor, offset + 16));
        entity.setBirthday(text(cursor, offset + 17));
        entity.setIdMarriage(text(cursor, offset + 18));
        entity.setFzx(text(cursor, offset + 19));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, USER_ID.
        return text(cursor, offset);
    }

}
