/*
 * Defines the app's SQLite database of two tables, message_table and user_table, at schema version
 * 1, and hands out the DAOs that read and write them. createOpenHelper supplies a delegate whose
 * hooks create, drop, open and validate the schema. The open hook stores the live database and
 * starts the invalidation tracker built by createInvalidationTracker. The DAO getters build each
 * DAO once, share it across threads and pass it this database, so its statements and transactions
 * run through here. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.soltelin.gaffl.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Written once under the lock in messageDao and read without it; volatile makes the fully
     * built instance visible to other threads.
     */
    private volatile MessageDao _messageDao;

    private volatile UserDao _userDao;

    @Override // com.soltelin.gaffl.db.AppDatabase
    public MessageDao messageDao() {
        MessageDao messageDao;
        // Fast path without locking; the second null check inside synchronized stops two threads
        // that both saw null from building two DAOs.
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageDaoImpl(this);
            }
            messageDao = this._messageDao;
        }
        return messageDao;
    }

    @Override // com.soltelin.gaffl.db.AppDatabase
    public UserDao userDao() {
        UserDao userDao;
        // Same double-checked creation as messageDao, sharing the lock on this database object.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDaoImpl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls made on the main thread; the deletes, checkpoint and VACUUM below all run
        // synchronously on the caller's thread.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction: if the second throws, setTransactionSuccessful
            // is skipped and neither table is emptied.
            writableDatabase.execSQL("DELETE FROM `message_table`");
            writableDatabase.execSQL("DELETE FROM `user_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed delete: it ends the transaction, rolling it back when not
            // marked successful, then forces a full WAL checkpoint whose cursor is closed at once
            // because only its side effect matters.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection, for example when clearAllTables is called from
            // within another transaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Registers both tables for change tracking; the two empty maps mean no shadow tables and
        // no views are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "message_table", "user_table");
    }

    @Override // androidx.room.RoomDatabase
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // database file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Column order, types and NOT NULL flags here must agree with the expected
                // TableInfo in onValidateSchema, or validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`id` INTEGER, `msgType` TEXT, `token` TEXT, `message` TEXT, `hideMsg` INTEGER NOT NULL, `status` TEXT, `userId` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT, `sentAt` INTEGER NOT NULL, `messagePictures` TEXT, `msgDate` TEXT, `msgBanner` TEXT, `firstMsg` INTEGER NOT NULL, `lastMsg` INTEGER NOT NULL, `showDate` INTEGER NOT NULL, `chatRoomId` INTEGER, `local` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER, `name` TEXT, `picture` TEXT, `onlineStatus` INTEGER NOT NULL, `lastSeen` TEXT, `unlimitedBadge` INTEGER NOT NULL, `teamBadge` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity string written here is the same one passed as the first hash
                // argument to RoomOpenHelper below, which compares them on open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e25335340a50826ee216d3b2d34be63e')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `message_table`");
                db.execSQL("DROP TABLE IF EXISTS `user_table`");
                // Callbacks hear of the destructive drop only after both tables are gone;
                // mCallbacks is null when none were registered.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker initialized before any user onOpen callback
                // runs, so callbacks can already query and observe table changes.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before any migration runs; onPostMigrate has nothing to
                // restore.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap map = new HashMap(17);
                // Each Column gives name, declared type, not-null flag, primary-key position (0
                // means not in the key), default value and creation source; in this table dbId is
                // the only key column, at position 1.
                map.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                map.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0, null, 1));
                map.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                map.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                map.put("hideMsg", new TableInfo.Column("hideMsg", "INTEGER", true, 0, null, 1));
                map.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                map.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                map.put("dbId", new TableInfo.Column("dbId", "INTEGER", false, 1, null, 1));
                map.put("sentAt", new TableInfo.Column("sentAt", "INTEGER", true, 0, null, 1));
                map.put("messagePictures", new TableInfo.Column("messagePictures", "TEXT", false, 0, null, 1));
                map.put("msgDate", new TableInfo.Column("msgDate", "TEXT", false, 0, null, 1));
                map.put("msgBanner", new TableInfo.Column("msgBanner", "TEXT", false, 0, null, 1));
                map.put("firstMsg", new TableInfo.Column("firstMsg", "INTEGER", true, 0, null, 1));
                map.put("lastMsg", new TableInfo.Column("lastMsg", "INTEGER", true, 0, null, 1));
                map.put("showDate", new TableInfo.Column("showDate", "INTEGER", true, 0, null, 1));
                map.put("chatRoomId", new TableInfo.Column("chatRoomId", "INTEGER", false, 0, null, 1));
                map.put("local", new TableInfo.Column("local", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets, matching a table that declares neither.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo messageTableInfo = new TableInfo("message_table", map, hashSet, hashSet2);
                TableInfo existingMessageTableInfo = TableInfo.read(db, "message_table");
                // The first mismatch ends validation, so user_table is not checked when
                // message_table differs. For example, a device table lacking the local column
                // reads back with 16 columns, equals fails, and the message shows both column
                // lists.
                if (!messageTableInfo.equals(existingMessageTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_table(com.soltelin.gaffl.chat.model.Message).\n Expected:\n" + messageTableInfo + "\n Found:\n" + existingMessageTableInfo);
                }
                HashMap map2 = new HashMap(7);
                // Here id is the primary key at position 1 yet its not-null flag is false,
                // matching PRIMARY KEY(`id`) without NOT NULL in createAllTables.
                map2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                map2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                map2.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
                map2.put("onlineStatus", new TableInfo.Column("onlineStatus", "INTEGER", true, 0, null, 1));
                map2.put("lastSeen", new TableInfo.Column("lastSeen", "TEXT", false, 0, null, 1));
                map2.put("unlimitedBadge", new TableInfo.Column("unlimitedBadge", "INTEGER", true, 0, null, 1));
                map2.put("teamBadge", new TableInfo.Column("teamBadge", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo userTableInfo = new TableInfo("user_table", map2, hashSet3, hashSet4);
                TableInfo existingUserTableInfo = TableInfo.read(db, "user_table");
                // Success is returned only after both tables have matched.
                if (userTableInfo.equals(existingUserTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "user_table(com.soltelin.gaffl.chat.model.OtherUser).\n Expected:\n" + userTableInfo + "\n Found:\n" + existingUserTableInfo);
            }
        }, "e25335340a50826ee216d3b2d34be63e", "31de9b3e6492df355ece5b6be8247d2f");
        // Installs the RoomOpenHelper as the SQLite callback and builds the real helper through
        // the configured factory with the configured context and file name.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        // No auto-migrations are declared, and getRequiredAutoMigrationSpecs likewise returns an
        // empty set.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map getRequiredTypeConverters() {
        // Each of the three classes maps to an empty list, so none of them requires a type
        // converter.
        HashMap map = new HashMap();
        map.put(DbLayer.class, EmptyListHolder.emptyList());
        map.put(MessageDao.class, MessageDaoImpl.getEmptyList());
        map.put(UserDao.class, UserDaoImpl.emptyList());
        return map;
    }
}
