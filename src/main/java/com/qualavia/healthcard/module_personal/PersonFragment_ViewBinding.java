/*
 * Connects PersonFragment to its layout: the constructor looks up each required view under source,
 * stores three widgets in the fragment's fields, and gives fifteen views a click listener that
 * calls target.onViewClicked. Those fifteen views are also kept in private fields so that unbind()
 * can detach their listeners later. unbind() may run once: it clears the fragment's fields, then
 * removes each listener and drops each view reference.
 */
package com.qualavia.healthcard.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualavia.healthcard.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value means the bindings are already gone and a second
   * unbind() must fail.
   */
  private PersonFragment target;

  /**
   * Each View field below exists only so unbind() can reach the view again and remove its click
   * listener.
   */
  private View viewPersonPic;

  private View viewQrcode;

  private View viewFamily;

  private View viewFiles;

  private View viewAccount;

  private View viewDoctor;

  private View viewVisit;

  private View viewRecipe;

  private View viewChecklist;

  private View viewTrade;

  private View viewCardManager;

  private View viewBank;

  private View viewSecurity;

  private View viewSystem;

  private View viewExit;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no view with this id; the description string names the field
    // and method for that failure's message.
    view = Utils.findRequiredView(source, R.id.iv_person_pic, "field 'ivPersonPic' and method 'onViewClicked'");
    // Casts the view found above rather than looking it up again, so one lookup serves both the
    // fragment field and the click listener.
    target.ivPersonPic = Utils.castView(view, R.id.iv_person_pic, "field 'ivPersonPic'", CircleImageView.class);
    viewPersonPic = view;
    // The debouncing listener ignores a further click that arrives before it resets, so a fast
    // double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view sends its click to the same method, so onViewClicked has to tell them
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    // These two text views get no click handler, so only the fragment field holds them and
    // unbind() just nulls that field.
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonStatus = Utils.findRequiredViewAsType(source, R.id.tv_person_status, "field 'tvPersonStatus'", TextView.class);
    // Bound for clicks only: the fragment gets no field for this layout, and viewQrcode is the
    // only reference kept.
    view = Utils.findRequiredView(source, R.id.layout_person_qrcode, "method 'onViewClicked'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_family, "method 'onViewClicked'");
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_files, "method 'onViewClicked'");
    viewFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_account, "method 'onViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_doctor, "method 'onViewClicked'");
    viewDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_visit, "method 'onViewClicked'");
    viewVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_recipe, "method 'onViewClicked'");
    viewRecipe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_checklist, "method 'onViewClicked'");
    viewChecklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_trade, "method 'onViewClicked'");
    viewTrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_cardmanager, "method 'onViewClicked'");
    viewCardManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_bank, "method 'onViewClicked'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_security, "method 'onViewClicked'");
    viewSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_system, "method 'onViewClicked'");
    viewSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the layout rows above, this text view gets a click listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_person_exit, "method 'onViewClicked'");
    viewExit = view;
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
    PersonFragment target = this.target;
    // A second call would find target already null, so it throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the null check above catches any later call.
    this.target = null;

    target.ivPersonPic = null;
    target.tvPersonName = null;
    target.tvPersonStatus = null;

    // Removing the listener drops the anonymous object that holds target, so the view no longer
    // keeps the fragment reachable.
    viewPersonPic.setOnClickListener(null);
    viewPersonPic = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewFiles.setOnClickListener(null);
    viewFiles = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewDoctor.setOnClickListener(null);
    viewDoctor = null;
    viewVisit.setOnClickListener(null);
    viewVisit = null;
    viewRecipe.setOnClickListener(null);
    viewRecipe = null;
    viewChecklist.setOnClickListener(null);
    viewChecklist = null;
    viewTrade.setOnClickListener(null);
    viewTrade = null;
    viewCardManager.setOnClickListener(null);
    viewCardManager = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewSecurity.setOnClickListener(null);
    viewSecurity = null;
    viewSystem.setOnClickListener(null);
    viewSystem = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
