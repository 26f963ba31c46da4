package app.photo.verify;

import android.graphics.Bitmap;
import android.view.View;

import app.listeners.AppUtils;
import c.g.b.c.r.l_2;
import c.g.b.c.r.n;
import c.g.b.c.r.n0;

import com.garmelia.dalite.home.MLPhoto.VerifyPhotoCapturedActivity;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class FaceDetectClickListener
  implements View.OnClickListener
{
  public final Bitmap photo;
  public final VerifyPhotoCapturedActivity activity;
  
  public FaceDetectClickListener(VerifyPhotoCapturedActivity paramVerifyPhotoCapturedActivity, Bitmap paramBitmap)
  {
    this.activity = paramVerifyPhotoCapturedActivity;
    this.photo = paramBitmap;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    VerifyPhotoCapturedActivity localActivity = this.activity;
    Bitmap localBitmap = this.photo;
    Objects.requireNonNull(localActivity);
    AppUtils.showLoading(localActivity, false);
    c.g.i.b.a.a_2 localImage = c.g.i.b.a.a_2.a(localBitmap, 0);
    c.g.i.b.b.d_2 localOptions = new c.g.i.b.b.d_2(2, 1, 2, 1, true, 0.15F, null);
    l_2<List<c.g.i.b.b.a_2>> localTask = ((FaceDetectorImpl)c.g.e.x.f0.h_2.n(localOptions)).q(localImage);
    FaceDetectSuccessListener localSuccessListener = new FaceDetectSuccessListener(localActivity);
    n0 localTaskImpl = (n0)localTask;
    Objects.requireNonNull(localTaskImpl);
    Executor localExecutor = n.a;
    localTaskImpl.i(localExecutor, localSuccessListener);
    localTaskImpl.f(localExecutor, new FaceDetectFailureListener(localActivity));
  }
}
