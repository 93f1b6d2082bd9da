/*
 * Shows a payment code screen for a selected family member. onCreate reads the member and its list
 * index from the launching intent, adds a PaymentCertFragment into fl_payment_content and raises
 * the window brightness. Tapping the switch control fetches the family member list with RxJava,
 * fills familyNames from it and opens a list dialog. Choosing a row stores its index in
 * selectedPosition and asks the fragment to reload its code for that member. The members and
 * familyNames lists are filled in the same loop, so a row index in the dialog is also an index
 * into members.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_home.jkk.fragment.PaymentCertFragment;
import com.qualavia.healthcard.module_home.jkk.fragment.PaymentHealthFragment;
import com.qualavia.healthcard.module_home.jkk.fragment.PaymentInsuranceFragment;
import com.qualavia.healthcard.module_personal.cardmanager.CardManagerActivity;
import com.qualavia.healthcard.module_personal.family.FamilyAddActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseResultObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.ApiClient;
import unnamed.ErrorMessageParser;
import unnamed.ToastUtils2;

public class PaymentActivity extends BaseActivity {

    /**
     * Created in setupFragments; certFragment is the one shown on screen and the one told to
     * reload when a member is picked.
     */
    PaymentCertFragment certFragment;
    PaymentHealthFragment healthFragment;
    PaymentInsuranceFragment insuranceFragment;

    private FragmentManager fragmentManager;
    private List<BaseFragment> fragments;
    private List<TextView> tieViews;
    private LoadingDialog tiesDialog;
    /**
     * Member list from the latest successful query, replaced each time; the dialog's row position
     * indexes into it.
     */
    private List<ResultMemberEntity> members;
    /**
     * Display names built from members in the same order; the dialog adapter holds this same list
     * object, not a copy.
     */
    private List<String> familyNames = new ArrayList<>();
    /**
     * Starts from the intent's "position" extra (0 if absent) and changes on each row click; the
     * adapter check-marks the row with this index.
     */
    private int selectedPosition; //选中的索引
    ResultMemberEntity selectedMember; //选中的成员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Both extras are read before initData because setupFragments passes selectedMember to the
        // fragment; a missing extra gives a null member and position 0.
        selectedMember = (ResultMemberEntity) getIntent().getSerializableExtra("ACTIVITY_TRAN_SERIALIZABLE");
        selectedPosition = getIntent().getIntExtra("position", 0);
        initData();
        initView();
    }


    public void initData() {
        setupFragments();
        setWindowBrightness(this, 200);
    }


    /**
     * Scales a 0–255 value to the 0.0–1.0 range that screenBrightness takes; the 200 passed from
     * initData becomes 200 / 255 ≈ 0.78. The setting applies to this window only.
     */
    private void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float f = Float.valueOf(brightness) * (1.0f / 255.0f);
        lp.screenBrightness = f;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Everything goes into one transaction: removeRestoredFragments runs on it before any add,
     * then each listed fragment is added hidden and certFragment is shown when it commits.
     */
    private void setupFragments() {
        fragments = new ArrayList<>();
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeRestoredFragments(transaction);
        certFragment = PaymentCertFragment.newInstance(selectedMember);
        healthFragment = new PaymentHealthFragment();
        insuranceFragment = new PaymentInsuranceFragment();
        fragments.add(certFragment);
        // Adding and hiding every entry, then showing one, leaves a single visible fragment; the
        // list holds only certFragment.
        for (BaseFragment f : fragments) {
            transaction.add(R.id.fl_payment_content, f);
            transaction.hide(f);
        }
        transaction.show(certFragment).commit();
    }


    public void initView() {
        tieViews = new ArrayList<>();
    }


    @OnClick({R.id.layout_pay_cert, R.id.layout_pay_back, R.id.tv_cert_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pay_back:
                finish();
                break;
            case R.id.layout_pay_cert:
                startActivity(new Intent(this, CardManagerActivity.class));
                break;
            case R.id.tv_cert_switch:
                //初始化获取家庭成员数据接口
                queryFamilyMembers();
                break;
        }
    }


    /**
     * 查询家庭成员
     */
    private void queryFamilyMembers() {
        LoadingDialog2.show(this);
        RequestFamilyEntity familyEntity = new RequestFamilyEntity();
        familyEntity.setPag_no("1");
        familyEntity.setPag_num("100");
        // Runs the request on the io scheduler, delivers results on the main thread and disposes
        // the subscription at the activity's PAUSE event; once disposed, neither onComplete nor
        // onError runs, so the loading dialog is left to onDestroy in that case.
        ApiClient.getInstance().getService().getFamilyList(familyEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(PaymentActivity.this.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(PaymentActivity.this) {

                    @Override
                    public void onSuccess(final ResultFamilyEntity result) {
                        // Clearing first keeps names from an earlier query from piling up when the
                        // switch is tapped again.
                        familyNames.clear();
                        if (result.isOK()) {
                            // An OK result with no members shows no dialog and keeps the previous
                            // members list.
                            if (result.getData() != null && result.getData().size() > 0) {
                                members = result.getData();
                                for (ResultMemberEntity mem : members) {
                                    familyNames.add(mem.getUsr_opr_nm());
                                }

                                // Opened only after familyNames is filled, since the new adapter
                                // reads that list.
                                showTiesDialog();

                            }

                        } else {
                            ToastUtils2.show(PaymentActivity.this, result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Repeats the whole query, showing the loading dialog again and building a
                        // fresh request.
                        queryFamilyMembers();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(PaymentActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }


    /**
     * Each call builds a new dialog from layout_dialog_ties and stores it in tiesDialog; the add,
     * cancel and row handlers all dismiss it through that field.
     */
    private void showTiesDialog() {
        LayoutInflater mInflater = LayoutInflater.from(PaymentActivity.this);
        View popWindow = mInflater.inflate(R.layout.layout_dialog_ties, null);
        tiesDialog = new LoadingDialog(PaymentActivity.this, popWindow, true, true);
        tiesDialog.show();
        TextView cancel = popWindow.findViewById(R.id.tv_ties_cancel);
        // Opens the add-member screen; the list shown here is only refreshed when the switch is
        // tapped again.
        popWindow.findViewById(R.id.tv_add).setOnClickListener(v -> {
            startActivity(new Intent(PaymentActivity.this, FamilyAddActivity.class));
            tiesDialog.dismiss();
        });
        cancel.setOnClickListener((View v) -> {
            tiesDialog.dismiss();
        });
        ListView listView = popWindow.findViewById(R.id.lv_family_ties);
        FamilyTiesAdapter adapter = new FamilyTiesAdapter(PaymentActivity.this, familyNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes members directly because familyNames was built from members in
                // order; the stored selectedPosition decides the check mark the next time the
                // dialog opens.
                selectedPosition = position;
                certFragment.reloadPaymentCode(members.get(position).getUsr_no_fm());
                tiesDialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared loading dialog in case the request was still running or was disposed
        // at pause before its own dismiss ran.
        LoadingDialog2.dismiss();
    }

    /**
     * Fills the dialog's ListView with one row per name, labelling row 0 as the default and
     * check-marking the row at selectedPosition.
     */
    public class FamilyTiesAdapter extends BaseAdapter {
        private List<String> names;
        private LayoutInflater inflater;

        public FamilyTiesAdapter(Context context, List<String> data) {
            super();
            // Keeps the passed list itself, so later changes to familyNames show up in getCount
            // and getView.
            names = data;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return names.size();
        }

        public Object getItem(int position) {
            return names.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the child views only for a new row; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_dialog_ties, null);
                holder.nameView = convertView.findViewById(R.id.tv_item_ties);
                holder.defaultView = convertView.findViewById(R.id.tv_cert_default);
                holder.checkView = convertView.findViewById(R.id.img_select);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.nameView.setText(names.get(position));
            // Both branches set visibility because a recycled row still shows the state of the row
            // it last displayed; a view reused from position 0 for position 5 must lose its
            // default label.
            if (position ==0){
                holder.defaultView.setVisibility(View.VISIBLE);
            }else{
                holder.defaultView.setVisibility(View.GONE);
            }
            if (position == selectedPosition){
                holder.checkView.setVisibility(View.VISIBLE);
            }else{
                holder.checkView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Holds a row's child views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        public TextView nameView,defaultView;
        public ImageView checkView;
    }
}
