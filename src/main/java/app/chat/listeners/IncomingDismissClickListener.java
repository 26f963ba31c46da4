/*
 * Dismisses the incoming-call screen. It stops the ringtone if it is playing, cancels and clears
 * the dismiss timer and the vibrator, then finishes the activity.
 */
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
  
  public IncomingDismissClickListener(IncomingActivity incomingActivity)
  {
    this.incomingActivity = incomingActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    IncomingActivity activity = this.incomingActivity;
    MediaPlayer ringtone = activity.ringtone;
    // The ringtone is stopped only when it exists and is playing; an idle player is left alone.
    if ((ringtone != null) && (ringtone.isPlaying())) {
      activity.ringtone.stop();
    }
    Timer dismissTimer = activity.dismissTimer;
    if (dismissTimer != null)
    {
      dismissTimer.cancel();
      // The field is nulled after cancelling, so a later check on the activity finds nothing left
      // to release.
      activity.dismissTimer = null;
    }
    Vibrator vibrator = activity.vibrator;
    if (vibrator != null)
    {
      vibrator.cancel();
      activity.vibrator = null;
    }
    activity.finish();
  }
}
