package app.ui.actions;

import android.view.View;

import app.parse.items.ChatItem;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {

	public final PhotoPickerAdapter adapter;
	public final ChatItem item;


	public ChatClickListener(PhotoPickerAdapter adapter, ChatItem item) {
		this.adapter = adapter;
		this.item = item;
	}


	/**
	 * adapter.activity must be a ChatActivity, or the cast throws. The tapped image's path goes
	 * to the chat.
	 */
	@Override
	public final void onClick(View view) {
		((ChatActivity) adapter.activity).onImageSelected(true, item.getPath());
	}

}
