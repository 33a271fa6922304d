/*
 * Stores chat Message objects as rows of message_table in a Room-managed SQLite database and
 * rebuilds them from those rows. The constructor builds every adapter and shared statement once
 * against the same database. Methods either run on the caller's thread, or wrap their work in a
 * Callable that CoroutinesRoom.execute runs for a suspending caller. Reads open a cursor, look up
 * each column index by name, and refill a fresh Message field by field; the pictures column passes
 * through one shared MessagePictureConverter in both directions. Writes acquire a statement, bind
 * it, then wrap the execution in begin/setSuccessful/end transaction calls, releasing the
 * statement in finally.
 */
package com.soltelin.gaffl.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltelin.gaffl.chat.model.Message;
import com.soltelin.gaffl.chat.model.MessagePictureConverter;
import com.soltelin.gaffl.chat.model.MessagePictures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements MessageDao. Every method works against the single database passed to the constructor,
 * so one instance must not be shared across databases.
 */
public final class MessageDaoImpl implements MessageDao {
   /**
    * The database that every adapter, shared statement and query in this class is bound to;
    * transactions and thread checks are made on it.
    */
   private final RoomDatabase __db;
   /**
    * Writes all 17 columns with INSERT OR REPLACE, so a row that clashes with an existing key is
    * replaced instead of making the insert fail; used by insertMessages and upsertMessage.
    */
   private final EntityInsertionAdapter __insertAdapterOfMessage;
   /**
    * Deletes by dbId only; the other fields of the Message passed to deleteMessage play no part in
    * choosing the row.
    */
   private final EntityDeletionOrUpdateAdapter __deleteAdapterOfMessage;
   /**
    * Rewrites all 17 columns of the row whose dbId matches the Message's own dbId; used by
    * updateMessageEntry.
    */
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessage;
   // Prepared but not used by any of the DAO methods below.
   private final SharedSQLiteStatement __preparedStmtOfDeleteSentOrSeen;
   /**
    * Sets id and status 'sent' on rows matched by token; acquired and released by
    * updateMessageStatus.
    */
   private final SharedSQLiteStatement __preparedStmtOfSetIdByToken;
   /**
    * Sets status 'seen' on rows matched by id; acquired and released by markAsSeen.
    */
   private final SharedSQLiteStatement __preparedStmtOfMarkSeen;
   /**
    * Sets hideMsg to 1 on rows matched by id; acquired and released by hideMessage.
    */
   private final SharedSQLiteStatement __preparedStmtOfHide;
   /**
    * Sets id, status 'sent', the pictures JSON and the local flag on rows matched by token;
    * acquired and released by updateMessage.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateSentByToken;
   /**
    * Empties the whole table; acquired and released by deleteAll.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   /**
    * Deletes sent or seen rows of one room; acquired and released by deleteSentMessagesInRoom.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteSentOrSeenInRoom;
   /**
    * Deletes every row of one room; acquired and released by deleteAllMessagesInRoom.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteInRoom;
   /**
    * One converter instance serves every write (listToJson) and every read (jsonToList). A change
    * to its JSON format therefore affects rows that are already stored as well as new ones.
    */
   private final MessagePictureConverter __messagePictureConverter = new MessagePictureConverter();

   /**
    * Builds the three entity adapters and the shared statements. No SQL runs here, so a schema
    * mismatch surfaces only when a method first uses the statement. The database passed in must
    * contain message_table with the columns named below.
    */
   public MessageDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
         @Override
         public String createQuery() {
            // The 17 placeholders follow this column order, and bind below uses the same indices 1
            // to 17. Adding or moving a column means changing this list, both bind methods and
            // every cursor reader together.
            return "INSERT OR REPLACE INTO `message_table` (`id`,`msgType`,`token`,`message`,`hideMsg`,`status`,`userId`,`dbId`,`sentAt`,`messagePictures`,`msgDate`,`msgBanner`,`firstMsg`,`lastMsg`,`showDate`,`chatRoomId`,`local`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Maps one Message onto the insert placeholders. The nullable boxed and String fields are
         // checked first because unboxing a null Integer in the (long) cast would throw a
         // NullPointerException.
         @Override
         public void bind(final SupportSQLiteStatement statement, final Message value) {
            if (value.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)value.getId());
            }

            if (value.getMsgType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getMsgType());
            }

            if (value.getToken() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getToken());
            }

            if (value.getMessage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getMessage());
            }

            // Booleans are stored as integers, so hideMsg true is bound as 1 and false as 0.
            // Readers treat any nonzero value as true.
            int _tmp = value.getHideMsg() ? 1 : 0;
            statement.bindLong(5, (long)_tmp);
            if (value.getStatus() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getStatus());
            }

            if (value.getUserId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, (long)value.getUserId());
            }

            if (value.getDbId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, (long)value.getDbId());
            }

            // sentAt is bound with no null check or cast; readers take it back with getLong as a
            // plain long.
            statement.bindLong(9, value.getSentAt());
            // The pictures object is turned into a JSON string for column 10. When the converter
            // returns null, the column is stored as SQL NULL and is later handed back to
            // jsonToList as null.
            String _tmpJson = MessageDaoImpl.this.__messagePictureConverter.listToJson(value.getMessagePictures());
            if (_tmpJson == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmpJson);
            }

            if (value.getMsgDate() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getMsgDate());
            }

            if (value.getMsgBanner() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, value.getMsgBanner());
            }

            int _tmp_1 = value.getFirstMsg() ? 1 : 0;
            statement.bindLong(13, (long)_tmp_1);
            int _tmp_2 = value.getLastMsg() ? 1 : 0;
            statement.bindLong(14, (long)_tmp_2);
            int _tmp_3 = value.getShowDate() ? 1 : 0;
            statement.bindLong(15, (long)_tmp_3);
            // chatRoomId can be null, giving a row in no room; room-filtered queries such as
            // chatRoomId == 5 never match such a row.
            if (value.getChatRoomId() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, (long)value.getChatRoomId());
            }

            // The local flag fills the last of the 17 slots, as 1 or 0 like the other booleans.
            int _tmp_4 = value.getLocal() ? 1 : 0;
            statement.bindLong(17, (long)_tmp_4);
         }
      };
      // Deletes the row named by the Message's dbId; every other field of the Message is ignored.
      this.__deleteAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
         @Override
         public String createQuery() {
            // When dbId is null the comparison becomes dbId = NULL, which in SQL is never true, so
            // no row is deleted and no error is raised.
            return "DELETE FROM `message_table` WHERE `dbId` = ?";
         }

         // Binds only the key used in the WHERE clause.
         @Override
         public void bind(final SupportSQLiteStatement statement, final Message value) {
            if (value.getDbId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)value.getDbId());
            }

         }
      };
      // Rewrites every column of the row whose dbId matches. OR ABORT makes a constraint violation
      // fail this statement and throw, and the surrounding transaction in updateMessageEntry then
      // rolls back.
      this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
         @Override
         public String createQuery() {
            // Placeholders 1 to 17 are the new column values and placeholder 18 is the WHERE key.
            // Because both take dbId from the same Message, the row keeps its dbId.
            return "UPDATE OR ABORT `message_table` SET `id` = ?,`msgType` = ?,`token` = ?,`message` = ?,`hideMsg` = ?,`status` = ?,`userId` = ?,`dbId` = ?,`sentAt` = ?,`messagePictures` = ?,`msgDate` = ?,`msgBanner` = ?,`firstMsg` = ?,`lastMsg` = ?,`showDate` = ?,`chatRoomId` = ?,`local` = ? WHERE `dbId` = ?";
         }

         // Slots 1 to 17 repeat the insert binding exactly; only the extra slot 18 at the end is
         // new.
         @Override
         public void bind(final SupportSQLiteStatement statement, final Message value) {
            if (value.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)value.getId());
            }

            if (value.getMsgType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getMsgType());
            }

            if (value.getToken() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getToken());
            }

            if (value.getMessage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getMessage());
            }

            // Booleans are written as 1 or 0, as in the insert adapter.
            int _tmp = value.getHideMsg() ? 1 : 0;
            statement.bindLong(5, (long)_tmp);
            if (value.getStatus() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getStatus());
            }

            if (value.getUserId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, (long)value.getUserId());
            }

            if (value.getDbId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, (long)value.getDbId());
            }

            statement.bindLong(9, value.getSentAt());
            // Pictures are serialized through the same converter as inserts, so an update and an
            // insert of the same Message store identical JSON.
            String _tmp_1 = MessageDaoImpl.this.__messagePictureConverter.listToJson(value.getMessagePictures());
            if (_tmp_1 == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmp_1);
            }

            if (value.getMsgDate() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getMsgDate());
            }

            if (value.getMsgBanner() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, value.getMsgBanner());
            }

            int _tmp_2 = value.getFirstMsg() ? 1 : 0;
            statement.bindLong(13, (long)_tmp_2);
            int _tmp_3 = value.getLastMsg() ? 1 : 0;
            statement.bindLong(14, (long)_tmp_3);
            int _tmp_4 = value.getShowDate() ? 1 : 0;
            statement.bindLong(15, (long)_tmp_4);
            if (value.getChatRoomId() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, (long)value.getChatRoomId());
            }

            int _tmp_5 = value.getLocal() ? 1 : 0;
            statement.bindLong(17, (long)_tmp_5);
            // Slot 18 selects the row. A null dbId binds NULL, matches nothing, and leaves the
            // table unchanged.
            if (value.getDbId() == null) {
               statement.bindNull(18);
            } else {
               statement.bindLong(18, (long)value.getDbId());
            }

         }
      };
      this.__preparedStmtOfDeleteSentOrSeen = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE From message_table WHERE chatRoomId == ? AND status='sent' OR status='seen'";
         }
      };
      // Matches on token with no room filter, so every row carrying that token gets the same id
      // and status.
      this.__preparedStmtOfSetIdByToken = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The == operator is equality in SQLite. Parameter 1 is the new id and parameter 2 is
            // the token.
            return "UPDATE message_table SET id = ?, status = 'sent' WHERE token == ? ";
         }
      };
      this.__preparedStmtOfMarkSeen = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Matches on id across all rooms, so equal ids in two rooms are both marked seen.
            return "UPDATE message_table SET status = 'seen' WHERE id = ? ";
         }
      };
      this.__preparedStmtOfHide = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Hiding only sets the flag and the row stays in the table; readers return hideMsg
            // true and no query here filters on it.
            return "UPDATE message_table SET hideMsg = 1 WHERE id = ? ";
         }
      };
      this.__preparedStmtOfUpdateSentByToken = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Parameter order is id, pictures JSON, local flag and then token, and updateMessage
            // binds in this order.
            return "UPDATE message_table SET id = ?, status = 'sent', messagePictures = ?, local=? WHERE token == ? ";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // No WHERE clause, so every row in every room is removed.
            return "DELETE FROM message_table";
         }
      };
      this.__preparedStmtOfDeleteSentOrSeenInRoom = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The parentheses apply the room filter to both statuses. For room 5, rows in room 5
            // with status sent or seen are removed; pending rows in room 5 and rows in other rooms
            // stay.
            return "DELETE FROM message_table WHERE chatRoomId == ? and (status = 'sent' OR status = 'seen') ";
         }
      };
      this.__preparedStmtOfDeleteInRoom = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes all rows of the room whatever their status, pending rows included.
            return "DELETE FROM message_table WHERE chatRoomId == ?";
         }
      };
   }

   /**
    * Returns the shared immutable empty list from Collections; adding to it throws
    * UnsupportedOperationException.
    */
   public static List getEmptyList() {
      return Collections.emptyList();
   }

   @Override
   public List<Message> getMessages(final int chatRoomId) {
      final String _sql = "Select * From message_table WHERE chatRoomId == ? order by id desc LIMIT 20";
      // Room pools query objects; acquire takes one sized for one argument, and it must be
      // released, which the finally block below does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, (long)chatRoomId);
      // Throws if this thread holds a suspending Room transaction, where a blocking query on this
      // thread could deadlock.
      this.__db.assertNotSuspendingTransaction();
      // Passing false returns the cursor as is instead of a copied one, so it must be read fully
      // before it is closed.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      List<Message> _result;
      try {
         // Indices are looked up by name once before the loop. getColumnIndexOrThrow throws if a
         // column is missing, so a schema change fails here instead of reading the wrong column.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
         int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
         int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
         int _cursorIndexOfHideMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hideMsg");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
         int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
         int _cursorIndexOfMessagePictures = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePictures");
         int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
         int _cursorIndexOfMsgBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBanner");
         int _cursorIndexOfFirstMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMsg");
         int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
         int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
         int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRoomId");
         int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
         // Sized from the row count, at most 20 because of the LIMIT.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            Message _item = new Message();
            Integer _tmpId;
            // isNull is checked first because getInt returns 0 for a NULL column, and a 0 id would
            // look like a real value.
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getInt(_cursorIndexOfId);
            }

            _item.setId(_tmpId);
            String _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
               _tmpMsgType = null;
            } else {
               _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
            }

            _item.setMsgType(_tmpMsgType);
            String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
               _tmpToken = null;
            } else {
               _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }

            _item.setToken(_tmpToken);
            String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
               _tmpMessage = null;
            } else {
               _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }

            _item.setMessage(_tmpMessage);
            boolean _tmpHideMsg;
            // Any nonzero stored value gives true, so 1, or any other nonzero value, reads as true
            // and 0 reads as false.
            if (_cursor.getInt(_cursorIndexOfHideMsg) != 0) {
               _tmpHideMsg = true;
            } else {
               _tmpHideMsg = false;
            }

            _item.setHideMsg(_tmpHideMsg);
            String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmpStatus = null;
            } else {
               _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }

            _item.setStatus(_tmpStatus);
            Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }

            _item.setUserId(_tmpUserId);
            Integer _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
               _tmpDbId = null;
            } else {
               _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            }

            _item.setDbId(_tmpDbId);
            // Read without a null check, matching the unchecked bind on write.
            long _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            _item.setSentAt(_tmpSentAt);
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessagePictures)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfMessagePictures);
            }

            // The stored string, or null, goes to the same converter that produced it on write.
            MessagePictures _tmpMessagePictures = this.__messagePictureConverter.jsonToList(_tmp);
            _item.setMessagePictures(_tmpMessagePictures);
            String _tmpMsgDate;
            if (_cursor.isNull(_cursorIndexOfMsgDate)) {
               _tmpMsgDate = null;
            } else {
               _tmpMsgDate = _cursor.getString(_cursorIndexOfMsgDate);
            }

            _item.setMsgDate(_tmpMsgDate);
            String _tmpMsgBanner;
            if (_cursor.isNull(_cursorIndexOfMsgBanner)) {
               _tmpMsgBanner = null;
            } else {
               _tmpMsgBanner = _cursor.getString(_cursorIndexOfMsgBanner);
            }

            _item.setMsgBanner(_tmpMsgBanner);
            boolean _tmpFirstMsg;
            if (_cursor.getInt(_cursorIndexOfFirstMsg) != 0) {
               _tmpFirstMsg = true;
            } else {
               _tmpFirstMsg = false;
            }

            _item.setFirstMsg(_tmpFirstMsg);
            boolean _tmpLastMsg;
            if (_cursor.getInt(_cursorIndexOfLastMsg) != 0) {
               _tmpLastMsg = true;
            } else {
               _tmpLastMsg = false;
            }

            _item.setLastMsg(_tmpLastMsg);
            boolean _tmpShowDate;
            if (_cursor.getInt(_cursorIndexOfShowDate) != 0) {
               _tmpShowDate = true;
            } else {
               _tmpShowDate = false;
            }

            _item.setShowDate(_tmpShowDate);
            Integer _tmpChatRoomId;
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
               _tmpChatRoomId = null;
            } else {
               _tmpChatRoomId = _cursor.getInt(_cursorIndexOfChatRoomId);
            }

            _item.setChatRoomId(_tmpChatRoomId);
            boolean _tmpLocal;
            if (_cursor.getInt(_cursorIndexOfLocal) != 0) {
               _tmpLocal = true;
            } else {
               _tmpLocal = false;
            }

            _item.setLocal(_tmpLocal);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public void deleteAll() {
      // A blocking write here while a suspending transaction holds the thread could deadlock, so
      // this check throws first.
      this.__db.assertNotSuspendingTransaction();
      // The statement is taken before the transaction opens and released only after it ends, so it
      // is never handed out to another caller mid-write.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         // Reached only when the delete did not throw. endTransaction then commits; if the delete
         // threw, endTransaction rolls back instead.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAll.release(_stmt);
      }
   }

   @Override
   public Object updateMessage(final String token, final int messageId,
                               final MessagePictures messagePictures,
                               final boolean isLocal, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Acquired inside call, so binding and execution happen on the thread that runs the
            // Callable.
            SupportSQLiteStatement _stmt = MessageDaoImpl.this.__preparedStmtOfUpdateSentByToken.acquire();
            _stmt.bindLong(1, (long)messageId);
            // Pictures go through the converter exactly as in the entity adapters; a null JSON
            // result is stored as NULL.
            String _tmp = MessageDaoImpl.this.__messagePictureConverter.listToJson(messagePictures);
            if (_tmp == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, _tmp);
            }

            // The flag is stored as 1 for local and 0 otherwise.
            int _tmp_1 = isLocal ? 1 : 0;
            _stmt.bindLong(3, (long)_tmp_1);
            // A null token binds NULL, and token == NULL matches no row, so the update changes
            // nothing and raises no error.
            if (token == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, token);
            }

            MessageDaoImpl.this.__db.beginTransaction();

            try {
               // The count of changed rows is discarded, so the caller cannot tell whether the
               // token matched any row.
               _stmt.executeUpdateDelete();
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
               // Released after endTransaction so the next caller of this statement gets it
               // unbound and idle.
               MessageDaoImpl.this.__preparedStmtOfUpdateSentByToken.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object hideMessage(final int messageId, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = MessageDaoImpl.this.__preparedStmtOfHide.acquire();
            _stmt.bindLong(1, (long)messageId);
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
               MessageDaoImpl.this.__preparedStmtOfHide.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object markAsSeen(final int messageId, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = MessageDaoImpl.this.__preparedStmtOfMarkSeen.acquire();
            _stmt.bindLong(1, (long)messageId);
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
               MessageDaoImpl.this.__preparedStmtOfMarkSeen.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public int countMessagesWithId(final int messageId, final int chatRoomId) {
      final String _sql = "Select COUNT(id) From message_table WHERE chatRoomId == ? AND id= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, (long)chatRoomId);
      _statement.bindLong(2, (long)messageId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      try {
         final int _result;
         // An aggregate query always returns one row, so the 0 fallback guards only an empty
         // cursor.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public Object getPendingMessages(final Continuation $completion) {
      final String _sql = "SELECT * FROM message_table WHERE status = 'pending' AND msgType= 'text' ORDER BY id DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The signal is handed to CoroutinesRoom.execute, which links it to cancellation of the
      // calling coroutine.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Message>>() {
         @Override
         public List<Message> call() throws Exception {
            // The query runs on the thread that executes the Callable, not on the thread that
            // called getPendingMessages.
            Cursor _cursor = DBUtil.query(MessageDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<Message> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
               int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
               int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               int _cursorIndexOfHideMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hideMsg");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
               int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
               int _cursorIndexOfMessagePictures = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePictures");
               int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
               int _cursorIndexOfMsgBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBanner");
               int _cursorIndexOfFirstMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMsg");
               int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
               int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
               int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRoomId");
               int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
               // Sized from the cursor's row count; with no pending text rows the list is empty,
               // never null.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Message _item = new Message();
                  Integer _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }

                  _item.setId(_tmpId);
                  String _tmpMsgType;
                  if (_cursor.isNull(_cursorIndexOfMsgType)) {
                     _tmpMsgType = null;
                  } else {
                     _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                  }

                  _item.setMsgType(_tmpMsgType);
                  String _tmpToken;
                  if (_cursor.isNull(_cursorIndexOfToken)) {
                     _tmpToken = null;
                  } else {
                     _tmpToken = _cursor.getString(_cursorIndexOfToken);
                  }

                  _item.setToken(_tmpToken);
                  String _tmpMessage;
                  if (_cursor.isNull(_cursorIndexOfMessage)) {
                     _tmpMessage = null;
                  } else {
                     _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                  }

                  _item.setMessage(_tmpMessage);
                  boolean _tmpHideMsg;
                  if (_cursor.getInt(_cursorIndexOfHideMsg) != 0) {
                     _tmpHideMsg = true;
                  } else {
                     _tmpHideMsg = false;
                  }

                  _item.setHideMsg(_tmpHideMsg);
                  String _tmpStatus;
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                     _tmpStatus = null;
                  } else {
                     _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  }

                  _item.setStatus(_tmpStatus);
                  Integer _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                  }

                  _item.setUserId(_tmpUserId);
                  Integer _tmpDbId;
                  if (_cursor.isNull(_cursorIndexOfDbId)) {
                     _tmpDbId = null;
                  } else {
                     _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
                  }

                  _item.setDbId(_tmpDbId);
                  long _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
                  _item.setSentAt(_tmpSentAt);
                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfMessagePictures)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfMessagePictures);
                  }

                  // Pictures are rebuilt from JSON the same way as in the blocking readers.
                  MessagePictures _tmpMessagePictures = MessageDaoImpl.this.__messagePictureConverter.jsonToList(_tmp);
                  _item.setMessagePictures(_tmpMessagePictures);
                  String _tmpMsgDate;
                  if (_cursor.isNull(_cursorIndexOfMsgDate)) {
                     _tmpMsgDate = null;
                  } else {
                     _tmpMsgDate = _cursor.getString(_cursorIndexOfMsgDate);
                  }

                  _item.setMsgDate(_tmpMsgDate);
                  String _tmpMsgBanner;
                  if (_cursor.isNull(_cursorIndexOfMsgBanner)) {
                     _tmpMsgBanner = null;
                  } else {
                     _tmpMsgBanner = _cursor.getString(_cursorIndexOfMsgBanner);
                  }

                  _item.setMsgBanner(_tmpMsgBanner);
                  boolean _tmpFirstMsg;
                  if (_cursor.getInt(_cursorIndexOfFirstMsg) != 0) {
                     _tmpFirstMsg = true;
                  } else {
                     _tmpFirstMsg = false;
                  }

                  _item.setFirstMsg(_tmpFirstMsg);
                  boolean _tmpLastMsg;
                  if (_cursor.getInt(_cursorIndexOfLastMsg) != 0) {
                     _tmpLastMsg = true;
                  } else {
                     _tmpLastMsg = false;
                  }

                  _item.setLastMsg(_tmpLastMsg);
                  boolean _tmpShowDate;
                  if (_cursor.getInt(_cursorIndexOfShowDate) != 0) {
                     _tmpShowDate = true;
                  } else {
                     _tmpShowDate = false;
                  }

                  _item.setShowDate(_tmpShowDate);
                  Integer _tmpChatRoomId;
                  if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
                     _tmpChatRoomId = null;
                  } else {
                     _tmpChatRoomId = _cursor.getInt(_cursorIndexOfChatRoomId);
                  }

                  _item.setChatRoomId(_tmpChatRoomId);
                  boolean _tmpLocal;
                  if (_cursor.getInt(_cursorIndexOfLocal) != 0) {
                     _tmpLocal = true;
                  } else {
                     _tmpLocal = false;
                  }

                  _item.setLocal(_tmpLocal);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               // The statement is released after a single run, so each call of getPendingMessages
               // acquires a fresh one.
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public LiveData<List<Message>> observeMessages() {
      final String _sql = "SELECT * FROM message_table ORDER BY id DESC";
      // Acquired once per LiveData and kept for its lifetime, because the Callable reruns on each
      // invalidation with this same statement.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"message_table"}, false, new Callable<List<Message>>() {
         @Override
         public List<Message> call() throws Exception {
            // Each rerun opens a new cursor on the shared statement and builds a new list.
            Cursor _cursor = DBUtil.query(MessageDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<Message> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
               int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
               int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               int _cursorIndexOfHideMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hideMsg");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
               int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
               int _cursorIndexOfMessagePictures = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePictures");
               int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
               int _cursorIndexOfMsgBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBanner");
               int _cursorIndexOfFirstMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMsg");
               int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
               int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
               int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRoomId");
               int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
               // With an empty table the LiveData receives an empty list, not null.
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Message _item = new Message();
                  Integer _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }

                  _item.setId(_tmpId);
                  String _tmpMsgType;
                  if (_cursor.isNull(_cursorIndexOfMsgType)) {
                     _tmpMsgType = null;
                  } else {
                     _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                  }

                  _item.setMsgType(_tmpMsgType);
                  String _tmpToken;
                  if (_cursor.isNull(_cursorIndexOfToken)) {
                     _tmpToken = null;
                  } else {
                     _tmpToken = _cursor.getString(_cursorIndexOfToken);
                  }

                  _item.setToken(_tmpToken);
                  String _tmpMessage;
                  if (_cursor.isNull(_cursorIndexOfMessage)) {
                     _tmpMessage = null;
                  } else {
                     _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                  }

                  _item.setMessage(_tmpMessage);
                  boolean _tmpHideMsg;
                  if (_cursor.getInt(_cursorIndexOfHideMsg) != 0) {
                     _tmpHideMsg = true;
                  } else {
                     _tmpHideMsg = false;
                  }

                  _item.setHideMsg(_tmpHideMsg);
                  String _tmpStatus;
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                     _tmpStatus = null;
                  } else {
                     _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  }

                  _item.setStatus(_tmpStatus);
                  Integer _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                  }

                  _item.setUserId(_tmpUserId);
                  Integer _tmpDbId;
                  if (_cursor.isNull(_cursorIndexOfDbId)) {
                     _tmpDbId = null;
                  } else {
                     _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
                  }

                  _item.setDbId(_tmpDbId);
                  long _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
                  _item.setSentAt(_tmpSentAt);
                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfMessagePictures)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfMessagePictures);
                  }

                  // Pictures are decoded per row, so a large table repeats this conversion on
                  // every invalidation.
                  MessagePictures _tmpMessagePictures = MessageDaoImpl.this.__messagePictureConverter.jsonToList(_tmp);
                  _item.setMessagePictures(_tmpMessagePictures);
                  String _tmpMsgDate;
                  if (_cursor.isNull(_cursorIndexOfMsgDate)) {
                     _tmpMsgDate = null;
                  } else {
                     _tmpMsgDate = _cursor.getString(_cursorIndexOfMsgDate);
                  }

                  _item.setMsgDate(_tmpMsgDate);
                  String _tmpMsgBanner;
                  if (_cursor.isNull(_cursorIndexOfMsgBanner)) {
                     _tmpMsgBanner = null;
                  } else {
                     _tmpMsgBanner = _cursor.getString(_cursorIndexOfMsgBanner);
                  }

                  _item.setMsgBanner(_tmpMsgBanner);
                  boolean _tmpFirstMsg;
                  if (_cursor.getInt(_cursorIndexOfFirstMsg) != 0) {
                     _tmpFirstMsg = true;
                  } else {
                     _tmpFirstMsg = false;
                  }

                  _item.setFirstMsg(_tmpFirstMsg);
                  boolean _tmpLastMsg;
                  if (_cursor.getInt(_cursorIndexOfLastMsg) != 0) {
                     _tmpLastMsg = true;
                  } else {
                     _tmpLastMsg = false;
                  }

                  _item.setLastMsg(_tmpLastMsg);
                  boolean _tmpShowDate;
                  if (_cursor.getInt(_cursorIndexOfShowDate) != 0) {
                     _tmpShowDate = true;
                  } else {
                     _tmpShowDate = false;
                  }

                  _item.setShowDate(_tmpShowDate);
                  Integer _tmpChatRoomId;
                  if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
                     _tmpChatRoomId = null;
                  } else {
                     _tmpChatRoomId = _cursor.getInt(_cursorIndexOfChatRoomId);
                  }

                  _item.setChatRoomId(_tmpChatRoomId);
                  boolean _tmpLocal;
                  if (_cursor.getInt(_cursorIndexOfLocal) != 0) {
                     _tmpLocal = true;
                  } else {
                     _tmpLocal = false;
                  }

                  _item.setLocal(_tmpLocal);
                  _result.add(_item);
               }
            } finally {
               // Only the cursor is closed here; the statement has to outlive this run for the
               // next rerun.
               _cursor.close();
            }

            return _result;
         }

         // The pooled statement is returned only when the garbage collector finalizes this
         // Callable, so when it is released depends on garbage collection.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public int getMessageCount(final int chatRoomId) {
      final String _sql = "SELECT COUNT(chatRoomId) FROM message_table WHERE chatRoomId == ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, (long)chatRoomId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      try {
         final int _result;
         // COUNT always yields one row, so the result is 0 for an empty room, not a missing row.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public Object insertMessages(final List<Message> messages, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               // The adapter compiles its statement once and binds and executes it for each
               // element in list order.
               MessageDaoImpl.this.__insertAdapterOfMessage.insert(messages);
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Message getMessage(final int chatRoomId) {
      final String _sql = "Select * From message_table WHERE chatRoomId == ? AND (status = 'sent' OR status = 'seen') ORDER BY id DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // Only the room is bound; the two statuses are fixed in the SQL.
      _statement.bindLong(1, (long)chatRoomId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      Message _result;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
         int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
         int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
         int _cursorIndexOfHideMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hideMsg");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
         int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
         int _cursorIndexOfMessagePictures = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePictures");
         int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
         int _cursorIndexOfMsgBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBanner");
         int _cursorIndexOfFirstMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMsg");
         int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
         int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
         int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRoomId");
         int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
         // No matching row leaves the cursor empty, so moveToFirst is false and the method returns
         // null.
         if (_cursor.moveToFirst()) {
            Message _tmpResult = new Message();
            Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = _cursor.getInt(_cursorIndexOfId);
            }

            _tmpResult.setId(_tmpId);
            String _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
               _tmpMsgType = null;
            } else {
               _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
            }

            _tmpResult.setMsgType(_tmpMsgType);
            String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
               _tmpToken = null;
            } else {
               _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }

            _tmpResult.setToken(_tmpToken);
            String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
               _tmpMessage = null;
            } else {
               _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }

            _tmpResult.setMessage(_tmpMessage);
            boolean _tmpHideMsg;
            if (_cursor.getInt(_cursorIndexOfHideMsg) != 0) {
               _tmpHideMsg = true;
            } else {
               _tmpHideMsg = false;
            }

            _tmpResult.setHideMsg(_tmpHideMsg);
            String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmpStatus = null;
            } else {
               _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }

            _tmpResult.setStatus(_tmpStatus);
            Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }

            _tmpResult.setUserId(_tmpUserId);
            Integer _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
               _tmpDbId = null;
            } else {
               _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
            }

            _tmpResult.setDbId(_tmpDbId);
            long _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            _tmpResult.setSentAt(_tmpSentAt);
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessagePictures)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfMessagePictures);
            }

            // Pictures go through the same converter as in the list readers.
            MessagePictures _tmpMessagePictures = this.__messagePictureConverter.jsonToList(_tmp);
            _tmpResult.setMessagePictures(_tmpMessagePictures);
            String _tmpMsgDate;
            if (_cursor.isNull(_cursorIndexOfMsgDate)) {
               _tmpMsgDate = null;
            } else {
               _tmpMsgDate = _cursor.getString(_cursorIndexOfMsgDate);
            }

            _tmpResult.setMsgDate(_tmpMsgDate);
            String _tmpMsgBanner;
            if (_cursor.isNull(_cursorIndexOfMsgBanner)) {
               _tmpMsgBanner = null;
            } else {
               _tmpMsgBanner = _cursor.getString(_cursorIndexOfMsgBanner);
            }

            _tmpResult.setMsgBanner(_tmpMsgBanner);
            boolean _tmpFirstMsg;
            if (_cursor.getInt(_cursorIndexOfFirstMsg) != 0) {
               _tmpFirstMsg = true;
            } else {
               _tmpFirstMsg = false;
            }

            _tmpResult.setFirstMsg(_tmpFirstMsg);
            boolean _tmpLastMsg;
            if (_cursor.getInt(_cursorIndexOfLastMsg) != 0) {
               _tmpLastMsg = true;
            } else {
               _tmpLastMsg = false;
            }

            _tmpResult.setLastMsg(_tmpLastMsg);
            boolean _tmpShowDate;
            if (_cursor.getInt(_cursorIndexOfShowDate) != 0) {
               _tmpShowDate = true;
            } else {
               _tmpShowDate = false;
            }

            _tmpResult.setShowDate(_tmpShowDate);
            Integer _tmpChatRoomId;
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
               _tmpChatRoomId = null;
            } else {
               _tmpChatRoomId = _cursor.getInt(_cursorIndexOfChatRoomId);
            }

            _tmpResult.setChatRoomId(_tmpChatRoomId);
            boolean _tmpLocal;
            if (_cursor.getInt(_cursorIndexOfLocal) != 0) {
               _tmpLocal = true;
            } else {
               _tmpLocal = false;
            }

            _tmpResult.setLocal(_tmpLocal);
            _result = _tmpResult;
         } else {
            _result = null;
         }
      } finally {
         // Cursor and pooled query are freed even when the mapping throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public Object getLastMessageFromOthers(final int chatRoomId, final int userId,
                                          final Continuation $completion) {
      final String _sql = "Select * From message_table WHERE chatRoomId == ? AND userId!= ? ORDER BY id DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, (long)chatRoomId);
      _statement.bindLong(2, (long)userId);
      // The signal lets CoroutinesRoom.execute tie this read to the caller's cancellation.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Message>() {
         @Override
         public Message call() throws Exception {
            // The query runs inside the Callable on Room's executor, outside a transaction because
            // false was passed to execute.
            Cursor _cursor = DBUtil.query(MessageDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Message _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
               int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
               int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               int _cursorIndexOfHideMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "hideMsg");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
               int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
               int _cursorIndexOfMessagePictures = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePictures");
               int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
               int _cursorIndexOfMsgBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBanner");
               int _cursorIndexOfFirstMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMsg");
               int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
               int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
               int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatRoomId");
               int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
               // An empty cursor yields null, so callers must handle a room where only this user
               // has posted.
               if (_cursor.moveToFirst()) {
                  Message _tmpResult = new Message();
                  Integer _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                  }

                  _tmpResult.setId(_tmpId);
                  String _tmpMsgType;
                  if (_cursor.isNull(_cursorIndexOfMsgType)) {
                     _tmpMsgType = null;
                  } else {
                     _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                  }

                  _tmpResult.setMsgType(_tmpMsgType);
                  String _tmpToken;
                  if (_cursor.isNull(_cursorIndexOfToken)) {
                     _tmpToken = null;
                  } else {
                     _tmpToken = _cursor.getString(_cursorIndexOfToken);
                  }

                  _tmpResult.setToken(_tmpToken);
                  String _tmpMessage;
                  if (_cursor.isNull(_cursorIndexOfMessage)) {
                     _tmpMessage = null;
                  } else {
                     _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                  }

                  _tmpResult.setMessage(_tmpMessage);
                  boolean _tmpHideMsg;
                  if (_cursor.getInt(_cursorIndexOfHideMsg) != 0) {
                     _tmpHideMsg = true;
                  } else {
                     _tmpHideMsg = false;
                  }

                  _tmpResult.setHideMsg(_tmpHideMsg);
                  String _tmpStatus;
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                     _tmpStatus = null;
                  } else {
                     _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  }

                  _tmpResult.setStatus(_tmpStatus);
                  Integer _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                  }

                  _tmpResult.setUserId(_tmpUserId);
                  Integer _tmpDbId;
                  if (_cursor.isNull(_cursorIndexOfDbId)) {
                     _tmpDbId = null;
                  } else {
                     _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
                  }

                  _tmpResult.setDbId(_tmpDbId);
                  long _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
                  _tmpResult.setSentAt(_tmpSentAt);
                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfMessagePictures)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfMessagePictures);
                  }

                  MessagePictures _tmpMessagePictures = MessageDaoImpl.this.__messagePictureConverter.jsonToList(_tmp);
                  _tmpResult.setMessagePictures(_tmpMessagePictures);
                  String _tmpMsgDate;
                  if (_cursor.isNull(_cursorIndexOfMsgDate)) {
                     _tmpMsgDate = null;
                  } else {
                     _tmpMsgDate = _cursor.getString(_cursorIndexOfMsgDate);
                  }

                  _tmpResult.setMsgDate(_tmpMsgDate);
                  String _tmpMsgBanner;
                  if (_cursor.isNull(_cursorIndexOfMsgBanner)) {
                     _tmpMsgBanner = null;
                  } else {
                     _tmpMsgBanner = _cursor.getString(_cursorIndexOfMsgBanner);
                  }

                  _tmpResult.setMsgBanner(_tmpMsgBanner);
                  boolean _tmpFirstMsg;
                  if (_cursor.getInt(_cursorIndexOfFirstMsg) != 0) {
                     _tmpFirstMsg = true;
                  } else {
                     _tmpFirstMsg = false;
                  }

                  _tmpResult.setFirstMsg(_tmpFirstMsg);
                  boolean _tmpLastMsg;
                  if (_cursor.getInt(_cursorIndexOfLastMsg) != 0) {
                     _tmpLastMsg = true;
                  } else {
                     _tmpLastMsg = false;
                  }

                  _tmpResult.setLastMsg(_tmpLastMsg);
                  boolean _tmpShowDate;
                  if (_cursor.getInt(_cursorIndexOfShowDate) != 0) {
                     _tmpShowDate = true;
                  } else {
                     _tmpShowDate = false;
                  }

                  _tmpResult.setShowDate(_tmpShowDate);
                  Integer _tmpChatRoomId;
                  if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
                     _tmpChatRoomId = null;
                  } else {
                     _tmpChatRoomId = _cursor.getInt(_cursorIndexOfChatRoomId);
                  }

                  _tmpResult.setChatRoomId(_tmpChatRoomId);
                  boolean _tmpLocal;
                  if (_cursor.getInt(_cursorIndexOfLocal) != 0) {
                     _tmpLocal = true;
                  } else {
                     _tmpLocal = false;
                  }

                  _tmpResult.setLocal(_tmpLocal);
                  _result = _tmpResult;
               } else {
                  _result = null;
               }
            } finally {
               _cursor.close();
               // Released after one run; a second call of getLastMessageFromOthers acquires a new
               // statement.
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object deleteSentMessagesInRoom(final int chatRoomId, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = MessageDaoImpl.this.__preparedStmtOfDeleteSentOrSeenInRoom.acquire();
            _stmt.bindLong(1, (long)chatRoomId);
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
               MessageDaoImpl.this.__preparedStmtOfDeleteSentOrSeenInRoom.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public int getLastMessageId(final int chatRoomId) {
      final String _sql = "Select id From message_table WHERE chatRoomId == ? ORDER BY id DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, (long)chatRoomId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      try {
         final int _result;
         // getInt(0) reads the only selected column, id.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public Object deleteAllMessagesInRoom(final int chatRoomId, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = MessageDaoImpl.this.__preparedStmtOfDeleteInRoom.acquire();
            _stmt.bindLong(1, (long)chatRoomId);
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
               MessageDaoImpl.this.__preparedStmtOfDeleteInRoom.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object updateMessageEntry(final Message message, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               // A constraint violation during the rewrite aborts the statement and throws, so
               // setTransactionSuccessful is skipped and the change rolls back.
               MessageDaoImpl.this.__updateAdapterOfMessage.handle(message);
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteMessage(final Message message, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               MessageDaoImpl.this.__deleteAdapterOfMessage.handle(message);
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object upsertMessage(final Message message, final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            MessageDaoImpl.this.__db.beginTransaction();

            try {
               MessageDaoImpl.this.__insertAdapterOfMessage.insert(message);
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateMessageStatus(final String token, final int id,
                                     final Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = MessageDaoImpl.this.__preparedStmtOfSetIdByToken.acquire();
            // Slot 1 is the new id and slot 2 is the token, the order the SQL expects.
            _stmt.bindLong(1, (long)id);
            // A null token binds NULL, which matches no row, so nothing is changed.
            if (token == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, token);
            }

            MessageDaoImpl.this.__db.beginTransaction();

            try {
               // The changed-row count is discarded; an unmatched token is not reported.
               _stmt.executeUpdateDelete();
               MessageDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               MessageDaoImpl.this.__db.endTransaction();
               MessageDaoImpl.this.__preparedStmtOfSetIdByToken.release(_stmt);
            }
         }
      }, $completion);
   }
}
