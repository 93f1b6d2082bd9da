/*
 * Connects a VideoChannelListAdapter.ViewHolder to its row: the constructor looks up the camera
 * icon and the title by id and assigns them to the holder, failing if either view is absent.
 * unbind clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;

import butterknife.internal.Utils;

public class VideoChannelListAdapter$ViewHolder_ViewBinding<T extends VideoChannelListAdapter.ViewHolder> implements Unbinder {

	protected T target;

	@UiThread
	public VideoChannelListAdapter$ViewHolder_ViewBinding(T target, View view) {
		this.target = target;

		target.cameraImageView = Utils.findRequiredViewAsType(view, R.id.iv_camera, "field 'cameraImageView'", ImageView.class);
		target.titleTextView = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.cameraImageView = null;
		target.titleTextView = null;

		this.target = null;
	}

}
