package com.example.delete.storage.database;

import app.cache.dao.CacheDao;

import java.util.List;

/**
 * Room database implementation that also holds the cached DAO field.
 */
public final class FontDatabase_Impl extends FontDatabase {

    /**
     * Volatile so that a DAO assigned on one thread is seen by readers on other threads.
     */
    public volatile CacheDao _postDao;

    /**
     * Gives access to the callbacks registered on the database.
     */
    public static List getCallbacks(FontDatabase_Impl impl) {
        // Exposes the protected callback list of the given database instance to callers outside
        // the class.
        return impl.mCallbacks;
    }
}
