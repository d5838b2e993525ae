/*
 * Robolectric tests of ChattingListActivity: messages go in through CaptureTest.capture or post,
 * and the chat is opened either by tapping a MainActivity row or from a hand-built intent with
 * userName and isGroup extras. The checks read the rendered rows or the posts table. shownChat is
 * the sync point before any row is read, since it waits until the adapter and the laid-out
 * children both reach the expected count.
 */
package com.example.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.entity.PostEntity;
import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.ChattingListActivity;
import com.example.delete.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Job 4 (a chat opened from the main list) and job 5 (clearing a chat). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    @Test
    public void tappingSenderOpensTheirChatWhichFollowsNewMessages() {
        // Three captures from two senders: Alice's chat gets her two messages, oldest first, and
        // the main list shows two rows.
        CaptureTest.capture("Alice", "Hi", "Bob", "Hey", "Alice", "Still there?");
        ChattingListActivity chat = openChatFromMainList("Alice", 2);
        RecyclerView list = shownChat(chat, 2);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hi", MainListTest.text(first, R.id.tvMsg));
        // The time reads like "09.05 PM": two digits, a dot, two digits, then AM or PM.
        assertTrue(MainListTest.text(first, R.id.tvTime).matches("\\d\\d\\.\\d\\d (AM|PM)"));
        // A one-to-one chat hides the member label.
        assertEquals(View.GONE, first.findViewById(R.id.tvGroupUserName).getVisibility());
        assertEquals("Still there?", MainListTest.text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tvMsg));

        // Posted after the chat is open and without a wait; the list reaching three rows shows the
        // screen follows the table.
        CaptureTest.post("com.whatsapp", "Alice", "Hello again", true);
        list = shownChat(chat, 3);
        assertEquals("Hello again", MainListTest.text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tvMsg));
    }

    @Test
    public void groupChatShowsEachMessageWithItsMember() {
        // Alice's private note is its own chat, so the Family chat holds two rows, each labelled
        // with the member from its "Family: member" title.
        CaptureTest.capture("Family: Alice", "Hi all", "Alice", "Private note", "Family: Bob", "Hello");
        ChattingListActivity chat = openChatFromMainList("Family", 2);
        RecyclerView list = shownChat(chat, 2);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hi all", MainListTest.text(first, R.id.tvMsg));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvGroupUserName).getVisibility());
        assertEquals("Alice", MainListTest.text(first, R.id.tvGroupUserName).trim());
        assertEquals("Bob", MainListTest.text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tvGroupUserName).trim());
    }

    @Test
    public void clearingChatWithYesRemovesItsMessages() {
        CaptureTest.capture("Alice", "Hi", "Family: Alice", "Hi all", "Bob", "Hey");
        // Clearing Alice's own chat deletes only "Hi"; her "Hi all" in Family stays, as does Bob's
        // "Hey".
        ChattingListActivity chat = openChat("Alice", false, 1);

        shadowOf(chat).clickMenuItem(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        shownChat(chat, 0);
        assertEquals(List.of("Hi all", "Hey"), texts(TestSupport.posts()));
    }

    @Test
    public void clearingGroupChatRemovesTheGroupsMessages() {
        CaptureTest.capture("Family: Alice", "Hi all", "Alice", "Hi", "Family: Bob", "Hello");
        // Clearing the group deletes both Family posts and leaves Alice's private "Hi".
        ChattingListActivity chat = openChat("Family", true, 2);

        shadowOf(chat).clickMenuItem(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        shownChat(chat, 0);
        assertEquals(List.of("Hi"), texts(TestSupport.posts()));
    }

    @Test
    public void answeringNoClosesChatAndKeepsMessages() {
        CaptureTest.capture("Alice", "Hi");
        ChattingListActivity chat = openChat("Alice", false, 1);

        shadowOf(chat).clickMenuItem(R.id.delete);
        // The negative button finishes the screen; settle leaves room for a late delete before the
        // count is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        CaptureTest.settle();

        assertTrue(chat.isFinishing());
        assertEquals(1, TestSupport.posts().size());
    }

    // ---- helpers ----

    /** Taps the sender's row on the main list and opens the screen it starts. */
    private static ChattingListActivity openChatFromMainList(String sender, int rows) {
        MainActivity main = MainListTest.openMainList(rows);
        RecyclerView senders = main.findViewById(R.id.rv_message_list);
        for (int i = 0; i < senders.getAdapter().getItemCount(); i++) {
            View row = senders.findViewHolderForAdapterPosition(i).itemView;
            if (MainListTest.text(row, R.id.tv_msg_sender).equals(sender)) {
                row.performClick();
            }
        }
        // The intent the main list started is replayed as is, so the chat receives the same extras
        // the app sent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChattingListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChattingListActivity.class, next).setup().get();
    }

    private static ChattingListActivity openChat(String name, boolean isGroup, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingListActivity.class)
                .putExtra("userName", name).putExtra("isGroup", isGroup);
        ChattingListActivity chat = Robolectric.buildActivity(ChattingListActivity.class, intent).setup().get();
        shownChat(chat, rows);
        return chat;
    }

    /** Waits until the chat shows this many rows and returns its list. */
    private static RecyclerView shownChat(ChattingListActivity chat, int rows) {
        RecyclerView list = chat.findViewById(R.id.rvChatList);
        // The child count must match as well, because findViewHolderForAdapterPosition returns
        // null for rows not yet laid out; with rows 0 this waits for an empty list.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() == rows);
        return list;
    }

    private static List<String> texts(List<PostEntity> posts) {
        return posts.stream().map(p -> p.msgSenderText).collect(Collectors.toList());
    }
}
