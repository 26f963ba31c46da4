package app.chat.listeners;

import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import com.garmelia.dalite.home.connections.IncomingActivity;

import java.util.Timer;

public final class IncomingDismissClickListener
  implements View.OnClickListener
{
  public final IncomingActivity incomingActivity;
  
  public IncomingDismissClickListener(IncomingActivity paramIncomingActivity)
  {
    this.incomingActivity = paramIncomingActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    IncomingActivity localActivity = this.incomingActivity;
    MediaPlayer localMediaPlayer = localActivity.ringtone;
    if ((localMediaPlayer != null) && (localMediaPlayer.isPlaying())) {
      localActivity.ringtone.stop();
    }
    Timer localTimer = localActivity.dismissTimer;
    if (localTimer != null)
    {
      localTimer.cancel();
      localActivity.dismissTimer = null;
    }
    Vibrator localVibrator = localActivity.vibrator;
    if (localVibrator != null)
    {
      localVibrator.cancel();
      localActivity.vibrator = null;
    }
    localActivity.finish();
  }
}
