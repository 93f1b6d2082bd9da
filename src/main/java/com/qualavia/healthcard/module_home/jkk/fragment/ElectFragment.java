/*
 * Shows the family members returned by getFamilyList as cards, with a count prompt, a button to
 * add a member and a badge on each card that leads on to payment. onCreateView binds the views.
 * onViewCreated fills the prompt with a placeholder count and builds the adapter over memberList.
 * Each onResume refetches the list and replaces memberList's contents in place. Requests end when
 * the fragment pauses, so a reply that arrives after a pause is dropped. A badge tap reads
 * AppState.healthCardOpened to choose between opening PaymentActivity and a prompt that points to
 * the security settings.
 */
package com.qualavia.healthcard.module_home.jkk.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_home.jkk.PaymentActivity;
import com.qualavia.healthcard.module_personal.family.FamilyAddActivity;
import com.qualavia.healthcard.module_personal.security.SecuritySettingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.CommonUtils;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.VerifiedDialog;

/**
 * 已开通
 */
public class ElectFragment extends BaseFragment {

    @BindView(R.id.tv_cert_prompt)
    TextView tvCertPrompt;
    @BindView(R.id.rv_cert_card)
    RecyclerView rvCertCard;
    @BindView(R.id.btn_add_cert)
    Button btnAddCert;
    Unbinder unbinder;

    /**
     * Format string read once in initPromptText and reused by every reply to show the member
     * count; String.format fills its placeholder with the count string.
     */
    String promptTemplate;
    /**
     * The adapter is given this exact list instance, so onSuccess must clear and addAll rather
     * than assign a new list, or the adapter would keep showing the old list.
     */
    List<ResultMemberEntity> memberList;
    BaseQuickAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_has_electronic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPromptText();
        initRecyclerView();
    }

    private void initPromptText() {
        promptTemplate = getResources().getString(R.string.electronic_number_prompt);
        // Shows "1" as the count until the first reply replaces it.
        tvCertPrompt.setText(String.format(promptTemplate, "1"));
    }

    private void initRecyclerView() {
        memberList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCertCard.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<ResultMemberEntity, BaseViewHolder>(R.layout.item_elect_cert, memberList) {
            @Override
            protected void convert(BaseViewHolder helper, final ResultMemberEntity member) {
                // Age is shown with the 岁 suffix. The ID and phone numbers pass through
                // CommonUtils.maskMiddle with the argument pairs (1, 1) and (3, 2) before display.
                helper.setText(R.id.tv_cert_name, member.getUsr_opr_nm())
                        .setText(R.id.tv_cert_age, member.getUsr_age() + "岁")
                        .setText(R.id.tv_cert_card, CommonUtils.maskMiddle(member.getUsr_cer_no(), 1, 1))
                        .setText(R.id.tv_cert_phone, CommonUtils.maskMiddle(member.getUsr_opr_mbl(), 3, 2));
                // The sex icon is set only for a non-empty code: "0" selects nan_icon and any
                // other number selects nv_icon, so "1" gives nv_icon. An empty code leaves the
                // image as it is.
                if (!TextUtils.isEmpty(member.getUsr_sex())) {
                    int sexINT = Integer.parseInt(member.getUsr_sex());
                    int sex = sexINT == 0 ? R.drawable.nan_icon : R.drawable.nv_icon;
                    helper.setImageResource(R.id.iv_cert_sex, sex);
                }
                // The default tag is hidden on every row.
                helper.setGone(R.id.tv_cert_default, false);

                // AppState.healthCardOpened is read on every bind, so a change to it applies to rows
                // as they are bound again.
                if (AppState.healthCardOpened) {
                    // The intent carries the bound member as a Serializable under
                    // "ACTIVITY_TRAN_SERIALIZABLE".
                    helper.setOnClickListener(R.id.iv_cert_badge, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), PaymentActivity.class);
                            intent.putExtra("ACTIVITY_TRAN_SERIALIZABLE", member);
                            startActivity(intent);
                        }
                    });
                } else {
                    helper.setOnClickListener(R.id.iv_cert_badge, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                    // Confirming with "前往" opens SecuritySettingActivity; cancelling only closes
                    // the dialog.
                    LoadingDialog2.showConfirmDialog(getActivity(),
                            getResources().getString(R.string.elect_not_open),
                            "前往", "取消", new VerifiedDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
                                }
                            });
                        }
                    });
                }
            }
        };

        rvCertCard.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from FamilyAddActivity or
        // any other screen, because the previous request was ended at pause.
        loadFamilyMembers();
    }

    @OnClick(R.id.btn_add_cert)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), FamilyAddActivity.class));
    }

    private void loadFamilyMembers() {
        RequestFamilyEntity requestEntity = new RequestFamilyEntity();
        // Fixed values "1" and "100" are sent as pag_no and pag_num, and no further pages are
        // requested.
        requestEntity.setPag_no("1");
        requestEntity.setPag_num("100");

        ApiClient.getInstance().getService()
                .getFamilyList(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultFamilyEntity resultEntity) {
                        // A reply that is not OK shows its message and leaves the current list and
                        // prompt unchanged.
                        if (!resultEntity.isOK()) {
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                            return;
                        }

                        // Clearing before the branch means a null or empty data list empties the
                        // cards, and the prompt then shows "0".
                        memberList.clear();
                        if (resultEntity.getData() != null && resultEntity.getData().size() > 0) {

                            List<ResultMemberEntity> data = resultEntity.getData();
                            memberList.addAll(data);
                            // The count comes from getTotalNum, not from data.size(), so it can
                            // differ from the number of cards shown.
                            tvCertPrompt.setText(String.format(promptTemplate, resultEntity.getTotalNum()));
                            adapter.notifyDataSetChanged();
                        } else {
                            tvCertPrompt.setText(String.format(promptTemplate, "0"));
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry sends the same request again and binds it to pause the same way.
                        loadFamilyMembers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the parsed message is shown and the loading dialog is
                        // dismissed; onComplete dismisses it as well.
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The binding throws IllegalStateException if
        // unbind is called a second time.
        unbinder.unbind();
    }
}
