package app.parse.models;

import static org.junit.Assert.assertEquals;

import com.garmelia.dalite.Backend;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    @Test
    public void sentMessageShowsUnreadWithItsSenderAndTextInTheReceiversChats() throws Exception {
        AppUser from = user();
        AppUser to = user();
        Message message = new Message();
        message.setMessage("hello");
        message.setFromUser(from);
        message.setToUser(to);
        message.save();
        ChatConversation conversation = new ChatConversation();
        conversation.put("type", "MESSAGE");
        conversation.setDefaults();
        conversation.setRead(false);
        conversation.setFromUser(from);
        conversation.setToUser(to);
        conversation.setLastMessage(message);
        conversation.save();

        ParseQuery<ChatConversation> chats = ChatConversation.getQuery()
                .whereEqualTo("toUser", to).whereEqualTo("type", "MESSAGE").include("message");
        List<ChatConversation> found = chats.find();

        assertEquals(1, found.size());
        assertEquals(from.getObjectId(), found.get(0).getSender().getObjectId());
        assertEquals("hello", ((Message) found.get(0).getParseObject("message")).getText());
        assertEquals(1, chats.whereEqualTo("read", false).count());
    }

    @Test
    public void favoriteLookupTellsFavoritedOrNot() throws Exception {
        AppUser me = user();
        AppUser liked = user();
        ChatConversation favorite = new ChatConversation();
        favorite.setFromUser(me);
        favorite.setToUser(liked);
        favorite.put("type", "FAVORITE");
        favorite.save();
        String[] answers = new String[2];

        favoriteOf(me, liked).getFirstInBackground(new FavoriteFetchCallback(listener(answers, 0)));
        favoriteOf(me, user()).getFirstInBackground(new FavoriteFetchCallback(listener(answers, 1)));
        Backend.waitUntil(() -> answers[0] != null && answers[1] != null);

        assertEquals("favorited " + favorite.getObjectId(), answers[0]);
        assertEquals("not favorited", answers[1]);
    }

    private static ParseQuery<ChatConversation> favoriteOf(AppUser from, AppUser to) {
        return ChatConversation.getQuery().whereEqualTo("fromUser", from).whereEqualTo("toUser", to)
                .whereEqualTo("type", "FAVORITE");
    }

    private static ChatConversation.ChatMessageCallback listener(String[] answers, int i) {
        return new ChatConversation.ChatMessageCallback() {
            @Override public void onFavorited(ChatConversation favorite) {
                answers[i] = "favorited " + favorite.getObjectId();
            }

            @Override public void onNotFavorited() {
                answers[i] = "not favorited";
            }

            @Override public void onSubscribeFailed(ParseException e) {
                answers[i] = "failed " + e.getCode();
            }
        };
    }

    private static AppUser user() throws Exception {
        return ParseObject.createWithoutData(AppUser.class, Backend.newUser(Backend.uniqueName("chat"), null));
    }
}
