/*
 * Shows the user's linked family members in a list, lets the user open a member's payment screen
 * or unbind a non-default member, and starts the add-member flow. onCreateView binds the views,
 * onViewCreated builds the adapter over memberList, and each onResume fetches the members again,
 * so the list reflects changes made on other screens. Both network calls run on the io scheduler,
 * deliver on the main thread and end when the fragment pauses. A successful unbind triggers a
 * fresh load. The adapter wraps the same memberList instance that each load refills in place.
 */
package com.qualavia.healthcard.module_personal.family;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_home.jkk.PaymentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;
import unnamed.CommonUtils;
import unnamed.VerifiedDialog;

public class FamilyFragment extends BaseFragment {
    @BindView(R.id.rv_cert_card)
    RecyclerView rvCertCard;
    @BindView(R.id.btn_add_cert)
    Button btnAddCert;

    /**
     * Shared with the adapter. loadMembers clears and refills it, and the click handlers read it
     * by adapter position.
     */
    List<ResultMemberEntity> memberList;
    String electronicPrompt;
    BaseQuickAdapter adapter;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_has_electronic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPrompt();
        // This must run before the first onResume, because loadMembers writes into memberList and
        // notifies the adapter, and both are created here.
        setupList();
    }

    /**
     * 加载电子证提示语
     */
    private void loadPrompt() {
        electronicPrompt = getResources().getString(R.string.electronic_number_prompt);
    }

    private void setupList() {
        memberList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCertCard.setLayoutManager(llm);
        adapter = new BaseQuickAdapter<ResultMemberEntity, BaseViewHolder>(R.layout.item_elect_cert, memberList) {
            @Override
            protected void convert(BaseViewHolder helper, ResultMemberEntity item) {
                // Shows the name, the age with a 岁 suffix, and the ID and mobile numbers passed
                // through maskMiddle. Registering tv_remove and iv_cert_badge routes taps on them
                // to the child-click listener below.
                helper.setText(R.id.tv_cert_name, item.getUsr_opr_nm())
                        .setText(R.id.tv_cert_age, item.getUsr_age() + "岁")
                        .setText(R.id.tv_cert_card, CommonUtils.maskMiddle(item.getUsr_cer_no(), 1, 1))
                        .setText(R.id.tv_cert_phone, CommonUtils.maskMiddle(item.getUsr_opr_mbl(), 3, 2))
                        .addOnClickListener(R.id.tv_remove)
                        .addOnClickListener(R.id.iv_cert_badge);
                // When usr_sex is non-empty, "0" picks nan_icon and any other number picks
                // nv_icon. An empty value leaves whatever icon the layout or a recycled row
                // already shows.
                if (!TextUtils.isEmpty(item.getUsr_sex())) {
                    helper.setImageResource(R.id.iv_cert_sex, Integer.parseInt(item.getUsr_sex()) == 0 ? R.drawable.nan_icon : R.drawable.nv_icon);
                }
                if ("0".equals(item.getUsr_typ())) {//默认成员不显示解绑
                    // setGone(id, true) shows a view and false hides it. Both branches set both
                    // views because rows are recycled and would otherwise keep the previous
                    // member's state.
                    helper.setGone(R.id.tv_remove, false);
                    helper.setGone(R.id.tv_cert_default, true);
                } else {
                    helper.setGone(R.id.tv_remove, true);
                    helper.setGone(R.id.tv_cert_default, false);
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_cert_badge:
                        // Passes the tapped member and its list position to PaymentActivity.
                        Intent intent = new Intent(getActivity(), PaymentActivity.class);
                        intent.putExtra("ACTIVITY_TRAN_SERIALIZABLE", memberList.get(position));
                        intent.putExtra("position", position);
                        startActivity(intent);
                        break;
                    case R.id.tv_remove:
                        // Unbinding waits for the user to confirm. The position is read from
                        // memberList only when the user confirms.
                        LoadingDialog2.showConfirmDialog(getActivity(), "提示", "解除绑定后，您不能再查看该成员的就诊信息，对方也不能查看您的就诊信息。是否确认解绑？", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                unbindMember(memberList.get(position).getUsr_no_fm());
                            }
                        });
                        break;
                }
            }
        });
        rvCertCard.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from FamilyAddActivity or
        // PaymentActivity.
        loadMembers();
    }

    @OnClick(R.id.btn_add_cert)
    public void onViewClicked() {
        // Opens the add-member flow. New members appear through the reload in onResume.
        startActivity(new Intent(getActivity(), FamilyAddActivity.class));
    }

    private void loadMembers() {
        LoadingDialog2.show(getActivity());
        RequestFamilyEntity requestFamilyEntity = new RequestFamilyEntity();
        // Only page "1" with size "50" is requested, and no later page is ever fetched.
        requestFamilyEntity.setPag_no("1");
        requestFamilyEntity.setPag_num("50");

        ApiClient.getInstance().getService().getFamilyList(requestFamilyEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(FamilyFragment.this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(getActivity()) {
                    @Override
                    public void onRetry() {
                        // Retries by starting a whole new request, which shows the loading dialog
                        // again.
                        loadMembers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows a parsed error message and dismisses the dialog. The list keeps
                        // its previous contents.
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSuccess(ResultFamilyEntity entity) {
                        if (entity.isOK()) {
                            // Clearing first means a null or empty data field empties the list
                            // instead of keeping stale members. The local memberList below shadows
                            // the field, hence the qualified FamilyFragment.this.memberList.
                            memberList.clear();
                            if (entity.getData() != null && entity.getData().size() > 0) {
                                List<ResultMemberEntity> memberList = entity.getData();
                                FamilyFragment.this.memberList.addAll(memberList);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-OK response leaves the list unchanged and shows the server's
                            // return message.
                            ToastUtils2.show(getActivity(), entity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 解绑家庭成员
     */
    private void unbindMember(final String userNoFm) {
        LoadingDialog2.show(getActivity());
        RequestRegisterEntity requestRegisterEntity = new RequestRegisterEntity();
        // The member to unbind is identified only by its usr_no_fm.
        requestRegisterEntity.setUsr_no_fm(userNoFm);

        ApiClient.getInstance().getService().unbindMember(requestRegisterEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(FamilyFragment.this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onRetry() {
                        unbindMember(userNoFm);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSuccess(ResultEntity entity) {
                        if (entity.isOK()) {
                            // After a successful unbind the full list is fetched again, rather
                            // than the row being removed locally.
                            loadMembers();
                        } else {
                            ToastUtils2.show(getActivity(), entity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a loading dialog still showing from an unfinished request, then clears the
        // bound views. unbinder was set in onCreateView.
        LoadingDialog2.dismiss();
        unbinder.unbind();
    }
}
