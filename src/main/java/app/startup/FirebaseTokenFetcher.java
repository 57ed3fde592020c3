/*
 * When the Firebase instance ID task succeeds, stores its token as BaseApplication.clientId and
 * then calls bindDevice. A failed task leaves both untouched, and the constructor ignores the
 * application it is given.
 */
package app.startup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.torvadex.application.BaseApplication;
import com.torvadex.application.MyApplication;

/* stores the FCM token, then binds the device */
public class FirebaseTokenFetcher implements OnCompleteListener<InstanceIdResult> {
  public FirebaseTokenFetcher(MyApplication application) {
  }

  @Override
  public void onComplete(@NonNull Task<InstanceIdResult> task) {
    if (!task.isSuccessful()) {
      return;
    }

    String token = task.getResult().getToken();
    // Set first so the token is in place before bindDevice runs.
    BaseApplication.clientId = token;
    BaseApplication.bindDevice();
  }
}
