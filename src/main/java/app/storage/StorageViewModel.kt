/*
 * An Android ViewModel that opens a Room database once into a shared static holder, wraps its DAO
 * in a StorageRepository and exposes posts and user groups as LiveData. Writes and deletes run as
 * coroutines in viewModelScope. insertUser looks up stored rows for the sender first and updates
 * the row instead of inserting when one exists. Posts refresh only when getAllPost is called,
 * while groups is taken from the repository once at construction.
 */
package app.storage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.cache.entity.PostEntity
import app.cache.entity.UserEntity
import com.example.delete.storage.database.MessageDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class StorageViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Assigned last in init; coroutineContext reads it, so this scope cannot be used before
     * construction finishes.
     */
    private lateinit var job: Job

    internal val posts = MutableLiveData<List<PostEntity>>()
    internal val groups: LiveData<List<UserEntity>>

    @JvmField val repository: StorageRepository

    init {

        // Builds the database only while the shared holder is empty;
        // fallbackToDestructiveMigration makes Room drop stored data on a schema version mismatch
        // instead of failing.
        if (MessageDatabase.INSTANCE ==null) {
            synchronized(MessageDatabase::class) {
                MessageDatabase.INSTANCE =
                    Room.databaseBuilder(application.applicationContext, MessageDatabase::class.java, "whatsdelete.db")
                        .fallbackToDestructiveMigration()
                        .build()
            }
        }


        repository = StorageRepository(MessageDatabase.INSTANCE!!.getCacheDao())
        groups = repository.groups
        job = Job()
    }

    fun deleteUserGroup(name: String) = viewModelScope.launch {
        repository.deleteUser(name)
    }
    fun deleteUserGroupChats(name: String, isgroup: Boolean) = viewModelScope.launch {
        // The flag chooses whether the name matches a group or a single sender.
        if (isgroup) {
            repository.deletePostsByGroup(name)
        } else {
            repository.deletePostsBySender(name)
        }
    }
    fun insertPost(post: PostEntity) = viewModelScope.launch {
        repository.insertPost(post)
    }
    internal fun insertUser(user: UserEntity) = viewModelScope.launch {
        // Look up existing entries for this sender off the main thread
        val deferred = async(Dispatchers.IO + job) {
            repository.getUsersBySender(user.msgSenderName)
        }
        val users = deferred.await()
        if (users.isNotEmpty()) {
            // Keep the stored flag of the existing entry, refresh the rest
            repository.updateUser(user.msgSenderText, user.msgTime, users[0].msgLocked, user.msgTimeInMillis, user.msgSenderName)
        } else {
            repository.insertUser(user)
        }
    }
    fun getAllPost() = viewModelScope.launch {
        // viewModelScope runs on the main thread, so assigning value directly is allowed here.
        posts.value = repository.posts()
    }

}
