/*
 * Runs a supplied query and builds a UserEntity for each row, returning them in a List in cursor
 * order. The query is held between calls and released only in finalize, so call() can run again on
 * the same object, while each run closes its own cursor. Unlike the post readers, every field goes
 * through the constructor, the millisecond time included.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.cache.entity.UserEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class GetUsersCallable implements Callable {
  public final CacheDaoImpl __db;

  public final RoomSQLiteQuery _statement;

  public GetUsersCallable(final CacheDaoImpl __db, final RoomSQLiteQuery _statement) {
    this.__db = __db;
    this._statement = _statement;
  }

  // The query is released when this callable is collected, not after each call.
  @Override
  public void finalize() {
    _statement.release();
  }

  @Override
  public Object call() {
    // No cursor copy and no cancellation signal are used.
    final Cursor _cursor = DBUtil.query(__db.database, _statement, false, null);
    try {
      // The seven column indexes are found by name once; a missing name throws before any row is
      // read.
      final int _cursorIndexOfMSGSENDERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderName");
      final int _cursorIndexOfMSGSENDERTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderText");
      final int _cursorIndexOfMSGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
      final int _cursorIndexOfMSGSENDERIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderimage");
      final int _cursorIndexOfMSGISGROUP = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsGroup");
      final int _cursorIndexOfMSGLOCKED = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocked");
      final int _cursorIndexOfMSGTIMEINMILLIS = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTimeInMillis");
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        final String _tmpMSGSENDERNAME;
        _tmpMSGSENDERNAME = _cursor.getString(_cursorIndexOfMSGSENDERNAME);
        final String _tmpMSGSENDERTEXT;
        _tmpMSGSENDERTEXT = _cursor.getString(_cursorIndexOfMSGSENDERTEXT);
        final String _tmpMSGTIME;
        _tmpMSGTIME = _cursor.getString(_cursorIndexOfMSGTIME);
        final byte[] _tmpMSGSENDERIMAGE;
        _tmpMSGSENDERIMAGE = _cursor.getBlob(_cursorIndexOfMSGSENDERIMAGE);
        final boolean _tmpMSGISGROUP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMSGISGROUP);
        // msgIsGroup here and msgLocked below are both stored as integers, and any nonzero value
        // reads as true.
        _tmpMSGISGROUP = _tmp != 0;
        final boolean _tmpMSGLOCKED;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMSGLOCKED);
        _tmpMSGLOCKED = _tmp_1 != 0;
        final long _tmpMSGTIMEINMILLIS;
        // Read with getLong, so the full 64-bit millisecond value written by the insert adapter
        // comes back unchanged.
        _tmpMSGTIMEINMILLIS = _cursor.getLong(_cursorIndexOfMSGTIMEINMILLIS);
        _item = new UserEntity(_tmpMSGSENDERNAME,_tmpMSGSENDERTEXT,_tmpMSGTIME,_tmpMSGSENDERIMAGE,_tmpMSGISGROUP,_tmpMSGLOCKED,_tmpMSGTIMEINMILLIS);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes on every path; the query stays open for later calls.
      _cursor.close();
    }
  }
}
