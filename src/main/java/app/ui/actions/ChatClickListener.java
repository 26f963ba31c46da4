package app.ui.actions;

import android.view.View;

import app.parse.items.ChatItem;

import com.garmelia.dalite.home.connections.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {

	public final PhotoPickerAdapter fragment;
	public final ChatItem item;


	public ChatClickListener(PhotoPickerAdapter fragment, ChatItem item) {
		this.fragment = fragment;
		this.item = item;
	}


	/**
	 * fragment.activity must be a ChatActivity, or the cast throws. The tapped image's path goes
	 * to the chat.
	 */
	@Override
	public final void onClick(View view) {
		((ChatActivity) fragment.activity).onImageSelected(true, item.getPath());
	}

}
