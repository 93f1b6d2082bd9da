/*
 * Connects an EditInfoFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches click listeners that
 * forward to the fragment's onViewClicked. unbind undoes this: it nulls the fragment's view fields
 * and detaches the listeners, so the fragment keeps no views once its layout is gone. The
 * constructor runs on the UI thread before the fragment reads any bound field, and unbind may be
 * called only once per binding.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private EditInfoFragment target;

  /**
   * Kept apart from target.layoutEditSex so that unbind can still detach this listener after it
   * has nulled the fragment's field.
   */
  private View viewLayoutEditSex;

  /**
   * The photo and area rows have no field on the fragment, so these references exist only to let
   * unbind remove their listeners.
   */
  private View viewLayoutInfoPhoto;

  private View viewLayoutEditArea;

  @UiThread
  public EditInfoFragment_ViewBinding(final EditInfoFragment target, View source) {
    this.target = target;

    View view;
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.tvPersonSex = Utils.findRequiredViewAsType(source, R.id.tv_person_sex, "field 'tvPersonSex'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a RelativeLayout; the description string names both in the exception if the check
    // fails.
    view = Utils.findRequiredView(source, R.id.layout_edit_sex, "field 'layoutEditSex' and method 'onViewClicked'");
    target.layoutEditSex = Utils.castView(view, R.id.layout_edit_sex, "field 'layoutEditSex'", RelativeLayout.class);
    viewLayoutEditSex = view;
    // All three listeners pass the clicked view to the same onViewClicked, which must tell the
    // rows apart by id; the debouncing base drops repeat clicks that arrive before the first one
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPersonIdcard = Utils.findRequiredViewAsType(source, R.id.et_person_idcard, "field 'etPersonIdcard'", EditText.class);
    target.tvPersonArea = Utils.findRequiredViewAsType(source, R.id.tv_person_area, "field 'tvPersonArea'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.ivPersonSex = Utils.findRequiredViewAsType(source, R.id.iv_person_sex, "field 'ivPersonSex'", ImageView.class);
    target.etPersonAddress = Utils.findRequiredViewAsType(source, R.id.et_person_address, "field 'etPersonAddress'", EditText.class);
    // Only a click handler is wanted for this id, so the view is kept here but never assigned to
    // the fragment.
    view = Utils.findRequiredView(source, R.id.layout_info_photo, "method 'onViewClicked'");
    viewLayoutInfoPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_area, "method 'onViewClicked'");
    viewLayoutEditArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the fragment's views are nulled.
    EditInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPersonName = null;
    target.tvPersonSex = null;
    target.layoutEditSex = null;
    target.etPersonIdcard = null;
    target.tvPersonArea = null;
    target.tvPersonPhone = null;
    target.ivUserPic = null;
    target.ivPersonSex = null;
    target.etPersonAddress = null;

    // The anonymous listeners hold the fragment, so removing them stops these views from keeping
    // it reachable.
    viewLayoutEditSex.setOnClickListener(null);
    viewLayoutEditSex = null;
    viewLayoutInfoPhoto.setOnClickListener(null);
    viewLayoutInfoPhoto = null;
    viewLayoutEditArea.setOnClickListener(null);
    viewLayoutEditArea = null;
  }
}
