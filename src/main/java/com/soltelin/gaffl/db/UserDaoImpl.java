/*
 * Reads and writes OtherUser rows in user_table through the RoomDatabase passed to the
 * constructor. The constructor prepares statement adapters that turn an OtherUser into bound SQL
 * parameters. insertUser and updateUser each run one adapter inside its own write transaction,
 * while getUser runs a pooled one-parameter query and maps the first row back into an OtherUser.
 * All three hand their work to CoroutinesRoom.execute with the caller's Continuation, so they
 * suspend the caller instead of blocking it.
 */
package com.soltelin.gaffl.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltelin.gaffl.chat.model.OtherUser;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDaoImpl implements UserDao {
    private final RoomDatabase database;
    /**
     * Each adapter wraps one prepared statement that the database can reuse across calls instead
     * of compiling the SQL every time.
     */
    private final EntityInsertionAdapter<OtherUser> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<OtherUser> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<OtherUser> updateAdapter;

    public UserDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<OtherUser>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes an insert with an existing id overwrite that row instead of
                // failing; inserting id 7 twice leaves one row holding the second call's values.
                return "INSERT OR REPLACE INTO `user_table` (`id`,`name`,`picture`,`onlineStatus`,`lastSeen`,`unlimitedBadge`,`teamBadge`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, OtherUser otherUser) {
                // Parameter indexes follow the column list above: 1 id, 2 name, 3 picture, 4
                // onlineStatus, 5 lastSeen, 6 unlimitedBadge, 7 teamBadge; each nullable field
                // binds SQL NULL when absent.
                if (otherUser.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, otherUser.getId().intValue());
                }
                if (otherUser.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, otherUser.getName());
                }
                if (otherUser.getPicture() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, otherUser.getPicture());
                }
                // Booleans are stored as 1 or 0 to fit the INTEGER NOT NULL columns.
                statement.bindLong(4, otherUser.getOnlineStatus() ? 1L : 0L);
                if (otherUser.getLastSeen() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, otherUser.getLastSeen());
                }
                statement.bindLong(6, otherUser.getUnlimitedBadge() ? 1L : 0L);
                statement.bindLong(7, otherUser.getTeamBadge() ? 1L : 0L);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<OtherUser>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The row to delete is matched by id alone, and every other field of the passed
                // user is ignored.
                return "DELETE FROM `user_table` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, OtherUser otherUser) {
                if (otherUser.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, otherUser.getId().intValue());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<OtherUser>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT means a constraint failure, such as changing id to one already taken,
                // aborts the statement and throws.
                return "UPDATE OR ABORT `user_table` SET `id` = ?,`name` = ?,`picture` = ?,`onlineStatus` = ?,`lastSeen` = ?,`unlimitedBadge` = ?,`teamBadge` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, OtherUser otherUser) {
                if (otherUser.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, otherUser.getId().intValue());
                }
                if (otherUser.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, otherUser.getName());
                }
                if (otherUser.getPicture() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, otherUser.getPicture());
                }
                statement.bindLong(4, otherUser.getOnlineStatus() ? 1L : 0L);
                if (otherUser.getLastSeen() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, otherUser.getLastSeen());
                }
                statement.bindLong(6, otherUser.getUnlimitedBadge() ? 1L : 0L);
                statement.bindLong(7, otherUser.getTeamBadge() ? 1L : 0L);
                // Parameter 8 is the WHERE key and repeats the id from parameter 1, so the row
                // keeps its id. With a null id the WHERE clause compares against NULL, matches no
                // row, and nothing changes.
                if (otherUser.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, otherUser.getId().intValue());
                }
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override // com.soltelin.gaffl.db.UserDao
    public Object insertUser(final OtherUser otherUser, Continuation continuation) {
        // true asks CoroutinesRoom to run the callable as transactional work on Room's transaction
        // executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if the insert did not throw; otherwise
                // endTransaction in finally rolls the insert back.
                UserDaoImpl.this.database.beginTransaction();
                try {
                    UserDaoImpl.this.insertionAdapter.insert(otherUser);
                    UserDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.soltelin.gaffl.db.UserDao
    public Object updateUser(final OtherUser otherUser, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                UserDaoImpl.this.database.beginTransaction();
                try {
                    // handle runs the UPDATE; a user whose id matches no row changes nothing, and
                    // the returned row count is not checked, so no error is raised.
                    UserDaoImpl.this.updateAdapter.handle(otherUser);
                    UserDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.soltelin.gaffl.db.UserDao
    public Object getUser(int id, Continuation continuation) {
        // The query is taken from a shared pool before the coroutine starts and is released in the
        // finally below, so it must not be used once the call completes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From user_table WHERE id == ?", 1);
        query.bindLong(1, id);
        // false runs a plain read outside a transaction; the cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<OtherUser>() {
            @Override // java.util.concurrent.Callable
            public OtherUser call() throws Exception {
                RoomDatabase roomDatabase = UserDaoImpl.this.database;
                RoomSQLiteQuery roomQuery = query;
                Cursor cursor = DBUtil.query(roomDatabase, roomQuery, false, null);
                try {
                    // getColumnIndexOrThrow throws if the result lacks any of these columns,
                    // before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int pictureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture");
                    int onlineStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
                    int lastSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
                    int unlimitedBadgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlimitedBadge");
                    int teamBadgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamBadge");
                    OtherUser otherUser = null;
                    // Only the first row is read, and since id is the primary key at most one row
                    // can match; an unknown id leaves the cursor empty and null is returned.
                    if (cursor.moveToFirst()) {
                        OtherUser otherUser2 = new OtherUser();
                        otherUser2.setId(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)));
                        otherUser2.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                        otherUser2.setPicture(cursor.isNull(pictureIndex) ? null : cursor.getString(pictureIndex));
                        // Any nonzero stored value reads back as true, and so does each badge flag
                        // below.
                        otherUser2.setOnlineStatus(cursor.getInt(onlineStatusIndex) != 0);
                        otherUser2.setLastSeen(cursor.isNull(lastSeenIndex) ? null : cursor.getString(lastSeenIndex));
                        otherUser2.setUnlimitedBadge(cursor.getInt(unlimitedBadgeIndex) != 0);
                        otherUser2.setTeamBadge(cursor.getInt(teamBadgeIndex) != 0);
                        otherUser = otherUser2;
                    }
                    return otherUser;
                } finally {
                    // The cursor is closed and the pooled query released even when mapping a row
                    // throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
