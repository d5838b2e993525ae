/*
 * Robolectric tests that hand built StatusBarNotifications straight to NotificationService and
 * read the Room tables back through TestSupport, plus static helpers that MainListTest and
 * ChatTest reuse. The tests set the capture switch, post, then poll with TestSupport.waitFor,
 * since rows may not exist yet when onNotificationPosted returns. The user table keeps one row per
 * chat holding its latest text; the post table keeps every message.
 */
package com.example.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.cache.entity.PostEntity;
import app.cache.entity.UserEntity;
import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.service.NotificationService;
import com.example.delete.storage.database.MessageDatabase;
import com.example.delete.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Job 1 (capture of WhatsApp notifications into the database) and job 2 (the deleted-message alert). */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    @Test
    public void capturesSenderAndMessageFromWhatsAppNotification() {
        switchCapture(true);
        post("com.whatsapp", "Alice", "Hello", true);
        waitForPosts(1);
        // The post count says nothing about the user row, so that row is awaited on its own.
        TestSupport.waitFor(() -> TestSupport.users().size() == 1);
        long firstMillis = TestSupport.users().get(0).msgTimeInMillis;
        // Moves the looper clock a second on, so the second message is stamped later than
        // firstMillis, as the assertion below requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        post("com.whatsapp", "Alice", "Are you there?", true);
        waitForPosts(2);

        // Waits on the text rather than a row count, because the second message updates Alice's
        // single user row instead of adding one.
        TestSupport.waitFor(() -> TestSupport.users().get(0).msgSenderText.equals("Are you there?"));
        List<UserEntity> users = TestSupport.users();
        assertEquals(1, users.size());
        UserEntity alice = users.get(0);
        assertEquals("Alice", alice.msgSenderName);
        assertFalse(alice.msgIsGroup);
        assertTrue(alice.msgTimeInMillis > firstMillis);
        assertTrue(alice.msgSenderimage.length > 0);
        List<PostEntity> posts = TestSupport.posts();
        assertEquals("Hello", posts.get(0).msgSenderText);
        assertEquals("Are you there?", posts.get(1).msgSenderText);
        assertEquals("Alice", posts.get(1).msgSenderName);
        assertEquals("com.whatsapp", posts.get(1).msgPackageName);
        assertFalse(posts.get(1).msgIsGroup);
    }

    @Test
    public void storesGroupTitleAsGroupMessage() {
        switchCapture(true);
        // This package is accepted too, and a "group: member" title is split so the user row is
        // named after the group while the post keeps the full title.
        post("com.whatsapp.w4b", "Family: Bob", "Dinner at 8", true);
        waitForPosts(1);
        TestSupport.waitFor(() -> TestSupport.users().size() == 1);

        UserEntity group = TestSupport.users().get(0);
        assertEquals("Family", group.msgSenderName);
        assertTrue(group.msgIsGroup);
        PostEntity post = TestSupport.posts().get(0);
        assertEquals("Family: Bob", post.msgSenderName);
        assertEquals("Family", post.msgGroupName);
        assertTrue(post.msgIsGroup);
        assertEquals("com.whatsapp.w4b", post.msgPackageName);
    }

    @Test
    public void summariesCallsMissingIconOtherAppsAndSwitchOffStoreNothing() {
        switchCapture(false);
        post("com.whatsapp", "Alice", "Hello", true);
        switchCapture(true);
        // Each of the six posts that follow must be dropped: an app-named summary, a message
        // count, two ringing calls, one without a large icon and one from another package.
        post("com.whatsapp", "WhatsApp", "3 new messages", true);
        post("com.whatsapp", "Alice", "5 messages from 2 chats", true);
        post("com.whatsapp", "Alice", "Incoming voice call, ringing", true);
        post("com.whatsapp", "Family: Alice", "Incoming group call, Ringing", true);
        post("com.whatsapp", "Alice", "Hello", false);
        post("com.example.other", "Alice", "Hello", true);
        // The one that counts comes last: once it is stored, the ones before have had their turn.
        post("com.whatsapp", "Marker", "stored", true);
        waitForPosts(1);
        // Gives any late write from the dropped posts time to land before the counts are checked.
        settle();

        assertEquals(1, TestSupport.posts().size());
        assertEquals("Marker", TestSupport.posts().get(0).msgSenderName);
        assertEquals(1, TestSupport.users().size());
    }

    @Test
    public void deletedMessageAlertOpensMainListNamingTheSender() {
        switchCapture(true);
        // With capture on, this text makes the service post its own alert, which the shadow
        // NotificationManager keeps under id 1.
        post("com.whatsapp", "Alice", "This message was deleted", true);

        Application app = RuntimeEnvironment.getApplication();
        Notification alert = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Message Deleted", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Alice"));
        // The alert's PendingIntent opens MainActivity and carries the sender's title in the
        // "Sender" extra, which the toast below repeats.
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Alice", open.getStringExtra("Sender"));

        TestSupport.setNotificationAccess(true);
        Robolectric.buildActivity(MainActivity.class, open).setup();
        assertEquals("Showing messages from Alice", ShadowToast.getTextOfLatestToast());
        // The notice itself is not kept as a message.
        assertTrue(TestSupport.posts().isEmpty());
    }

    // ---- shared with MainListTest and ChatTest ----

    /** The saved switch the service reads before handling anything. */
    static void switchCapture(boolean on) {
        // commit() rather than apply(), so the value is written before the service reads it; the
        // file name and key must match the ones the service uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("Notification_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("service_status", on).commit();
    }

    /** Posts a notification to the app's listener service, as the system does. */
    static void post(String pkg, String title, String text, boolean withIcon) {
        Application app = RuntimeEnvironment.getApplication();
        Notification.Builder builder = new Notification.Builder(app, "chats").setSmallIcon(R.drawable.logo);
        if (withIcon) {
            // Without withIcon the notification has no large icon at all, the case the capture
            // tests expect to be ignored.
            builder.setLargeIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
        Notification notification = builder.build();
        notification.extras.putString("android.title", title);
        notification.extras.putString("android.text", text);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 7, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    /** Captures messages through the service, one after another, each a second after the last. */
    static void capture(String... titlesAndTexts) {
        switchCapture(true);
        // Arguments come in title, text pairs; an odd count makes the last titlesAndTexts[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titlesAndTexts.length; i += 2) {
            int before = MessageDatabase.INSTANCE == null ? 0 : TestSupport.posts().size();
            post("com.whatsapp", titlesAndTexts[i], titlesAndTexts[i + 1], true);
            // Waits for exactly one more post, so every pair passed here must be one the service
            // stores.
            waitForPosts(before + 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static void waitForPosts(int count) {
        // INSTANCE is checked first, so posts() is queried only once the database exists; the
        // count must match exactly.
        TestSupport.waitFor(() -> MessageDatabase.INSTANCE != null && TestSupport.posts().size() == count);
    }

    /** Lets background work that may still be on its way finish, for checks that nothing happened. */
    static void settle() {
        // Polls through waitFor until System.currentTimeMillis is 300 ms past this point, which
        // gives pending work that window.
        long end = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }
}
