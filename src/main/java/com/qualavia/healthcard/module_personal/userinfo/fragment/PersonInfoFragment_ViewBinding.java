/*
 * Binds PersonInfoFragment's eleven view fields to the views of its layout, and clears them again.
 * The constructor looks up each id in source and casts it, failing with an exception that names
 * the field when an id is missing or has the wrong type. unbind nulls the same fields and may run
 * only once.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.Utils;

public class PersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private PersonInfoFragment target;

  /**
   * Reached through ButterKnife.bind in onCreateView. No listeners are attached here, because the
   * fragment sets its own click listener, so unbind only has fields to clear.
   */
  @UiThread
  public PersonInfoFragment_ViewBinding(PersonInfoFragment target, View source) {
    this.target = target;

    target.tvInfoAuth = Utils.findRequiredViewAsType(source, R.id.tv_info_auth, "field 'tvInfoAuth'", TextView.class);
    target.rlInfoAuth = Utils.findRequiredViewAsType(source, R.id.rl_info_auth, "field 'rlInfoAuth'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivInfoPic = Utils.findRequiredViewAsType(source, R.id.iv_info_pic, "field 'ivInfoPic'", ImageView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_person_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a second unbind fails at the check above instead of
    // silently nulling fields again.
    this.target = null;

    target.tvInfoAuth = null;
    target.rlInfoAuth = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvIdcard = null;
    target.tvArea = null;
    target.tvPhone = null;
    target.ivInfoPic = null;
    target.tvAuthStatus = null;
    target.imgMore = null;
    target.tvAddress = null;
  }
}
