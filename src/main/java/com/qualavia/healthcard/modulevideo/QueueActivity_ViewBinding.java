/*
 * Binds the three required text views of the queue layout to QueueActivity's fields and clears
 * them on unbind. The view tv_queue_desc fills the field named tvDesc.
 */
package com.qualavia.healthcard.modulevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class QueueActivity_ViewBinding implements Unbinder {
  private QueueActivity target;

  @UiThread
  public QueueActivity_ViewBinding(QueueActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_queue_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueActivity target = this.target;
    // unbind works only once: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvName = null;
    target.tvDesc = null;
  }
}
