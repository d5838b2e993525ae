/*
 * Runs a prepared query once and maps its rows to PostEntity objects in a List, in cursor order.
 * Unlike the readers that hold the query until finalize, this one releases the query in the same
 * finally block that closes the cursor. An instance must therefore be called only once.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.cache.entity.PostEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class GetPostsCursorCallable implements Callable {
  public final CacheDaoImpl __db;

  public final RoomSQLiteQuery _statement;

  public GetPostsCursorCallable(final CacheDaoImpl __db,
      final RoomSQLiteQuery _statement) {
    this.__db = __db;
    this._statement = _statement;
  }

  @Override
  public Object call() {
    // The cursor is used directly, not copied, and the run cannot be cancelled since no signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db.database, _statement, false, null);
    try {
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfMSGPACKAGENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgPackageName");
      final int _cursorIndexOfMSGSENDERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderName");
      final int _cursorIndexOfMSGSENDERTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderText");
      final int _cursorIndexOfMSGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
      final int _cursorIndexOfMSGSENDERIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderimage");
      final int _cursorIndexOfMSGISGROUP = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsGroup");
      final int _cursorIndexOfMSGGROUPNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgGroupName");
      // Capacity matches the row count, so 5 rows fill the list without it growing.
      final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostEntity _item;
        final String _tmpMSGPACKAGENAME;
        _tmpMSGPACKAGENAME = _cursor.getString(_cursorIndexOfMSGPACKAGENAME);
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
        // Nonzero means true, so the 1 written for true on insert reads back as true.
        _tmpMSGISGROUP = _tmp != 0;
        final String _tmpMSGGROUPNAME;
        _tmpMSGGROUPNAME = _cursor.getString(_cursorIndexOfMSGGROUPNAME);
        // postId is not a constructor argument; it is assigned from its own column right after the
        // item is made.
        _item = new PostEntity(_tmpMSGPACKAGENAME,_tmpMSGSENDERNAME,_tmpMSGSENDERTEXT,_tmpMSGTIME,_tmpMSGSENDERIMAGE,_tmpMSGISGROUP,_tmpMSGGROUPNAME);
        final int _tmpPostId;
        _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
        _item.postId = _tmpPostId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release runs after close, on success or error, handing the query back to Room's pool.
      _statement.release();
    }
  }
}
