/*
 * Writes status files with chosen modification times under Robolectric's external storage, both in
 * a statuses folder and in Pictures/Status Downloader, and drives the status screens over them.
 * RecentStatusActivity's pager holds three tabs: recent images, recent videos and saved. Tapping a
 * tile starts a details activity whose pager moves with left and right tap areas. Tests call
 * finishAsyncTasks after loading the saved tab, saving and deleting, and call idle to advance the
 * main looper one second. Results are read from adapters, fragment fields, the next started
 * intent, the latest toast and the files themselves.
 */
package com.example.delete;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.model.RecentStatusItem;
import app.model.SavedStatus;
import app.status.video.RecentStatusDetailsFragment;
import app.status.video.RecentStatusFragment;
import app.status.video.SavedStatusFragment;
import app.status.video.StatusDetailsFragment;
import app.status.video.VideoStatusFragment;
import app.ui.adapters.RecentStatusAdapter;
import app.ui.adapters.SavedStatusAdapter;
import app.util.StatusFileUtils;
import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;
import com.example.delete.ui.status.RecentStatusActivity;
import com.example.delete.ui.status.RecentStatusDetailsActivity;
import com.example.delete.ui.status.SavedStatusDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The status saver: the main menu's status item, the recent and saved tabs, the details pages and
 * their save, delete and share actions, over files made under Robolectric's external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * One hour in milliseconds, the unit in which file ages are given.
     */
    private static final long HOUR = 3_600_000L;

    @Before
    public void setUp() {
        TestSupport.resetApp();
        // A static that outlives a test: the share guard is cleared by a delayed post the next test never runs.
        StatusFileUtils.sharing = false;
    }

    @Test
    public void statusMenuAsksForStoragePermissionsThenOpensTheStatusTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowMain = shadowOf(main);
        shadowMain.clickMenuItem(R.id.action_story);
        ShadowActivity.PermissionsRequest request = shadowMain.getLastRequestedPermission();
        // The menu asks for both storage permissions with request code 100.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // What starts is the system's permission request, not the status screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowMain.getNextStartedActivity().getAction());

        // Granting through the application shadow lets the second click skip the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowMain.clickMenuItem(R.id.action_story);
        Intent opened = shadowMain.getNextStartedActivity();
        assertEquals(RecentStatusActivity.class.getName(), opened.getComponent().getClassName());

        RecentStatusActivity statuses = Robolectric.buildActivity(RecentStatusActivity.class, opened).setup().get();
        // Both recent tabs use statusType 5, the same value loadStatuses takes to list unsaved
        // recent statuses; the saved tab uses another value.
        assertEquals(5, this.<RecentStatusFragment>tab(statuses, 0).statusType);
        assertEquals(5, this.<VideoStatusFragment>tab(statuses, 1).statusType);
        assertNotEquals(5, this.<SavedStatusFragment>tab(statuses, 2).statusType);
    }

    @Test
    public void recentTabsListUnsavedStatusesOfTheLastDayNewestFirstAndSavedTabListsSavedFolder() {
        // Ages set the expected image order: newer.png (1 h) before older.jpg (5 h); stale.jpg (25
        // h) is over a day old, and kept.jpg is left out because a saved file of that name exists.
        status("older.jpg", 5 * HOUR);
        status("newer.png", 1 * HOUR);
        status("stale.jpg", 25 * HOUR);
        status("kept.jpg", 2 * HOUR);
        // Videos: clip2 (2 h) before clip1 (3 h). kept.mp4 is left out even though its saved copy
        // is 4 h old and the status 1 h, so matching is by name. stale.mp4 (30 h) is too old, and
        // notes.txt is neither image nor video.
        status("clip1.mp4", 3 * HOUR);
        status("clip2.mp4", 2 * HOUR);
        status("kept.mp4", 1 * HOUR);
        status("stale.mp4", 30 * HOUR);
        status("notes.txt", HOUR);
        // The saved tab has no age limit: old.png at 48 h is listed, while readme.txt is not.
        saved("kept.jpg", 2 * HOUR);
        saved("kept.mp4", 4 * HOUR);
        saved("old.png", 48 * HOUR);
        saved("readme.txt", HOUR);

        RecentStatusActivity activity = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        assertEquals(List.of("newer.png", "older.jpg"), shown(this.<RecentStatusFragment>tab(activity, 0).recyclerView));
        assertEquals(List.of("clip2.mp4", "clip1.mp4"), shown(this.<VideoStatusFragment>tab(activity, 1).recyclerView));
        SavedStatusFragment saved = tab(activity, 2);
        finishAsyncTasks();
        // Saved files are listed newest first by modification time: kept.jpg at 2 h, kept.mp4 at 4
        // h, old.png at 48 h.
        assertEquals(List.of("kept.jpg", "kept.mp4", "old.png"), shown(saved.recyclerView));
        // type is 1 for the image and 2 for the video.
        assertEquals(1, saved.mediaList.get(0).type);
        assertEquals(2, saved.mediaList.get(1).type);

        // Statuses that arrive later show after pulling either recent list down.
        status("newest.jpg", 0);
        // Age 0 makes both files the newest, so after a refresh each comes first in its list.
        status("newest.mp4", 0);
        RecentStatusFragment images = tab(activity, 0);
        pullToRefresh(images.swipeRefresh);
        // The reload is flushed before the spinner and the list are checked.
        finishAsyncTasks();
        assertFalse(images.swipeRefresh.isRefreshing());
        assertEquals(List.of("newest.jpg", "newer.png", "older.jpg"), shown(images.recyclerView));
        VideoStatusFragment videos = tab(activity, 1);
        pullToRefresh(videos.swipeRefreshLayout);
        finishAsyncTasks();
        assertFalse(videos.swipeRefreshLayout.isRefreshing());
        assertEquals(List.of("newest.mp4", "clip2.mp4", "clip1.mp4"), shown(videos.recyclerView));
    }

    @Test
    public void tappingTilesOpensDetailsWhoseTapAreasPageAndWhoseVideoPlaysWhileShown() {
        // a.mp4 is newer (1 h against 2 h), so it is tile 0.
        File a = status("a.mp4", 1 * HOUR);
        status("b.mp4", 2 * HOUR);
        RecentStatusActivity statuses = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        VideoStatusFragment videos = tab(statuses, 1);
        Intent intent = tapTile(statuses, videos.recyclerView, 0);
        assertEquals(RecentStatusDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the tapped position and the tab's statusType.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals(5, intent.getIntExtra("status", -1));

        RecentStatusDetailsActivity details = Robolectric.buildActivity(RecentStatusDetailsActivity.class, intent).setup().get();
        idle();
        RecentStatusDetailsFragment first = page(details, 0);
        // The page at the start position plays its video, which was set from the file's URI.
        assertTrue(playing(first.videoView));
        assertEquals(Uri.fromFile(a).toString(), shadowOf(first.videoView).getVideoURIString());

        // The right tap area moves to the next page, and the previous page's video pauses.
        first.rightClickView.performClick();
        idle();
        assertEquals(1, details.pager.getCurrentItem());
        RecentStatusDetailsFragment second = page(details, 1);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(first.videoView).getCurrentVideoState());
        assertTrue(playing(second.videoView));
        // With two statuses, a right tap on the last page stays at 1.
        second.rightClickView.performClick();
        idle();
        assertEquals(1, details.pager.getCurrentItem());
        second.leftClickView.performClick();
        idle();
        assertEquals(0, details.pager.getCurrentItem());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(second.videoView).getCurrentVideoState());
    }

    @Test
    public void savedTileAfterAnAdRowOpensSavedDetailsAtThatItem() {
        for (int i = 1; i <= 17; i++) {
            // p1 to p17, where p i is i hours old, so p1 is the newest and p7, the only video, is
            // seventh.
            saved(i == 7 ? "p7.mp4" : "p" + i + ".jpg", i * HOUR);
        }
        RecentStatusActivity statuses = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        SavedStatusFragment saved = tab(statuses, 2);
        finishAsyncTasks();
        // Rows 0-5 are the six newest, row 6 an ad, row 7 the seventh.
        Intent intent = tapTile(statuses, saved.recyclerView, 7);
        assertEquals(SavedStatusDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent's position counts statuses only: row 7 minus the ad at row 6 gives 6.
        assertEquals(6, intent.getIntExtra("position", -1));

        SavedStatusDetailsActivity details = Robolectric.buildActivity(SavedStatusDetailsActivity.class, intent).setup().get();
        idle();
        // The details pager holds only statuses, so page 6 is p7.mp4.
        StatusDetailsFragment page = page(details, 6);
        assertEquals("p7.mp4", page.model.name);
        assertTrue(playing(page.videoView));
        page.leftClickView.performClick();
        idle();
        assertEquals(5, details.pager.getCurrentItem());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(page.videoView).getCurrentVideoState());
        StatusDetailsFragment previous = page(details, 5);
        previous.rightClickView.performClick();
        idle();
        assertEquals(6, details.pager.getCurrentItem());

        // Rows 12 and 18 are ads too; the last row, 19, is the oldest of the 17.
        assertEquals(20, saved.recyclerView.getAdapter().getItemCount());
        // 17 statuses plus ads at rows 6, 12 and 18 make 20 rows; row 19 minus three ads is
        // position 16, which is p17.jpg.
        assertEquals(16, tapTile(statuses, saved.recyclerView, 19).getIntExtra("position", -1));
    }

    @Test
    public void statusesStillListWhenTheSavedFolderCannotBeMade() throws IOException {
        // A file named Pictures keeps Pictures/Status Downloader from being created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures").createNewFile());
        status("photo.jpg", 2 * HOUR);
        status("clip.mp4", HOUR);

        RecentStatusActivity statuses = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        assertEquals(List.of("photo.jpg"), shown(this.<RecentStatusFragment>tab(statuses, 0).recyclerView));
        assertEquals(List.of("clip.mp4"), shown(this.<VideoStatusFragment>tab(statuses, 1).recyclerView));
        SavedStatusFragment saved = tab(statuses, 2);
        finishAsyncTasks();
        // The saved tab shows an empty list.
        assertEquals(List.of(), shown(saved.recyclerView));
        ArrayList<SavedStatus> recent = new ArrayList<>();
        StatusFileUtils.loadStatuses(5, recent);
        // loadStatuses(5) still returns both statuses, the image and the video, since no saved
        // copy can exist.
        assertEquals(2, recent.size());
    }

    @Test
    public void savedLoaderOfType5ListsRecentStatusesNotSavedYet() {
        status("new.jpg", HOUR);
        status("kept.jpg", 2 * HOUR);
        saved("kept.jpg", 2 * HOUR);
        ArrayList<SavedStatus> recent = new ArrayList<>();
        // loadStatuses fills the list it is given; kept.jpg is dropped because a saved copy of
        // that name exists.
        StatusFileUtils.loadStatuses(5, recent);
        assertEquals(1, recent.size());
        assertEquals("new.jpg", recent.get(0).name);
    }

    @Test
    public void savingRecentStatusCopiesItToSavedFolderAndRecentListsLeaveItOut() {
        File photo = status("photo.jpg", HOUR);
        RecentStatusActivity statuses = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        Intent intent = tapTile(statuses, this.<RecentStatusFragment>tab(statuses, 0).recyclerView, 0);
        RecentStatusDetailsActivity details = Robolectric.buildActivity(RecentStatusDetailsActivity.class, intent).setup().get();

        // The save is flushed with finishAsyncTasks before its toast and the copy are checked.
        shadowOf(details).clickMenuItem(R.id.action_save_status);
        finishAsyncTasks();
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        File copy = new File(Environment.getExternalStorageDirectory(), "Pictures/Status Downloader/photo.jpg");
        assertTrue(copy.isFile());
        // Equal length shows that the whole file was copied.
        assertEquals(photo.length(), copy.length());
        RecentStatusActivity reopened = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        // A newly built screen leaves the saved photo out of the recent tab.
        assertTrue(this.<RecentStatusFragment>tab(reopened, 0).mediaList.isEmpty());

        // A status gone from the statuses folder cannot be saved.
        assertTrue(photo.delete() && copy.delete());
        shadowOf(details).clickMenuItem(R.id.action_save_status);
        finishAsyncTasks();
        assertEquals("Failed to save", ShadowToast.getTextOfLatestToast());
        assertFalse(copy.exists());
    }

    @Test
    public void deletingSavedStatusRemovesItsFileAndGoesBack() {
        File clip = saved("clip.mp4", HOUR);
        RecentStatusActivity statuses = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        SavedStatusFragment saved = tab(statuses, 2);
        finishAsyncTasks();
        Intent intent = tapTile(statuses, saved.recyclerView, 0);
        SavedStatusDetailsActivity details = Robolectric.buildActivity(SavedStatusDetailsActivity.class, intent).setup().get();

        shadowOf(details).clickMenuItem(R.id.action_delete_status);
        finishAsyncTasks();
        assertEquals("Status deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(clip.exists());
        // After the delete, the details activity is finishing.
        assertTrue(details.isFinishing());
    }

    @Test
    public void sharingFromEitherDetailsScreenOffersTheFileThroughTheFileProvider() {
        File photo = status("photo.jpg", HOUR);
        File clip = saved("clip.mp4", HOUR);
        RecentStatusActivity statuses = Robolectric.buildActivity(RecentStatusActivity.class).setup().get();
        // The recent tile is tapped before the saved tab is shown and loaded.
        Intent recentIntent = tapTile(statuses, this.<RecentStatusFragment>tab(statuses, 0).recyclerView, 0);
        SavedStatusFragment saved = tab(statuses, 2);
        finishAsyncTasks();
        Intent savedIntent = tapTile(statuses, saved.recyclerView, 0);

        RecentStatusDetailsActivity recent = Robolectric.buildActivity(RecentStatusDetailsActivity.class, recentIntent).setup().get();
        shadowOf(recent).clickMenuItem(R.id.action_share_status);
        assertSharesFile(shadowOf(recent).getNextStartedActivity(), "image/*", photo);

        // A second share within a second is ignored (against double taps).
        idle();
        SavedStatusDetailsActivity savedDetails = Robolectric.buildActivity(SavedStatusDetailsActivity.class, savedIntent).setup().get();
        shadowOf(savedDetails).clickMenuItem(R.id.action_share_status);
        // The saved screen shares the saved file as a video.
        assertSharesFile(shadowOf(savedDetails).getNextStartedActivity(), "video/*", clip);
    }

    private static void assertSharesFile(Intent chooser, String type, File file) {
        // The share is wrapped in a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The provider's authority equals the package name.
        assertEquals("com.codepundit.whatsdeletedmessages", uri.getAuthority());
        // The provider resolves the URI back to the file.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // DISPLAY_NAME and SIZE must match the file's name and length.
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    // --- files ---

    private static File status(String name, long age) {
        // Recent statuses go in the statuses folder under external storage; saved ones go in
        // Pictures/Status Downloader.
        return file(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), name, age);
    }

    private static File saved(String name, long age) {
        return file(new File(Environment.getExternalStorageDirectory(), "Pictures/Status Downloader"), name, age);
    }

    /** A small real picture for .jpg/.png, a few bytes for anything else; changed {@code age} ms ago. */
    private static File file(File dir, String name, long age) {
        File file = new File(dir, name);
        // mkdirs comes before the stream is opened, because FileOutputStream cannot create missing
        // folders.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg") || name.endsWith(".png")) {
                // An 8 × 8 bitmap gives a real picture file; the quality 90 is ignored for PNG.
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(("status " + name).getBytes());
            }
        } catch (IOException e) {
            // An I/O error fails the test at once.
            throw new AssertionError(e);
        }
        // setLastModified returns false when it cannot set the time, which would upset the age
        // order the tests expect; an age of 2 * HOUR sets the time two hours before now.
        assertTrue(file.setLastModified(System.currentTimeMillis() - age));
        return file;
    }

    // --- screens ---

    private static void idle() {
        // Advances the main looper one second, running every post due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for the AsyncTasks started so far (they run one after another) and their onPostExecute. */
    private static void finishAsyncTasks() {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in queue order, so this countDown runs only
        // after every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        TestSupport.waitFor(() -> done.getCount() == 0);
        // onPostExecute is posted to the main looper, so it runs during this idle.
        idle();
    }

    /** Shows the tab and returns its fragment (FragmentStateAdapter tags it "f" + position). */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(RecentStatusActivity activity, int position) {
        ViewPager2 pager = activity.findViewById(R.id.status_pager);
        // false switches pages without smooth scrolling, and idle lets the pager create the
        // fragment.
        pager.setCurrentItem(position, false);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity activity, int position) {
        // The page is not switched here, so it must already have been created.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Taps the grid's tile at the position and returns the details screen it starts. */
    private static Intent tapTile(Activity activity, RecyclerView grid, int position) {
        // Scrolling first makes a holder exist at that position; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        grid.scrollToPosition(position);
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The media player has prepared the video the page set, and so its start takes effect. */
    private static boolean playing(VideoView videoView) {
        ShadowVideoView video = shadowOf(videoView);
        // onPrepared is called only when a listener is set and the video has not started, so a
        // repeated check does not prepare it twice.
        if (video.getOnPreparedListener() != null && video.getCurrentVideoState() != ShadowVideoView.START) {
            video.getOnPreparedListener().onPrepared(null);
        }
        return videoView.isPlaying();
    }

    /**
     * Pulls the list down. The gesture ends in an animation whose end calls the registered refresh
     * listener, and Robolectric's stand-in view animations never call it: call the listener itself.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        // mListener is private, so reflection reads it; this starts the refresh without moving the
        // spinner.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** The file names the grid's adapter shows. */
    private static List<String> shown(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Recent tabs use RecentStatusAdapter; any other adapter here is cast to
        // SavedStatusAdapter.
        if (grid.getAdapter() instanceof RecentStatusAdapter) {
            for (RecentStatusItem item : ((RecentStatusAdapter) grid.getAdapter()).statuses) {
                names.add(item.name);
            }
        } else {
            for (SavedStatus item : ((SavedStatusAdapter) grid.getAdapter()).statuses) {
                names.add(item.name);
            }
        }
        return names;
    }
}
