/*
 * Hosts the two card fragments in fl_electronic_cert and toggles their visibility. onCreate binds
 * views, then initData builds the custom toolbar, then initView adds or recovers both fragments,
 * hides them and shows one in a single transaction. Fragments are tagged with their class names,
 * so after recreation they are found again instead of being added twice. Later switches go through
 * showFragment, which hides every entry in fragments before showing the chosen one.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_home.jkk.fragment.ElectFragment;
import com.qualavia.healthcard.module_home.jkk.fragment.NotElectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

/**
 * Shows either ElectFragment or NotElectFragment in fl_electronic_cert. The choice is made at
 * start from AppState.realNameFlag and switches to electFragment on event 4096.
 */
public class ElectronicCertActivity extends BaseActivity implements BaseFragment.FragmentCallback{
	
	/**
	 * Both fragments are held here so hideFragments can hide every one of them before a switch.
	 */
	private List<BaseFragment> fragments;
	
	private FragmentManager fragmentManager;
	ElectFragment electFragment;
	NotElectFragment notElectFragment;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronic_cert);
		ButterKnife.bind(this);
		initData();
		initView();
	}
	
	

	public void initData() {
		initTitleBar();
	}
	
	private void initTitleBar() {
		// The layout's own title text and back image are used, so the action bar's built-in title
		// and up arrow are turned off.
		Toolbar tb_common = (Toolbar) findViewById(R.id.tb_common);
		TextView tv_common_title = (TextView) findViewById(R.id.tv_common_title);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		setSupportActionBar(tb_common);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		tv_common_title.setText(getResources().getString(R.string.title_jkk_electronic));
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void initView() {
		setupFragments();
	}
	
	private void setupFragments() {
		fragments = new ArrayList<>();
		if (fragmentManager==null) {
			fragmentManager = getSupportFragmentManager();
		}
		FragmentTransaction ft = fragmentManager.beginTransaction();
		electFragment = (ElectFragment) fragmentManager.findFragmentByTag(ElectFragment.class.getName());
		notElectFragment = (NotElectFragment) fragmentManager.findFragmentByTag(NotElectFragment.class.getName());
		// Existing instances are reused only when both tags are found; otherwise new instances are
		// created and added below.
		boolean restored = electFragment != null && notElectFragment != null;
		if (!restored) {
			electFragment = new ElectFragment();
			notElectFragment = new NotElectFragment();
		}
		
		fragments.add(electFragment);
		fragments.add(notElectFragment);
		
		for (BaseFragment fragment : fragments) {
			if (!restored) {
				ft.add(R.id.fl_electronic_cert, fragment, fragment.getClass().getName());
			}
			// Hiding every fragment in the same transaction that shows one leaves exactly one
			// visible after commit.
			ft.hide(fragment);
		}
		
		// Only the string "0" selects electFragment; any other value, including null, selects
		// notElectFragment.
		if ("0".equals(AppState.realNameFlag)) {
			ft.show(electFragment).commit();
		}else{
			ft.show(notElectFragment).commit();
		}
	}
	
	/**
	 * 显示Fragment
	 */
	private void showFragment(BaseFragment fragment) {
		// Hiding all fragments and showing one go into a single transaction, so the switch commits
		// at once.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		hideFragments(ft);
		ft.show(fragment);
		ft.commit();
	}

	/**
	 * 隐藏碎片
	 */
	private void hideFragments(FragmentTransaction ft) {
		for (BaseFragment fragment : fragments) {
			ft.hide(fragment);
		}
	}

	@Override
	public void onEventReceived(int event) {
		// Only this event value causes a switch; every other event is ignored.
		if (event==4096) {
			showFragment(electFragment);
		}
	}
}
