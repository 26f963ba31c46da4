package app.home.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.parse.models.AppUser;
import app.parse.models.ChatConversation;

import com.garmelia.dalite.R;

import java.util.ArrayList;

/**
 * The list under the tabs: chats with their last message, and favourites and visits, each with the
 * other user's photo and name.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ConversationViewHolder> {

    public Activity activity;
    public ArrayList<ChatConversation> conversations;

    public FavoritesAdapter(Activity activity, ArrayList<ChatConversation> conversations) {
        this.activity = activity;
        this.conversations = conversations;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        ChatConversation conversation = conversations.get(position);
        AppUser user = ConnectionsAdapter.otherUser(conversation);
        holder.name.setText(user.getName());
        AppUtils.loadAvatar(user, holder.avatar);
        switch (conversation.getType()) {
            case "FAVORITE":
                holder.text.setText(R.string.row_favorite);
                break;
            case "VISITOR":
                holder.text.setText(R.string.row_visitor);
                break;
            default:
                holder.text.setText(conversation.getString("text"));
        }
        holder.itemView.setOnClickListener(new ProfileActionListener(this, conversation));
    }

    public static class ConversationViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name, text;

        public ConversationViewHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.avatar);
            name = v.findViewById(R.id.name);
            text = v.findViewById(R.id.text);
        }
    }
}
