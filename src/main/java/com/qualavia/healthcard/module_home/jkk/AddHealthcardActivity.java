/*
 * Opens an electronic health card after the user enters a phone number, an SMS code and an issuing
 * organisation. Tapping the get-code button sends the code and, on success, starts a 60-second
 * lockout on that button. Tapping tv_jg fetches the organisation list and opens a pick dialog that
 * sets selectedIndex. Submit checks all three inputs, then submitVerifyCode verifies the code and,
 * only if it is accepted, chains into submitHealthcard, which opens HealthCardActivity on success.
 * Each request runs on an io thread, delivers on the main thread and is disposed at PAUSE.
 * LoadingDialog2 is shown before each request and dismissed in its error or complete callback.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.JGRequestEntity;
import com.qualavia.healthcard.model.RequestFkEntity;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultFkEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.ResultJgEntity;
import com.qualavia.healthcard.model.ResultJgEntity.ResultEntity.DataEntity.RecordsEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.BaseResultObserver;
import unnamed.CommonUtils;
import unnamed.CountdownHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import unnamed.IdCardInfo;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class AddHealthcardActivity extends BaseActivity{
	@BindView(R.id.edt_phone)EditText edtPhone;
	@BindView(R.id.edt_yzm)EditText edtYzm;
	@BindView(R.id.btn_getyzm)Button btnGetYzm;
	@BindView(R.id.tv_jg)TextView tvJg;
	private boolean isCounting;
	private LoadingDialog dialog;
	/**
	 * -1 means nothing is picked; any other value indexes both records and orgNames at once.
	 */
	private int selectedIndex = -1;
	/**
	 * Display names kept parallel to records, and handed by reference to the dialog's adapter.
	 */
	private List<String> orgNames = new ArrayList<>();
	private List<RecordsEntity> records = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_healthcard);
		ButterKnife.bind(this);
		initToolbar("开通电子健康卡", view -> finish());
		initView();
		initData();
	}
	
    @OnClick({R.id.btn_getyzm,R.id.btn_submit,R.id.tv_jg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getyzm:
            	// Only the phone number is checked here; the code field is checked at submit time.
            	if (!CommonUtils.isPhoneNumber(edtPhone.getText().toString())) {
    				ToastUtils2.show(this, "请输入正确的手机号");
    				return;
    			}
            	requestSmsCode();
                break;
            case R.id.btn_submit:
            	if (!CommonUtils.isPhoneNumber(edtPhone.getText().toString())) {
    				ToastUtils2.show(this, "请输入正确的手机号");
    				return;
    			}
            	if (TextUtils.isEmpty(edtYzm.getText().toString())) {
					ToastUtils2.show(this, "请输入验证码");
					return;
				}
            	// This check is what makes records.get(selectedIndex) in submitHealthcard a valid
            	// index.
            	if (selectedIndex == -1) {
					ToastUtils2.show(this, "请选择发卡机构");
					return;
				}
            	submitVerifyCode();
                break;
            case R.id.tv_jg:
            	// Each tap refetches the list and opens a new dialog; there is no cache.
            	queryOrgs();
            	break;
        }
    }
    
    private void requestSmsCode() {
		LoadingDialog2.show(AddHealthcardActivity.this);
		RequestMsgEntity msgEntity = new RequestMsgEntity();
		msgEntity.setUsr_opr_mbl(edtPhone.getText().toString());
		msgEntity.setMsg_typ("10");
		
		ApiClient.getInstance().getService().sendSmsCode(msgEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<ResultEntity>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Observer<ResultEntity>() {
					@Override
					public void onSubscribe(Disposable d) {
					}
					
					@Override
					public void onNext(ResultEntity resultObj) {
						if (resultObj.isOK()) {
							startCountdown();
							edtYzm.requestFocus();
						} else {
							// On a rejected send, the button goes back to its active state.
							resetSmsButton();
							ToastUtils2.show(AddHealthcardActivity.this, resultObj.getReturnMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils2.show(AddHealthcardActivity.this, ErrorMessageParser.parse(e));
						LoadingDialog2.dismiss();
					}

					@Override
					public void onComplete() {
						LoadingDialog2.dismiss();
					}
				});
	}
	
	/**
	 * 验证短信验证码
	 */
	private void submitVerifyCode() {
		LoadingDialog2.show(AddHealthcardActivity.this);
		RequestMsgEntity msgEntity = new RequestMsgEntity();
		msgEntity.setUsr_opr_mbl(edtPhone.getText().toString());
		msgEntity.setChk_typ("10");
		msgEntity.setVerify_code(edtYzm.getText().toString());
		ApiClient.getInstance().getService().verifySmsCode(msgEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<ResultEntity>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Observer<ResultEntity>() {
					// Marks that the card request has taken over the loading dialog.
					// submitHealthcard shows LoadingDialog2 again and its own callbacks dismiss
					// it, so onComplete here must leave it up.
					private boolean cardRequested;

					@Override
					public void onSubscribe(Disposable d) {
					}
					
					@Override
					public void onNext(ResultEntity resultObj) {
						if (resultObj.isOK()) {
							cardRequested = true;
							submitHealthcard();
						}else{
							// A rejected code leaves cardRequested false, so onComplete still
							// dismisses the dialog.
							ToastUtils2.show(AddHealthcardActivity.this, resultObj.getReturnMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						LoadingDialog2.dismiss();
						ToastUtils2.show(AddHealthcardActivity.this, ErrorMessageParser.parse(e));
					}

					@Override
					public void onComplete() {
						if (!cardRequested) {
							LoadingDialog2.dismiss();
						}
					}
				});
	}
	
	/**
	 * Called on a failed send and when the countdown ends; it restores the label, the enabled
	 * state and the active background together.
	 */
	private void resetSmsButton() {
		btnGetYzm.setText(getResources().getString(R.string.button_text_yzm));
		btnGetYzm.setEnabled(true);
		btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
		isCounting = false;
	}

	private void startCountdown() {
		btnGetYzm.setEnabled(false);
		btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
		isCounting = true;
		
		// The label shows 60 minus the tick value; for example, a tick of 15 displays "45 s".
		// Ticks that are not Long leave the label unchanged.
		CountdownHelper.start(this, 60, new CountdownHelper.Callback() {
			@Override
			public void onTick(Object countdownTime) {
				if (countdownTime instanceof Long) {
					long time = 60 - (Long) countdownTime;
					btnGetYzm.setText(time + " s");
				}
			}

			@Override
			public void onFinish() {
				resetSmsButton();
			}
		});
	}
    
	private void submitHealthcard(){
		LoadingDialog2.show(this);
		// The stored certificate number is used twice: as the user's id number, and as the input
		// IdCardInfo reads the gender from.
		ResultInfoEntity userInfo = UserStorage.getResultInfo(this);
		RequestFkEntity fkEntity = new RequestFkEntity();
		fkEntity.setOrgCode(records.get(selectedIndex).orgCode);
		fkEntity.setUsr_cer_no(userInfo.getCer_no());
		fkEntity.setUsr_xb(new IdCardInfo(userInfo.getCer_no()).getGender());
		fkEntity.setUsr_dh(edtPhone.getText().toString());
		fkEntity.setUsr_opr_nm(userInfo.getUsr_nm());
		ApiClient.getInstance().getService().registerFk(fkEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<ResultFkEntity>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new BaseResultObserver<ResultFkEntity>(this) {
					@Override
					public void onSubscribe(Disposable d) {
						Log.i("app", "onSubscribe");
					}

					@Override
					public void onSuccess(ResultFkEntity resultObj) {
						if (resultObj.isOK()) {
							// The message from the response goes to HealthCardActivity as the
							// "msg" extra; this screen is not finished, so back returns here.
							Intent intent = new Intent(AddHealthcardActivity.this,HealthCardActivity.class);
							intent.putExtra("msg", resultObj.message);
							startActivity(intent);
						} else {
							ToastUtils2.show(AddHealthcardActivity.this, resultObj.getReturnMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils2.show(AddHealthcardActivity.this, ErrorMessageParser.parse(e));
						LoadingDialog2.dismiss();
					}

					@Override
					public void onComplete() {
						LoadingDialog2.dismiss();
						Log.i("app", "onComplete");
					}

					@Override
					public void onRetry() {
					}
				});
	}
	
	private void queryOrgs(){
		LoadingDialog2.show(this);
		JGRequestEntity jgRequestEntity = new JGRequestEntity();
		jgRequestEntity.setCurrent(1);
		// Only page 1 with up to 100 entries is requested, so organisations beyond the first 100
		// never appear.
		jgRequestEntity.setSize(100);
		ApiClient.getInstance().getService().queryOrgList(jgRequestEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.<ResultJgEntity>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new BaseResultObserver<ResultJgEntity>(this) {
					@Override
					public void onSubscribe(Disposable d) {
						Log.i("app", "onSubscribe");
					}

					@Override
					public void onSuccess(ResultJgEntity resultObj) {
						orgNames.clear();
						if (resultObj.isOK()) {
							if (resultObj.getResult() == null
									|| resultObj.getResult().data == null
									|| resultObj.getResult().data.records == null
									|| resultObj.getResult().data.records.size()<=0) {
								return;
							}
							// records takes the server's list itself. orgNames is rebuilt from it
							// in the same order, so the indexes line up.
							// A pick stays chosen when its organisation is still in the new list.
							String pickedCode = selectedIndex == -1 ? null : records.get(selectedIndex).orgCode;
							records = resultObj.getResult().data.records;
							selectedIndex = -1;
							for (RecordsEntity entity:records) {
								// orgNames.size() before the add equals this entity's index. For
								// example, if the old pick's code is now the first record,
								// selectedIndex becomes 0.
								if (entity.orgCode != null && entity.orgCode.equals(pickedCode)) selectedIndex = orgNames.size();
								orgNames.add(entity.orgName);
							}
							if (selectedIndex == -1) tvJg.setText("");
							showOrgDialog();
						} else {
							ToastUtils2.show(AddHealthcardActivity.this, resultObj.getReturnMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils2.show(AddHealthcardActivity.this, ErrorMessageParser.parse(e));
						LoadingDialog2.dismiss();
					}

					@Override
					public void onComplete() {
						LoadingDialog2.dismiss();
						Log.i("app", "onComplete");
					}

					@Override
					public void onRetry() {
					}
				});
	}
	
	public void initView() {
	}
	
	public void initData() {
	}
	
	/**
	 * 设置dialog布局
	 */
	private void showOrgDialog() {
		View contentView = LayoutInflater.from(AddHealthcardActivity.this).inflate(R.layout.layout_dialog_ties1, null);
		// Each call builds a new dialog and overwrites the field, which the cancel and row
		// listeners use to dismiss it.
		dialog = new LoadingDialog(AddHealthcardActivity.this, contentView, true, true);
		dialog.show();

		TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_ties_cancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ListView listView = (ListView) contentView.findViewById(R.id.lv_family_ties);
		// The adapter holds orgNames itself rather than a copy, so its rows match records index
		// for index.
		TiesAdapter adapter = new TiesAdapter(AddHealthcardActivity.this, orgNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int index, long itemId) {
				// Picking a row is the only place selectedIndex is set to an entry, and it is what
				// unlocks submit.
				selectedIndex = index;
				tvJg.setText(orgNames.get(index));
				AppLogger.log(records.get(selectedIndex).orgCode);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Presents a list of strings as single text rows; a row's id is its position, which is the
	 * index used for selectedIndex.
	 */
	public class TiesAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> items;

		public TiesAdapter(Context context, List<String> items) {
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ItemViewHolder holder;
			// A recycled row reuses the holder stored in its tag, so the text view is looked up
			// only when a row is first inflated.
			if (convertView == null) {
				holder = new ItemViewHolder();
				view = inflater.inflate(R.layout.item_dialog_ties1, null);
				holder.tvItem = (TextView) view
						.findViewById(R.id.tv_item_ties);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ItemViewHolder) view.getTag();
			}

			String item = items.get(position);
			holder.tvItem.setText(item);

			return view;
		}
	}

	class ItemViewHolder {
		public TextView tvItem;
	}
}
