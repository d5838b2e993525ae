package com.example.delete;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.cache.dao.CacheDaoImpl;
import app.cache.dao.GetPostsReleasingCallable;
import app.cache.dao.GetUsersReleasingCallable;
import app.cache.entity.PostEntity;
import app.cache.entity.UserEntity;
import app.util.AppConfig;
import com.example.delete.storage.database.MessageDatabase;
import com.example.delete.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a fresh start of the app's static state, waiting for its background work,
 * and reads of its database through its own DAO callables.
 */
public final class TestSupport {

    /**
     * A fresh database and the static state as at a first start (statics outlive a test here). The
     * ViewModel factory keeps the Application of the test that first asked for it, and so would
     * build the database in that test's data directory.
     */
    public static void resetApp() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        if (MessageDatabase.INSTANCE != null) {
            // Closed before deleteDatabase so the file is not still open when removed.
            MessageDatabase.INSTANCE.close();
            MessageDatabase.INSTANCE = null;
        }
        // The name must match the one the app opens, or the old data stays.
        RuntimeEnvironment.getApplication().deleteDatabase("whatsdelete.db");
        AppConfig.enabled = false;
        MainActivity.themeConfig.set(0);
    }

    /** Runs the main looper until the condition holds; Room and Dispatchers.IO work on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each pass runs main-thread callbacks that background work has posted, which the
            // condition may wait on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                // Gives the background threads time between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lists this app among the enabled notification listeners, or none. */
    public static void setNotificationAccess(boolean granted) {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                granted ? context.getPackageName() + "/com.example.delete.service.NotificationService" : null);
    }

    @SuppressWarnings("unchecked")
    public static List<UserEntity> users() {
        return (List<UserEntity>) offMain(new GetUsersReleasingCallable(dao(), RoomSQLiteQuery.acquire("SELECT * FROM UserEntity", 0)));
    }

    @SuppressWarnings("unchecked")
    public static List<PostEntity> posts() {
        return (List<PostEntity>) offMain(new GetPostsReleasingCallable(dao(), RoomSQLiteQuery.acquire("SELECT * FROM PostEntity", 0)));
    }

    /** The DAO of the database the app opened (its StorageViewModel builds it). */
    public static CacheDaoImpl dao() {
        // Valid only after the app has built the database. Before that, INSTANCE is null and this
        // throws.
        return (CacheDaoImpl) MessageDatabase.INSTANCE.getCacheDao();
    }

    /** Room refuses queries on the main thread, which the tests run on. */
    public static Object offMain(Callable<?> callable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // A failing query comes back wrapped in ExecutionException and fails the test as an
            // AssertionError.
            return executor.submit(callable).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            // Each call's thread ends here, so none outlive the test.
            executor.shutdown();
        }
    }
}
