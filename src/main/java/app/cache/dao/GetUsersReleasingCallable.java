/*
 * Reads UserEntity rows from a supplied query once, mapping all seven columns by name into the
 * constructor and returning a List in cursor order. Cursor and query are both released in the
 * finally block, so the instance cannot serve a second call().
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
public class GetUsersReleasingCallable implements Callable {
  public final CacheDaoImpl __db;

  public final RoomSQLiteQuery _statement;

  public GetUsersReleasingCallable(final CacheDaoImpl __db,
      final RoomSQLiteQuery _statement) {
    this.__db = __db;
    this._statement = _statement;
  }

  @Override
  public Object call() {
    // Query runs on __db.database without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db.database, _statement, false, null);
    try {
      // Indexes are resolved once per run; if any of these names is absent from the result, the
      // lookup throws and the finally block still releases everything.
      final int _cursorIndexOfMSGSENDERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderName");
      final int _cursorIndexOfMSGSENDERTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderText");
      final int _cursorIndexOfMSGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
      final int _cursorIndexOfMSGSENDERIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderimage");
      final int _cursorIndexOfMSGISGROUP = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsGroup");
      final int _cursorIndexOfMSGLOCKED = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocked");
      final int _cursorIndexOfMSGTIMEINMILLIS = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTimeInMillis");
      // Capacity is the row count, so 4 users need no resize.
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
        _tmpMSGISGROUP = _tmp != 0;
        final boolean _tmpMSGLOCKED;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMSGLOCKED);
        // 0 gives false; 1, as written for true, or any other nonzero value gives true.
        _tmpMSGLOCKED = _tmp_1 != 0;
        final long _tmpMSGTIMEINMILLIS;
        // The long read keeps the millisecond value whole.
        _tmpMSGTIMEINMILLIS = _cursor.getLong(_cursorIndexOfMSGTIMEINMILLIS);
        _item = new UserEntity(_tmpMSGSENDERNAME,_tmpMSGSENDERTEXT,_tmpMSGTIME,_tmpMSGSENDERIMAGE,_tmpMSGISGROUP,_tmpMSGLOCKED,_tmpMSGTIMEINMILLIS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release follows close, so the query goes back to Room's pool after the cursor is done with
      // it.
      _statement.release();
    }
  }
}
