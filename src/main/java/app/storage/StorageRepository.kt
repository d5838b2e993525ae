/*
 * Exposes the UserEntity table as LiveData built on the database's invalidation tracker, and turns
 * each write or read of UserEntity and PostEntity rows into a suspend function that calls the
 * matching DAO callable inside withContext(Dispatchers.IO). Callers suspend until that call
 * returns, and any exception it throws surfaces at the call site.
 */
package app.storage

import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import app.cache.dao.CacheDao
import app.cache.dao.CacheDaoImpl
import app.cache.dao.DeletePostsByGroupCallable
import app.cache.dao.DeletePostsBySenderCallable
import app.cache.dao.DeleteUserCallable
import app.cache.dao.GetPostsReleasingCallable
import app.cache.dao.GetUsersCallable
import app.cache.dao.GetUsersReleasingCallable
import app.cache.dao.InsertPostCallable
import app.cache.dao.InsertUserCallable
import app.cache.dao.UpdateUserCallable
import app.cache.entity.PostEntity
import app.cache.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the cache DAO's callables; each one runs on the IO dispatcher, since Room refuses queries on
 * the main thread.
 */
@Suppress("UNCHECKED_CAST")
class StorageRepository(@JvmField val postDao: CacheDao) {

    /**
     * Only the generated implementation carries the database and fits the callables, so a CacheDao
     * of any other class makes construction throw ClassCastException.
     */
    private val dao = postDao as CacheDaoImpl

    // Room re-runs the query whenever the UserEntity table is invalidated.
    val groups: LiveData<List<UserEntity>> = dao.database.invalidationTracker.createLiveData(arrayOf("UserEntity"), false,
            GetUsersCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM UserEntity", 0))) as LiveData<List<UserEntity>>

    suspend fun insertPost(post: PostEntity) {
        withContext(Dispatchers.IO) { InsertPostCallable(dao, post).call() }
    }

    suspend fun insertUser(user: UserEntity) {
        withContext(Dispatchers.IO) { InsertUserCallable(dao, user).call() }
    }

    /**
     * The arguments are passed straight on in this order, so swapping two of the String arguments
     * still compiles without complaint.
     */
    suspend fun updateUser(text: String, time: String, locked: Boolean, millis: Long, name: String) {
        withContext(Dispatchers.IO) { UpdateUserCallable(dao, text, time, locked, millis, name).call() }
    }

    suspend fun deleteUser(name: String) {
        withContext(Dispatchers.IO) { DeleteUserCallable(dao, name).call() }
    }

    suspend fun deletePostsByGroup(name: String) {
        withContext(Dispatchers.IO) { DeletePostsByGroupCallable(dao, name).call() }
    }

    suspend fun deletePostsBySender(name: String) {
        withContext(Dispatchers.IO) { DeletePostsBySenderCallable(dao, name).call() }
    }

    suspend fun getUsersBySender(name: String): List<UserEntity> = withContext(Dispatchers.IO) {
        // The second argument of acquire is the bind-argument count and must stay 1 while the SQL
        // has one ?; bindString indexes start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity WHERE msgSenderName=?", 1)
        query.bindString(1, name)
        GetUsersReleasingCallable(dao, query).call() as List<UserEntity>
    }

    /**
     * There is no WHERE or ORDER BY, so this returns every post in whatever order SQLite yields
     * them.
     */
    suspend fun posts(): List<PostEntity> = withContext(Dispatchers.IO) {
        GetPostsReleasingCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM PostEntity", 0)).call() as List<PostEntity>
    }
}
