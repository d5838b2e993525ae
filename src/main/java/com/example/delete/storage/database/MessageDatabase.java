/*
 * Room database base type that exposes a CacheDao and a static shared instance field.
 */
package com.example.delete.storage.database;

import androidx.room.RoomDatabase;

import app.cache.dao.CacheDao;

public abstract class MessageDatabase extends RoomDatabase {
    public static MessageDatabase INSTANCE;

    public abstract CacheDao getCacheDao();
}
