/*
 * Makes a tap behave like the back key by calling the activity's onBackPressed, so its own back
 * handling applies.
 */
package app.photo.verify;

import android.view.View;

import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;

public final class BackPressClickListener
  implements View.OnClickListener
{
  public final VerifyPhotoCapturedActivity activity;
  
  public BackPressClickListener(VerifyPhotoCapturedActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
