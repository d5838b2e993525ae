/*
 * Queries PostEntity rows with a query supplied at construction and returns them as a List,
 * mapping columns by name. The query is kept for the life of the object, so repeated calls reuse
 * it, and it is released only when finalize runs. Every call closes its cursor in a finally block,
 * so a failed mapping does not leave the cursor open.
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
public class GetPostsListCallable implements Callable {
  public final CacheDaoImpl __db;

  public final RoomSQLiteQuery _statement;

  public GetPostsListCallable(final CacheDaoImpl __db, final RoomSQLiteQuery _statement) {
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
    // Runs on __db.database directly, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db.database, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; if the query does not return one of
      // these eight names, the lookup throws and no list is built.
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfMSGPACKAGENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgPackageName");
      final int _cursorIndexOfMSGSENDERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderName");
      final int _cursorIndexOfMSGSENDERTEXT = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderText");
      final int _cursorIndexOfMSGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
      final int _cursorIndexOfMSGSENDERIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSenderimage");
      final int _cursorIndexOfMSGISGROUP = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsGroup");
      final int _cursorIndexOfMSGGROUPNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "msgGroupName");
      final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns an
      // empty list.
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
        // Reads 0 as false and anything else as true.
        _tmpMSGISGROUP = _tmp != 0;
        final String _tmpMSGGROUPNAME;
        _tmpMSGGROUPNAME = _cursor.getString(_cursorIndexOfMSGGROUPNAME);
        _item = new PostEntity(_tmpMSGPACKAGENAME,_tmpMSGSENDERNAME,_tmpMSGSENDERTEXT,_tmpMSGTIME,_tmpMSGSENDERIMAGE,_tmpMSGISGROUP,_tmpMSGGROUPNAME);
        final int _tmpPostId;
        // The id column is read with getInt, so it is kept as an int.
        _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
        _item.postId = _tmpPostId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
