/*
 * Binds three views of the crash screen's layout into DefaultErrorActivity fields and clears them
 * again. The constructor finds each view by id inside the given source view and casts it to its
 * widget type. unbind drops the activity reference and all three view fields, and can run only
 * once per binding.
 */
package com.torvadex.crash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvadex.R;

public final class DefaultErrorActivity_ViewBinding implements Unbinder {
  public DefaultErrorActivity target;

  @UiThread
  public DefaultErrorActivity_ViewBinding(DefaultErrorActivity target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, the lookup throws, and the quoted field
    // name appears in that message.
    target.restartButton = Utils.findRequiredViewAsType(source, R.id.customactivityoncrash_error_activity_restart_button, "field 'restartButton'", Button.class);
    target.moreInfoButton = Utils.findRequiredViewAsType(source, R.id.customactivityoncrash_error_activity_more_info_button, "field 'moreInfoButton'", Button.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.customactivityoncrash_error_activity_image, "field 'errorImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DefaultErrorActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restartButton = null;
    target.moreInfoButton = null;
    target.errorImageView = null;
  }
}
