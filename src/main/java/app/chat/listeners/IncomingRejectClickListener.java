package app.chat.listeners;

import android.view.View;

import com.garmelia.dalite.home.connections.IncomingActivity;

public final class IncomingRejectClickListener
  implements View.OnClickListener
{
  public final IncomingActivity incomingActivity;
  
  public IncomingRejectClickListener(IncomingActivity paramIncomingActivity)
  {
    this.incomingActivity = paramIncomingActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.incomingActivity.rejectCall();
  }
}
