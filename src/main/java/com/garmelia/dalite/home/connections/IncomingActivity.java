/*
 * Shows an incoming call: a looping ringtone, repeating vibration, and a timer that clicks the
 * dismiss button itself after RING_TIME. The dismiss and reject buttons get listener objects that
 * receive this activity. rejectCall marks the call record as not accepted, then runs the same
 * dismiss listener.
 */
package com.garmelia.dalite.home.connections;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.listeners.IncomingDismissClickListener;
import app.chat.listeners.IncomingRejectClickListener;
import app.parse.models.CallRecord;

import com.garmelia.dalite.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * An incoming call (extra "call"): rings and vibrates until it is dismissed or rejected, or for
 * RING_TIME at most.
 */
public class IncomingActivity extends AppCompatActivity {

    /**
     * 45 seconds, in milliseconds.
     */
    public static final long RING_TIME = 45000L;

    public CallRecord call;
    public MediaPlayer ringtone;
    public Timer dismissTimer;
    public Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming);
        call = getIntent().getParcelableExtra("call");
        final View dismiss = findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new IncomingDismissClickListener(this));
        findViewById(R.id.reject).setOnClickListener(new IncomingRejectClickListener(this));

        // MediaPlayer.create returns null when the ringtone cannot be prepared; in that case only
        // the vibration runs.
        ringtone = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.setLooping(true);
            ringtone.start();
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The pattern waits 0 ms, vibrates for 1000 ms, then pauses for 1000 ms; repeat index 0
        // loops the whole pattern until the vibration is cancelled.
        vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        dismissTimer = new Timer();
        dismissTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on its own thread, so the click is posted to the button to run
                // on the main thread.
                dismiss.post(dismiss::performClick);
            }
        }, RING_TIME);
    }

    /** The caller is told the call was not accepted; the ringing stops as on dismiss. */
    public void rejectCall() {
        // Without a call extra, only the dismiss runs.
        if (call != null) {
            call.put("accepted", false);
            call.saveInBackground();
        }
        // The dismiss listener is called with a null view.
        new IncomingDismissClickListener(this).onClick(null);
    }
}
