package app.chat.listeners;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.actions.PhotoPickerAdapter;
import app.widget.ItemOffsetDecoration;
import com.greysonparrelli.permiso.Permiso;

import com.garmelia.dalite.R;
import com.garmelia.dalite.home.connections.ChatActivity;

import java.util.ArrayList;

public final class ChatAttachToggleClickListener
  implements View.OnClickListener
{
  public final ChatActivity chatActivity;
  
  public ChatAttachToggleClickListener(ChatActivity paramChatActivity)
  {
    this.chatActivity = paramChatActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ChatActivity localChatActivity = this.chatActivity;
    if (localChatActivity.attachLayout.getVisibility() == 0)
    {
      localChatActivity.attachLayout.setVisibility(8);
      localChatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
    else
    {
      localChatActivity.attachLayout.setVisibility(0);
      localChatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_keyboard);
      localChatActivity.hideKeyboard(paramView);
      if (localChatActivity.emojiPopup.isShowing()) {
        localChatActivity.emojiPopup.dismiss();
      }
      localChatActivity.photoList = new ArrayList<>();
      localChatActivity.photoAdapter = new PhotoPickerAdapter(localChatActivity, localChatActivity.photoList);
      Permiso.getInstance().setActivity(localChatActivity);
      localChatActivity.setLoading(true, false);
      if (Build.VERSION.SDK_INT >= 21) {
        Permiso.getInstance().requestPermissions(new ChatStoragePermissionCallback(localChatActivity), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA" });
      } else {
        localChatActivity.loadPhotos();
      }
      localChatActivity.photoPickerButton.setOnClickListener(new StoragePermissionClickListener(localChatActivity));
      localChatActivity.photoRecycler.setAdapter(localChatActivity.photoAdapter);
      StaggeredGridLayoutManager localStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
      if (localChatActivity.photoRecycler.getItemDecorationCount() == 0) {
        localChatActivity.photoRecycler.addItemDecoration(new ItemOffsetDecoration(localChatActivity, R.dimen.item_offset));
      }
      localChatActivity.photoRecycler.setBackgroundResource(R.color.white);
      localChatActivity.photoRecycler.setBackgroundColor(-1);
      localChatActivity.photoRecycler.setLayoutManager(localStaggeredGridLayoutManager);
    }
  }
}
