/*
 * Drives MainActivity's sender list. Senders are stored through CaptureTest.capture or handed
 * straight to MainActivity.showMessages, and notification access is set through TestSupport before
 * the activity is built. shownList waits until both the adapter's item count and the
 * RecyclerView's laid-out children reach the expected row count. Deletion is driven in two ways:
 * through the ItemTouchHelper callback the list carries, and through the delete dialog. Both the
 * adapter and the senders read back from TestSupport.users are checked.
 */
package com.example.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.entity.UserEntity;
import app.ui.adapters.MessageAdapter;
import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Job 3 (the main list of senders) and job 6 (deleting a sender from it). */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    @Test
    public void listsSendersNewestFirstWithTextTimeAndPicture() {
        // Alice is captured before Bob, so newest first puts Bob in row 0 and Alice in row 1.
        CaptureTest.capture("Alice", "Hi", "Bob", "Hey there");
        TestSupport.setNotificationAccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = shownList(main, 2);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_warning_msg).getVisibility());
        View bob = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob", text(bob, R.id.tv_msg_sender));
        assertEquals("Hey there", text(bob, R.id.tv_message));
        // The row's time text must equal Bob's stored msgTime string exactly.
        String storedTime = TestSupport.users().stream().filter(u -> u.msgSenderName.equals("Bob")).findFirst().get().msgTime;
        assertEquals(storedTime, text(bob, R.id.tv_time));
        // Only checks that the picture is a BitmapDrawable, not which bitmap it holds.
        assertTrue(((ImageView) bob.findViewById(R.id.iv_sender_pic)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Alice", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_msg_sender));
    }

    @Test
    public void sendersWithEqualTimesStillSortNewestFirst() {
        MainActivity main = openMainList(0);
        // 32 senders, enough for the sort to merge runs, with times of 0, 1 or 2 ms.
        String times = "01102121111110012002221222120211";
        List<UserEntity> users = new ArrayList<>();
        for (int i = 0; i < times.length(); i++) {
            // charAt(i) - '0' turns a digit into its value, e.g. '2' becomes 2 ms; names are "s"
            // plus the index, so senders with equal times stay distinct.
            users.add(new UserEntity("s" + i, "Hi", "", new byte[0], false, false, times.charAt(i) - '0'));
        }
        // The loop below reads users itself, so the order it checks is the one showMessages leaves
        // in the list it was passed.
        MainActivity.showMessages(main, users);
        for (int i = 1; i < users.size(); i++) {
            // >= lets equal neighbours pass; only an older sender placed before a newer one fails.
            assertTrue(users.get(i - 1).msgTimeInMillis >= users.get(i).msgTimeInMillis);
        }
    }

    @Test
    public void showsWarningWhenNoSendersAreStored() {
        TestSupport.setNotificationAccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownList(main, 0);

        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_warning_msg).getVisibility());
    }

    @Test
    public void hidesListAndAsksForAccessWithoutNotificationAccess() {
        TestSupport.setNotificationAccess(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.GONE, main.findViewById(R.id.rv_message_list).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only part of the message is matched, so the rest of the dialog text may change.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Notification Service Permission"));
    }

    @Test
    public void leftSwipeDeletesSenderWhenSnackbarCloses() throws Exception {
        CaptureTest.capture("Alice", "Hi", "Bob", "Hey");
        MainActivity main = openMainList(2);
        RecyclerView list = main.findViewById(R.id.rv_message_list);

        swipe(list, 0);

        // The row leaves the adapter at once; the stored senders are checked only after the
        // snackbar has gone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(find(main.getWindow().getDecorView(), "UNDO"));
        // Five seconds of main-looper time lets the snackbar time out by itself, and the test then
        // waits for Alice to be the only stored sender.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, find(main.getWindow().getDecorView(), "UNDO"));
        TestSupport.waitFor(() -> senders().equals(List.of("Alice")));
        assertEquals("Alice", text(shownList(main, 1).findViewHolderForAdapterPosition(0).itemView, R.id.tv_msg_sender));
    }

    @Test
    public void undoPutsSwipedSenderBackAndKeepsIt() throws Exception {
        CaptureTest.capture("Alice", "Hi", "Bob", "Hey");
        MainActivity main = openMainList(2);
        RecyclerView list = main.findViewById(R.id.rv_message_list);

        swipe(list, 0);
        // UNDO is clicked while the snackbar is still shown; the 5 s idle that follows lets it
        // close, and both senders must still be stored.
        find(main.getWindow().getDecorView(), "UNDO").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CaptureTest.settle();

        assertEquals(2, list.getAdapter().getItemCount());
        // Bob is back in row 0, the row he was swiped from.
        assertEquals("Bob", ((MessageAdapter) list.getAdapter()).messages.get(0).msgSenderName);
        assertEquals(2, TestSupport.users().size());
    }

    @Test
    public void deleteDialogYesDeletesSender() {
        CaptureTest.capture("Alice", "Hi", "Bob", "Hey");
        MainActivity main = openMainList(2);
        UserEntity bob = MainActivity.getAdapter(main).messages.get(0);

        // The call is given Bob's entity and the action name; the latest alert dialog afterwards
        // is the one whose positive button confirms the delete.
        main.invoke(bob, "delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestSupport.waitFor(() -> senders().equals(List.of("Alice")));
        shownList(main, 1);
    }

    // ---- helpers ----

    static MainActivity openMainList(int rows) {
        // Access is granted first so that the list is shown rather than the access dialog.
        TestSupport.setNotificationAccess(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownList(main, rows);
        return main;
    }

    /** Waits until the main list shows this many rows and returns it. */
    static RecyclerView shownList(MainActivity main, int rows) {
        RecyclerView list = main.findViewById(R.id.rv_message_list);
        // Both counts are needed: the adapter can hold the rows before layout has added their
        // views, and callers look up holders that must already be laid out.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() == rows);
        return list;
    }

    /** Swipes a row left as ItemTouchHelper does: through the callback the app attached. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // attachToRecyclerView adds the ItemTouchHelper as an item decoration; here it is expected
        // at index 0.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The callback is private to ItemTouchHelper, so reflection reads mCallback.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Checks that the row allows only a left swipe and no drag before the swipe is faked.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT), callback.getMovementFlags(list, holder));
        callback.onSwiped(holder, ItemTouchHelper.LEFT);
        // Runs main-looper work the swipe queued before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> senders() {
        return TestSupport.users().stream().map(u -> u.msgSenderName).collect(Collectors.toList());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shown view whose text is this, or null. */
    static View find(View view, String text) {
        // contentEquals compares characters whatever the CharSequence type, and isShown needs the
        // view and all its parents visible and attached, so an UNDO that is no longer on screen
        // does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Searches depth first in child order; the first match is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
