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
 * The row of matched users above the chats: the other user's photo and name; a tap marks it read and opens the chat.
 */
public class ConnectionsAdapter extends RecyclerView.Adapter<ConnectionsAdapter.ConnectionViewHolder> {

    public Activity activity;
    public ArrayList<ChatConversation> connections;

    public ConnectionsAdapter(Activity activity, ArrayList<ChatConversation> connections) {
        this.activity = activity;
        this.connections = connections;
    }

    /** The user of the conversation who is not the current user. */
    public static AppUser otherUser(ChatConversation conversation) {
        AppUser sender = conversation.getSender();
        return sender.getObjectId().equals(AppUser.getCurrentUser().getObjectId()) ? conversation.getReceiver() : sender;
    }

    @Override
    public int getItemCount() {
        return connections.size();
    }

    @NonNull
    @Override
    public ConnectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConnectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectionViewHolder holder, int position) {
        AppUser user = otherUser(connections.get(position));
        holder.name.setText(user.getName());
        AppUtils.loadAvatar(user, holder.avatar);
        holder.itemView.setOnClickListener(new ReadMarkListener(this, connections.get(position)));
    }

    public static class ConnectionViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;

        public ConnectionViewHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.avatar);
            name = v.findViewById(R.id.name);
        }
    }
}
