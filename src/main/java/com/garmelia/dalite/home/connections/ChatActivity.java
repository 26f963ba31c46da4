/*
 * Runs the chat screen between the signed-in user and the user passed in the intent. onCreate
 * finds the views and hands this activity to listener and callback objects, which call back into
 * its public fields and methods. It also starts the favourite lookup and opens two live-query
 * subscriptions, one on messages in either direction and one on the other user's record, which
 * onDestroy closes. Each resume reloads the messages newest first into the list behind a
 * reverse-ordered adapter. A sent text or photo is saved as a Message, and its save callback then
 * calls onMessageSaved, which shows it and updates or creates the two users' chats-list row.
 */
package com.garmelia.dalite.home.connections;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ChatCameraHelper;
import app.chat.listeners.AudioCallClickListener;
import app.chat.listeners.ChatActivityBinder;
import app.chat.listeners.ChatAttachToggleClickListener;
import app.chat.listeners.MoreMenuClickListener;
import app.chat.listeners.OpenProfileClickListener;
import app.chat.listeners.EmojiBackspaceListener;
import app.chat.listeners.ChatCloseClickListener;
import app.chat.listeners.EmojiPopupShownListener;
import app.chat.listeners.ChatFavoriteHandler;
import app.chat.listeners.ChatFocusChangeListener;
import app.chat.listeners.ChatKeyboardClickListener;
import app.chat.listeners.ChatMessageSaveCallback;
import app.chat.listeners.ChatResetClickListener;
import app.chat.listeners.ChatSendClickListener;
import app.chat.listeners.ChatStatusUpdater;
import app.chat.listeners.ChatUnsubscribeCallback;
import app.chat.listeners.EmojiPopupDismissListener;
import app.chat.listeners.EmojiPopupListener;
import app.chat.listeners.EmojiToggleClickListener;
import app.chat.listeners.ConversationLookupCallback;
import app.chat.listeners.MessageFileSaveCallback;
import app.chat.listeners.MessageLiveQueryCallback;
import app.chat.listeners.MessageUpdateCallback;
import app.chat.listeners.MessagesLoadCallback;
import app.chat.listeners.VideoCallClickListener;
import app.chat.listeners.SayHelloClickListener;
import app.chat.listeners.UserLiveQueryCallback;
import app.home.adapters.ChatMessagesAdapter;
import app.listeners.AppUtils;
import app.listeners.ButtonEnableTextWatcher;
import app.parse.items.ChatItem;
import app.parse.models.AppUser;
import app.parse.models.AutoMessage;
import app.parse.models.AutoMessageCallback;
import app.parse.models.ChatConversation;
import app.parse.models.FavoriteFetchCallback;
import app.parse.models.Message;
import app.ui.actions.PhotoPickerAdapter;

import com.garmelia.dalite.R;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;
import com.vanniktech.emoji.EmojiPopup;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat with one user (extra "user_object"): the messages both ways, live; text, photos and
 * emoji; the other user's online status, the favourite button and the call buttons.
 */
public class ChatActivity extends AppCompatActivity {

    /** The current user's FAVORITE row of the user on screen, while isFavorite. */
    public static boolean isFavorite;
    /**
     * Static, so one value is shared by every instance of this activity and is kept after the
     * screen closes.
     */
    public static ChatConversation favorite;

    /**
     * currentUser is the signed-in user and otherUser is the "user_object" extra; both are set at
     * the start of onCreate and are used by every query below.
     */
    public AppUser currentUser;
    public AppUser otherUser;
    /**
     * This class assigns it only in onConversationSaved, so it stays null until a message saved on
     * this screen has reached the chats list.
     */
    public ChatConversation conversation;

    /**
     * These are found in onCreate after setContentView, so they are null before that.
     */
    public View attachLayout, photoPickerButton, photoLoading, loadingView, emptyView, replyLayout;
    public ImageView attachButton, favoriteButton;
    public RecyclerView recyclerView, photoRecycler;
    public TextView userStatusText, statusText, emptyText, replyText;
    public EditText messageInput;

    public EmojiPopup emojiPopup;
    public ChatCameraHelper cameraHelper;
    /**
     * This class never creates this list, yet loadPhotos clears it, so it must be assigned before
     * loadPhotos runs.
     */
    public ArrayList<ChatItem> photoList;
    public PhotoPickerAdapter photoAdapter;
    /**
     * This is the same list instance the adapter was given, so a change made to it only shows
     * after the adapter is notified; updateChatState walks it to mark messages read.
     */
    public List<Message> messages = new ArrayList<>();
    public ChatMessagesAdapter messagesAdapter;

    /**
     * The query and handling objects are kept so that onDestroy can unsubscribe with the same
     * pairs it subscribed.
     */
    public ParseLiveQueryClient liveQueryClient;
    public ParseQuery<Message> messagesQuery;
    public SubscriptionHandling<Message> chatSubscription;
    public ParseQuery<AppUser> userQuery;
    public SubscriptionHandling<AppUser> userSubscription;

    /**
     * In this class, isPaused follows onResume and onPause, isUploading is set when a photo upload
     * starts, and replyMode changes only through setReplyMode.
     */
    public boolean isPaused, isUploading, notifyEnabled, autoMessageSent, replyMode;
    /**
     * Empty whenever reply mode is off, because setReplyMode(false, "") resets it.
     */
    public String replyTo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        currentUser = AppUser.getCurrentUser();
        otherUser = getIntent().getParcelableExtra("user_object");
        cameraHelper = new ChatCameraHelper(this);

        attachLayout = findViewById(R.id.attach_layout);
        attachButton = findViewById(R.id.attach);
        photoPickerButton = findViewById(R.id.pick_photos);
        photoLoading = findViewById(R.id.photo_loading);
        photoRecycler = findViewById(R.id.photo_rv);
        statusText = findViewById(R.id.photo_status);
        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty_view);
        emptyText = findViewById(R.id.empty_text);
        replyLayout = findViewById(R.id.reply_layout);
        replyText = findViewById(R.id.reply_text);
        favoriteButton = findViewById(R.id.favorite);
        userStatusText = findViewById(R.id.status);
        messageInput = findViewById(R.id.message);
        recyclerView = findViewById(R.id.messages_rv);

        ((TextView) findViewById(R.id.name)).setText(otherUser.getName());
        AppUtils.loadAvatar(otherUser, findViewById(R.id.avatar));
        new ChatStatusUpdater(this, otherUser).run();

        messagesAdapter = new ChatMessagesAdapter(this, messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The messages load newest first, so index 0 is the newest; a reversed layout draws index
        // 0 at the bottom, which puts the newest message next to the input.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messagesAdapter);

        // The popup is bound to messageInput, so chosen emoji go into the text field; onDestroy
        // dismisses it.
        emojiPopup = EmojiPopup.Builder.fromRootView(findViewById(R.id.root))
                .setOnEmojiClickListener(new EmojiPopupListener(this))
                .setOnEmojiBackspaceClickListener(EmojiBackspaceListener.INSTANCE)
                .setOnEmojiPopupDismissListener(EmojiPopupDismissListener.INSTANCE)
                .setOnEmojiPopupShownListener(EmojiPopupShownListener.INSTANCE)
                .build(messageInput);

        findViewById(R.id.close).setOnClickListener(new ChatCloseClickListener(this));
        findViewById(R.id.audio_call).setOnClickListener(new AudioCallClickListener(this));
        findViewById(R.id.video_call).setOnClickListener(new VideoCallClickListener(this));
        findViewById(R.id.emoji).setOnClickListener(new EmojiToggleClickListener(this));
        View send = findViewById(R.id.send);
        send.setOnClickListener(new ChatSendClickListener(this));
        // Send is enabled only while there is text to send.
        send.setEnabled(false);
        messageInput.addTextChangedListener(new ButtonEnableTextWatcher(send));
        findViewById(R.id.say_hello).setOnClickListener(new SayHelloClickListener(this));
        findViewById(R.id.more).setOnClickListener(new MoreMenuClickListener(this));
        findViewById(R.id.avatar).setOnClickListener(new OpenProfileClickListener(this));
        findViewById(R.id.reply_cancel).setOnClickListener(new ChatResetClickListener(this));
        attachButton.setOnClickListener(new ChatAttachToggleClickListener(this));
        messageInput.setOnClickListener(new ChatKeyboardClickListener(this));
        messageInput.setOnFocusChangeListener(new ChatFocusChangeListener(this));

        // Looks up the FAVORITE row from the current user to the other user only. If there is
        // none, getFirstInBackground hands the callback an object-not-found error instead of a
        // row.
        ChatConversation.getQuery().whereEqualTo("fromUser", currentUser).whereEqualTo("toUser", otherUser)
                .whereEqualTo("type", "FAVORITE").getFirstInBackground(new FavoriteFetchCallback(new ChatFavoriteHandler(this)));

        try {
            // The live-query server address comes from a string resource, and connectIfNeeded
            // opens the socket only if it is not already open.
            liveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(getString(R.string.parse_live_query_url)));
            liveQueryClient.connectIfNeeded();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // CREATE events bring new messages in either direction, and UPDATE events bring changes to
        // messages that already exist.
        messagesQuery = betweenUs(Message.class);
        chatSubscription = liveQueryClient.subscribe(messagesQuery);
        chatSubscription
                .handleEvent(SubscriptionHandling.Event.CREATE, new MessageLiveQueryCallback(this))
                .handleEvent(SubscriptionHandling.Event.UPDATE, new MessageUpdateCallback(this))
                .handleUnsubscribe(new ChatUnsubscribeCallback(this));
        // Matches only the other user's row by objectId, so only changes to that user arrive here.
        userQuery = new ParseQuery<>(AppUser.class).whereEqualTo("objectId", otherUser.getObjectId());
        userSubscription = liveQueryClient.subscribe(userQuery);
        userSubscription.handleEvent(SubscriptionHandling.Event.UPDATE, new UserLiveQueryCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permiso is given the resumed activity so that its permission requests are made from the
        // screen in front.
        Permiso.getInstance().setActivity(this);
        isPaused = false;
        // Messages that came while paused were not added live.
        loadMessages(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        emojiPopup.dismiss();
        // Both subscriptions are removed when the screen is destroyed, so no callback keeps a
        // reference to this activity after that.
        liveQueryClient.unsubscribe(messagesQuery, chatSubscription);
        liveQueryClient.unsubscribe(userQuery, userSubscription);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so that Permiso can complete the request it started.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /** 64: a photo from the camera (CameraCaptureListener); 65: one from the gallery (GalleryClickListener). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or capture sends nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 64) {
            // The camera writes to the file at cameraHelper.photoUri, so a plain file path is
            // passed; the gallery returns a content: uri, which onImageSelected opens through the
            // content resolver.
            onImageSelected(true, cameraHelper.photoUri.getPath());
        } else if (requestCode == 65 && data != null && data.getData() != null) {
            onImageSelected(true, data.getData().toString());
        }
    }

    /** Objects of the type from the current user to the other one, or back. */
    private <T extends ParseObject> ParseQuery<T> betweenUs(Class<T> type) {
        ParseQuery<T> sent = new ParseQuery<>(type).whereEqualTo("fromUser", currentUser).whereEqualTo("toUser", otherUser);
        ParseQuery<T> received = new ParseQuery<>(type).whereEqualTo("fromUser", otherUser).whereEqualTo("toUser", currentUser);
        return ParseQuery.or(Arrays.asList(sent, received));
    }

    /**
     * Results come sorted newest first, which is the order the reversed list layout expects.
     */
    public void loadMessages(Boolean showError) {
        ParseQuery<Message> query = betweenUs(Message.class);
        query.orderByDescending("createdAt");
        query.findInBackground(new MessagesLoadCallback(this, showError));
    }

    /**
     * Shows the loading view, the messages or the empty view. What the other user sent is read
     * once shown, and so is the chat in the chats list.
     */
    public void updateChatState(boolean loading, boolean hasMessages) {
        // The loading view shows only while loading; the empty view shows only when not loading
        // and there are no messages; the list shows whenever there are messages, even during
        // loading.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(loading || hasMessages ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(hasMessages ? View.VISIBLE : View.GONE);
        for (Message message : messages) {
            // Only unread messages whose sender id is not the current user's are changed, and each
            // is saved in its own background call.
            if (!currentUser.getObjectId().equals(message.getFromUserId()) && !message.isRead()) {
                message.setRead(true);
                message.saveInBackground();
            }
        }
        // The chats-list rows from the other user to the current user that are still unread are
        // marked read, and a failed query changes nothing.
        ChatConversation.getQuery().whereEqualTo("fromUser", otherUser).whereEqualTo("toUser", currentUser)
                .whereEqualTo("type", "MESSAGE").whereEqualTo("read", false).findInBackground((unread, e) -> {
                    if (e != null) return;
                    for (ChatConversation chat : unread) {
                        chat.setRead(true);
                        chat.saveInBackground();
                    }
                });
    }

    public void sendMessage(boolean isReply, String reply) {
        // Surrounding whitespace is trimmed, so input made only of spaces sends nothing and stays
        // in the field.
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) return;
        Message message = newMessage();
        message.setMessage(text);
        message.setMessageFile(false);
        // The reply text is stored under "reply" only for a reply, so a normal message has no such
        // field.
        if (isReply) message.put("reply", reply);
        // The field and the reply bar are reset at once, without waiting for the save; the save
        // callback gets the message.
        messageInput.setText("");
        setReplyMode(false, "");
        message.saveInBackground(new ChatMessageSaveCallback(this, message));
    }

    /**
     * Sets both the user pointers and the plain ids; updateChatState compares the sender id string
     * to tell which messages are incoming.
     */
    private Message newMessage() {
        Message message = new Message();
        message.setFromUser(currentUser);
        message.setFromUserId(currentUser.getObjectId());
        message.setToUser(otherUser);
        message.setToUserId(otherUser.getObjectId());
        message.setRead(false);
        return message;
    }

    /** Sends the photo at path (a file, or a content: uri); fromPanel closes the photo panel. */
    public void onImageSelected(boolean fromPanel, String path) {
        if (fromPanel) {
            attachLayout.setVisibility(View.GONE);
            attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
        }
        // The whole image is read into memory before the message is made; on an IOException the
        // error is shown and nothing is added or uploaded.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = path.startsWith("content:") ? getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop; a 20000-byte file is
            // copied as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        } catch (IOException e) {
            AppUtils.showMessage(this, e.getMessage(), true);
            return;
        }
        Message message = newMessage();
        message.setMessageFile(true);
        isUploading = true;
        // The message is shown right away with isUploading set, before the file upload finishes;
        // the upload callback gets both the message and the file.
        messagesAdapter.addMessage(message, recyclerView);
        updateChatState(false, true);
        // Every photo is uploaded as "photo.jpg" with type image/jpeg, whatever the source format.
        ParseFile file = new ParseFile("photo.jpg", bytes.toByteArray(), "image/jpeg");
        file.saveInBackground(new MessageFileSaveCallback(this, message, file));
    }

    /** A saved message of this chat: shown, then written into the chats list as type. */
    public void onMessageSaved(Message message, String type) {
        // Adds the message, switches the screen to the list, then writes the message to the chats
        // list.
        messagesAdapter.addMessage(message, recyclerView);
        updateChatState(false, true);
        updateConversation(message, type);
    }

    /** The chats-list row of the two users gets the message, or is made for it. */
    public void updateConversation(Message message, String type) {
        // Takes the first MESSAGE-type row in either direction, so the two users share one row;
        // the callback gets the type and the message.
        ParseQuery<ChatConversation> query = betweenUs(ChatConversation.class);
        query.whereEqualTo("type", "MESSAGE");
        query.getFirstInBackground(new ConversationLookupCallback(this, type, message));
    }

    /** After the first message the other user is sent the chat's automatic message, if one is set. */
    public void onConversationSaved(Message message, ChatConversation conversation) {
        this.conversation = conversation;
        if (!autoMessageSent) {
            // Fetches the first AutoMessage row with no filter, and does so on every saved
            // conversation while autoMessageSent is false.
            new ParseQuery<>(AutoMessage.class).getFirstInBackground(new AutoMessageCallback(new ChatActivityBinder(this)));
        }
    }

    public void setReplyMode(boolean replyMode, String text) {
        // Called with (false, "") to leave reply mode; the text both fills the reply bar and
        // becomes replyTo.
        this.replyMode = replyMode;
        replyTo = text;
        replyLayout.setVisibility(replyMode ? View.VISIBLE : View.GONE);
        replyText.setText(text);
    }

    /**
     * Uses the window token of the view passed in, so that view must be attached to a window.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The photo panel: its spinner, its photos, or the missing-permission text and button. */
    public void setLoading(boolean loading, boolean showPhotos) {
        // Loading shows the spinner; showing photos shows the grid; when neither is set, the
        // permission text and the pick button show instead.
        photoLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        photoRecycler.setVisibility(showPhotos ? View.VISIBLE : View.GONE);
        int permissionVisibility = loading || showPhotos ? View.GONE : View.VISIBLE;
        statusText.setVisibility(permissionVisibility);
        photoPickerButton.setVisibility(permissionVisibility);
    }

    /** The camera and gallery tiles, then the device's photos, newest first. */
    public void loadPhotos() {
        // The camera and gallery tiles always take positions 0 and 1, so device photos start at
        // position 2.
        photoList.clear();
        ChatItem camera = new ChatItem();
        camera.type = "camera";
        photoList.add(camera);
        ChatItem gallery = new ChatItem();
        gallery.type = "gallery";
        photoList.add(gallery);
        // The query returns only the DATA column, which is column 0 below, sorted by DATE_ADDED
        // with the newest first. It runs on the calling thread.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves only the two tiles, and the panel still switches to the photo grid.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChatItem photo = new ChatItem();
                photo.url = cursor.getString(0);
                photoList.add(photo);
            }
            cursor.close();
        }
        photoAdapter.notifyDataSetChanged();
        setLoading(false, true);
    }
}
