/*
 * Forwards a tap to IncomingActivity.rejectCall. Unlike the dismiss listener, it does not stop the
 * ringtone, timer or vibrator itself.
 */
package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.home.connections.IncomingActivity;

public final class IncomingRejectClickListener
  implements View.OnClickListener
{
  public final IncomingActivity incomingActivity;
  
  public IncomingRejectClickListener(IncomingActivity incomingActivity)
  {
    this.incomingActivity = incomingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.incomingActivity.rejectCall();
  }
}
