/*
 * Exercises the chat screen against the backend. Each test makes fresh users through Chats, logs
 * one in, opens ChatActivity on the other, and then drives views or feeds in simulated permission
 * and camera results. Rows are read back through Chats.between and Backend.rest. Checks on server
 * rows, or on state the screen fills in later, are written as Backend.waitUntil conditions, while
 * purely local view state is asserted at once. The static helpers near the end turn row queries
 * into counts and flags for those conditions.
 */
package com.garmelia.dalite.home.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.garmelia.dalite.Backend;
import com.garmelia.dalite.R;

import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void sentMessageReachesTheOtherUserAndTheirChats() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);

        chat.messageInput.setText("hi Bea");
        chat.findViewById(R.id.send).performClick();

        // One send should produce both a Message row and a ChatConversation row from sender to
        // recipient, and one item in the local list.
        Backend.waitUntil(() -> count("ChatConversation", me, her) == 1 && chat.messages.size() == 1);
        JSONObject message = Chats.between("Message", me, her).getJSONObject(0);
        assertEquals("hi Bea", message.getString("message"));
        // The new message is stored unread, and the conversation row below is unread as well.
        assertFalse(message.getBoolean("read"));
        JSONObject conversation = Chats.between("ChatConversation", me, her).getJSONObject(0);
        assertEquals("MESSAGE", conversation.getString("type"));
        assertEquals("CHAT", conversation.getString("messageType"));
        assertEquals("hi Bea", conversation.getString("text"));
        assertFalse(conversation.getBoolean("read"));
    }

    @Test
    public void sendIsEnabledByTextTheConversationIsReusedAndABlankMessageIsNotSent() throws Exception {
        String me = Chats.user("Ana", "female");
        String him = Chats.user("Carl", "male");
        // The later checks expect none of the him-to-me conversation rows to remain and exactly
        // one me-to-him row to exist, so the test expects this existing row to be taken over
        // rather than a second one being added.
        Chats.conversation(him, me, "MESSAGE", "MATCHED", null, true);
        Chats.logIn(me);
        ChatActivity chat = Chats.open(him);
        View send = chat.findViewById(R.id.send);
        // With an empty input the send button starts disabled, and typing enables it.
        assertFalse(send.isEnabled());

        chat.messageInput.setText("hello");
        assertTrue(send.isEnabled());
        send.performClick();
        // Right after a send the button is disabled again.
        assertFalse(send.isEnabled());
        Backend.waitUntil(() -> count("ChatConversation", me, him) == 1);
        // This input holds only spaces; the wait below expects exactly two messages after three
        // presses, so this press must add no row.
        chat.messageInput.setText("   ");
        chat.findViewById(R.id.send).performClick();
        chat.messageInput.setText("again");
        chat.findViewById(R.id.send).performClick();
        // Both the Message count and the conversation's messageCount field must reach 2 before the
        // rows are compared.
        Backend.waitUntil(() -> count("Message", me, him) == 2 && messageCount(me, him) == 2);

        JSONArray messages = Chats.between("Message", me, him);
        assertEquals("hello", messages.getJSONObject(0).getString("message"));
        assertEquals("again", messages.getJSONObject(1).getString("message"));
        assertEquals(0, count("ChatConversation", him, me));
        // The conversation's text follows the latest message, not the first one.
        assertEquals("again", Chats.between("ChatConversation", me, him).getJSONObject(0).getString("text"));
    }

    @Test
    public void openedChatShowsTheMessagesAndReadsThem() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        String messageId = Chats.message(her, me, "are you there?");
        // The recipient starts with an unread message and an unread conversation, both written as
        // the other user would write them.
        Chats.conversation(her, me, "MESSAGE", "CHAT", "are you there?", false);
        Chats.logIn(me);

        ChatActivity chat = Chats.open(her);

        Backend.waitUntil(() -> chat.messages.size() == 1);
        assertEquals("are you there?", chat.messages.get(0).getMessageText());
        assertEquals(View.VISIBLE, chat.recyclerView.getVisibility());
        assertEquals(View.GONE, chat.emptyView.getVisibility());
        // Opening the chat should mark both the message and its conversation as read.
        Backend.waitUntil(() -> read("Message", messageId) && conversationRead(her, me));
    }

    @Test
    public void emptyChatOffersToSayHello() throws Exception {
        String me = Chats.user("Ana", "female");
        String him = Chats.user("Carl", "male");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(him);
        Backend.waitUntil(() -> chat.emptyView.getVisibility() == View.VISIBLE);
        // The empty-state text is worded for a male recipient, matching the gender given to this
        // user.
        assertEquals("No messages yet. Send him a message!", chat.emptyText.getText().toString());

        chat.findViewById(R.id.say_hello).performClick();

        Backend.waitUntil(() -> count("Message", me, him) == 1 && chat.emptyView.getVisibility() == View.GONE);
        // The hello button sends the say_hello_message string resource as an ordinary message.
        assertEquals(chat.getString(R.string.say_hello_message), Chats.between("Message", me, him).getJSONObject(0).getString("message"));
    }

    @Test
    public void messagesArriveLiveAndTheirReadingShows() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);
        Backend.waitUntil(() -> chat.emptyView.getVisibility() == View.VISIBLE);
        Backend.subscribed(2);

        String hers = Chats.message(her, me, "live one");
        // A message the other user writes while the chat is open should appear in the list and be
        // marked read without any action.
        Backend.waitUntil(() -> chat.messages.size() == 1 && read("Message", hers));
        assertEquals("live one", chat.messages.get(0).getMessageText());

        chat.messageInput.setText("seen?");
        chat.findViewById(R.id.send).performClick();
        // The helper status reads the row at adapter position 0; it must first show message_sent
        // for the message just sent.
        Backend.waitUntil(() -> chat.messages.size() == 2 && chat.getString(R.string.message_sent).equals(status(chat)));
        // The test expects messages.get(0) to be that same newest message; marking it read on the
        // server should change its status to message_read.
        Backend.rest("PUT", "/classes/Message/" + chat.messages.get(0).getObjectId(), new JSONObject().put("read", true));
        Backend.waitUntil(() -> chat.getString(R.string.message_read).equals(status(chat)));
    }

    @Test
    public void otherUsersStatusFollowsTheirUpdates() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);
        // Online is shown at first because Chats.user sets privacyShowOnlineStatus to true.
        assertEquals(chat.getString(R.string.user_status_online), chat.userStatusText.getText().toString());

        Backend.subscribed(2);
        // Turning that flag off on the other user's row should switch the header to
        // user_status_private.
        Backend.rest("PUT", "/users/" + her, new JSONObject().put("privacyShowOnlineStatus", false));

        Backend.waitUntil(() -> chat.getString(R.string.user_status_private).equals(chat.userStatusText.getText().toString()));
    }

    @Test
    public void photoFromTheCameraIsSent() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ChatActivity chat = Chats.open(her);

        chat.attachButton.performClick();
        // The photo grid fills later, so the test waits for its first cell; clicking that cell is
        // expected to start the camera.
        Backend.waitUntil(() -> chat.photoRecycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, chat.attachLayout.getVisibility());
        chat.photoRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Four bytes are written to the camera's output path, so that the result handler finds a
        // non-empty file to upload.
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The same intent is returned with RESULT_OK, as the camera would return it.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // isUploading must be back to false, along with the conversation row existing, before the
        // rows are read.
        Backend.waitUntil(() -> count("ChatConversation", me, her) == 1 && !chat.isUploading);
        JSONObject message = Chats.between("Message", me, her).getJSONObject(0);
        assertTrue(message.getBoolean("isMessageFile"));
        // The message carries a Parse file object rather than text.
        assertEquals("File", message.getJSONObject("messageFile").getString("__type"));
        assertEquals("IMAGE", Chats.between("ChatConversation", me, her).getJSONObject(0).getString("messageType"));
        assertEquals(View.GONE, chat.attachLayout.getVisibility());
    }

    @Test
    public void refusedPhotosShowWhatIsMissing() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);

        chat.attachButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        // Three denials are passed, one for each permission in the request the attach button made.
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Backend.waitUntil(() -> chat.statusText.getVisibility() == View.VISIBLE);

        // With storage refused, the status line shows the storage message, the picker button is
        // offered and the photo grid is hidden.
        assertEquals(chat.getString(R.string.missing_per_whrite_storage), chat.statusText.getText().toString());
        assertEquals(View.VISIBLE, chat.photoPickerButton.getVisibility());
        assertEquals(View.GONE, chat.photoRecycler.getVisibility());
    }

    @Test
    public void callButtonsAskForMicrophoneAndCamera() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);

        chat.findViewById(R.id.video_call).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        // Only RECORD_AUDIO is checked by name, and three denials are passed for the request.
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals(chat.getString(R.string.msg_permission_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emojiButtonClosesThePhotoPanel() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);
        chat.attachButton.performClick();
        assertEquals(View.VISIBLE, chat.attachLayout.getVisibility());

        chat.findViewById(R.id.emoji).performClick();

        assertEquals(View.GONE, chat.attachLayout.getVisibility());
        // The emoji button closes the photo panel and also moves focus to the message input.
        assertTrue(chat.messageInput.hasFocus());
    }

    @Test
    public void theHeadersAndInputsButtonsShowOnTheWhiteScreen() throws Exception {
        Chats.logIn(Chats.user("Ana", "female"));
        ChatActivity chat = Chats.open(Chats.user("Bea", "female"));
        // Text is entered so that send is in its enabled state when its color is read.
        chat.messageInput.setText("hi");

        for (int id : new int[]{R.id.close, R.id.audio_call, R.id.video_call, R.id.more, R.id.emoji, R.id.send}) {
            // Each header and input control is cast to TextView, and its text color must have a
            // contrast ratio above 3:1 against white.
            assertTrue(ColorUtils.calculateContrast(((TextView) chat.findViewById(id)).getCurrentTextColor(), Color.WHITE) > 3);
        }
    }

    @Test
    public void moreSheetAddsThenRemovesTheFavourite() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);
        // The listener is awaited as the sign that the favourite state has loaded; the button
        // itself stays GONE, so the more sheet is the only way to toggle.
        Backend.waitUntil(chat.favoriteButton::hasOnClickListeners);
        assertEquals(View.GONE, chat.favoriteButton.getVisibility());

        chat.findViewById(R.id.more).performClick();
        // The same add_to_favorites view serves both actions, and only its label changes with the
        // state.
        TextView add = ShadowDialog.getLatestDialog().findViewById(R.id.add_to_favorites);
        assertEquals(chat.getString(R.string.add_to_favorites), add.getText().toString());
        add.performClick();
        // A favourite is a ChatConversation row of type FAVORITE, and the static
        // ChatActivity.isFavorite must agree with it.
        Backend.waitUntil(() -> favourites(me, her) == 1 && ChatActivity.isFavorite);

        chat.findViewById(R.id.more).performClick();
        TextView remove = ShadowDialog.getLatestDialog().findViewById(R.id.add_to_favorites);
        assertEquals(chat.getString(R.string.remove_from_favorites), remove.getText().toString());
        remove.performClick();
        // The static flag flips at once on click, while the row's removal is awaited.
        assertFalse(ChatActivity.isFavorite);
        Backend.waitUntil(() -> favourites(me, her) == 0);
    }

    @Test
    public void longPressRepliesToAMessageAndCancelLeavesReplyMode() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.message(her, me, "coffee?");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);
        Backend.waitUntil(() -> chat.recyclerView.findViewHolderForAdapterPosition(0) != null);

        // A long press on the first message opens the reply bar, and cancel closes it; the second
        // long press starts a real reply.
        chat.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, chat.replyLayout.getVisibility());
        chat.findViewById(R.id.reply_cancel).performClick();
        assertEquals(View.GONE, chat.replyLayout.getVisibility());

        chat.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        chat.messageInput.setText("yes!");
        chat.findViewById(R.id.send).performClick();
        Backend.waitUntil(() -> count("Message", me, her) == 1);
        // The sent message's reply field holds the quoted message text, and the reply bar closes
        // after sending.
        assertEquals("coffee?", Chats.between("Message", me, her).getJSONObject(0).getString("reply"));
        assertEquals(View.GONE, chat.replyLayout.getVisibility());
    }

    @Test
    public void closeLeavesTheChat() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);

        chat.findViewById(R.id.close).performClick();

        assertTrue(chat.isFinishing());
    }

    @Test
    public void automaticMessageFollowsTheFirstMessage() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Bea", "female");
        // The AutoMessages row is deleted in finally, so the row stays only for this test even
        // when it fails.
        String auto = Chats.create("AutoMessages", new JSONObject().put("response", "Nice to meet you"));
        try {
            Chats.logIn(me);
            ChatActivity chat = Chats.open(her);

            chat.messageInput.setText("hi");
            chat.findViewById(R.id.send).performClick();

            Backend.waitUntil(() -> count("Message", me, her) == 2 && chat.messages.size() == 2);
            // In createdAt order, the second me-to-her row holds the automatic response.
            assertEquals("Nice to meet you", Chats.between("Message", me, her).getJSONObject(1).getString("message"));
            assertTrue(chat.autoMessageSent);
        } finally {
            Backend.rest("DELETE", "/classes/AutoMessages/" + auto, null);
        }
    }

    /**
     * Counts rows of the class from one user to another. Any failure is rethrown as an
     * AssertionError, so a broken query fails the test instead of being read as a count.
     */
    static int count(String className, String fromId, String toId) {
        try {
            return Chats.between(className, fromId, toId).length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int messageCount(String fromId, String toId) {
        try {
            JSONArray rows = Chats.between("ChatConversation", fromId, toId);
            // Gives 0 when no conversation exists yet, and optInt also gives 0 when the
            // messageCount field is absent.
            return rows.length() == 0 ? 0 : rows.getJSONObject(0).optInt("messageCount");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int favourites(String fromId, String toId) {
        try {
            return Chats.find("ChatConversation", new JSONObject().put("type", "FAVORITE")
                    .put("fromUser", Chats.pointer("_User", fromId)).put("toUser", Chats.pointer("_User", toId))).length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean conversationRead(String fromId, String toId) {
        try {
            // With no row yet, getJSONObject(0) throws, and the exception surfaces as an
            // AssertionError.
            return Chats.between("ChatConversation", fromId, toId).getJSONObject(0).getBoolean("read");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean read(String className, String id) {
        try {
            // optBoolean gives false when read is absent, so an unread row and a row without the
            // field look the same.
            return Backend.rest("GET", "/classes/" + className + "/" + id, null).optBoolean("read");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The sent or read state under the newest message. */
    private static String status(ChatActivity chat) {
        // Gives null while the first row is not laid out, so conditions comparing a string with
        // equals get false instead of an exception.
        View row = chat.recyclerView.findViewHolderForAdapterPosition(0) == null ? null
                : chat.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        return row == null ? null : ((TextView) row.findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void avatarAndMoreMenuShowTheOtherUsersProfile() throws Exception {
        String me = Chats.user("Ana", "female");
        String her = Chats.user("Dora", "female");
        Chats.logIn(me);
        ChatActivity chat = Chats.open(her);

        chat.findViewById(R.id.avatar).performClick();
        // Chats.user sets no age-related field, so the profile dialog opened from the avatar shows
        // the name followed by ", 0".
        assertEquals("Dora, 0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name_age)).getText().toString());
        chat.findViewById(R.id.more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.view_profile).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        // View profile must open a new dialog, not leave the more sheet on top.
        assertTrue(profile != more && profile.isShowing());
        // The gender value female is shown as "Woman".
        assertEquals("Woman", ((TextView) profile.findViewById(R.id.basic_info)).getText().toString());
    }
}
