/*
 * Toggles the chat screen's attachment panel from the attach button. Closing hides the panel and
 * restores the multimedia icon. Opening shows the panel and switches the icon to a keyboard. It
 * hides the soft keyboard and any emoji popup, resets the activity's shared photo list and
 * adapter, and starts loading photos, either through a Permiso request or directly. It then wires
 * the photo recycler to the new adapter with a vertical three-column staggered grid.
 */
package app.chat.listeners;

import android.graphics.Color;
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
  
  public ChatAttachToggleClickListener(ChatActivity chatActivity)
  {
    this.chatActivity = chatActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ChatActivity chatActivity = this.chatActivity;
    // The panel's current visibility decides the direction, so repeated taps alternate between
    // open and closed.
    if (chatActivity.attachLayout.getVisibility() == View.VISIBLE)
    {
      chatActivity.attachLayout.setVisibility(View.GONE);
      chatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
    else
    {
      chatActivity.attachLayout.setVisibility(View.VISIBLE);
      chatActivity.attachButton.setImageResource(R.drawable.ic_chat_control_action_keyboard);
      chatActivity.hideKeyboard(view);
      if (chatActivity.emojiPopup.isShowing()) {
        chatActivity.emojiPopup.dismiss();
      }
      // A new list and adapter are made on each opening, so each opening starts empty instead of
      // adding to the photos of the previous one.
      chatActivity.photoList = new ArrayList<>();
      chatActivity.photoAdapter = new PhotoPickerAdapter(chatActivity, chatActivity.photoList);
      Permiso.getInstance().setActivity(chatActivity);
      // Loading is switched on before the request; on a denial, ChatStoragePermissionCallback
      // posts a runnable that switches it off again.
      chatActivity.setLoading(true, false);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Permiso.getInstance().requestPermissions(new ChatStoragePermissionCallback(chatActivity), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA" });
      } else {
        chatActivity.loadPhotos();
      }
      chatActivity.photoPickerButton.setOnClickListener(new StoragePermissionClickListener(chatActivity));
      chatActivity.photoRecycler.setAdapter(chatActivity.photoAdapter);
      StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
      // Every opening reaches this line, and each added decoration contributes its own offsets, so
      // the check keeps the spacing from stacking.
      if (chatActivity.photoRecycler.getItemDecorationCount() == 0) {
        chatActivity.photoRecycler.addItemDecoration(new ItemOffsetDecoration(chatActivity, R.dimen.item_offset));
      }
      chatActivity.photoRecycler.setBackgroundResource(R.color.white);
      chatActivity.photoRecycler.setBackgroundColor(Color.WHITE);
      chatActivity.photoRecycler.setLayoutManager(layoutManager);
    }
  }
}
