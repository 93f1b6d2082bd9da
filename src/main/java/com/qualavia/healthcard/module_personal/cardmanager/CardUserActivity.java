/*
 * Lists the user's family members so that one can be picked. onCreate keeps the launching intent,
 * creates an empty member list, builds the adapter over it and sets the prompt with "1". Each
 * onResume fetches page 1 with up to 100 members, replaces the list contents in place and shows
 * the server's total in the prompt. Tapping a row saves that member through UserStorage, puts the
 * member's usr_no_fm and name into the launching intent, returns it as RESULT_OK and finishes.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseResultObserver;
import io.reactivex.disposables.Disposable;
import unnamed.ApiClient;
import unnamed.CommonUtils;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class CardUserActivity extends BaseActivity {
    @BindView(R.id.tv_cert_prompt)
    TextView tvCertPrompt;
    @BindView(R.id.rv_cert_card)
    RecyclerView rvCertCard;

    /**
     * Kept as a field so the network callback can tell it that the data changed.
     */
    BaseQuickAdapter adapter;
    /**
     * Read once in initView and reused by every load to format the member count.
     */
    String promptFormat;
    /**
     * The adapter holds this same list instance; it is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows the new rows.
     */
    List<ResultMemberEntity> members;
    /**
     * The launching intent is reused as the result intent, so any extras the caller passed in are
     * returned along with the two added on selection.
     */
    Intent intent2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_user);
        ButterKnife.bind(this);
        intent2 = getIntent();
        initToolbar(getString(R.string.title_switch_user), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        initView();
    }

    public void initData() {
        members = new ArrayList<>();
    }

    public void initView() {

        // initAdapter needs members, so initData must run first.
        initAdapter();
        promptFormat = getResources().getString(R.string.electronic_number_family);
        // The prompt shows "1" until a load returns the server's total.
        tvCertPrompt.setText(String.format(promptFormat, "1"));
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCertCard.setLayoutManager(layoutManager);

        //   实例化适配器
        adapter = new BaseQuickAdapter<ResultMemberEntity, BaseViewHolder>(R.layout.item_elect_cert, members) {
            @Override
            protected void convert(BaseViewHolder holder, ResultMemberEntity memberEntity) {

                // Each setText returns the holder, which allows the calls to be chained.
                holder.setText(R.id.tv_cert_name, memberEntity.getUsr_opr_nm())
                        .setText(R.id.tv_cert_age, memberEntity.getUsr_age() + "岁")
                        .setText(R.id.tv_cert_card, CommonUtils.maskMiddle(memberEntity.getUsr_cer_no(), 1, 1))
                        .setText(R.id.tv_cert_phone, CommonUtils.maskMiddle(memberEntity.getUsr_opr_mbl(), 3, 2));
                // The sex value is parsed as an integer: "0" selects nan_icon and any other
                // number, such as "1", selects nv_icon; an empty value leaves the image as it was.
                if(!TextUtils.isEmpty(memberEntity.getUsr_sex()))
                    holder.setImageResource(R.id.iv_cert_sex, Integer.parseInt(memberEntity.getUsr_sex()) == 0 ? R.drawable.nan_icon : R.drawable.nv_icon);
                // setGone with false hides the default label on every row.
                holder.setGone(R.id.tv_cert_default, false);
                holder.addOnClickListener(R.id.layout_item_family);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes members directly, because the adapter displays that list in
                // the same order.
                ResultMemberEntity memberEntity = members.get(position);
                UserStorage.saveMemberInfo(CardUserActivity.this, memberEntity);
                // The caller receives the member under "ACTIVITY_TRAN_STRING" and the display name
                // under "name".
                intent2.putExtra("ACTIVITY_TRAN_STRING", memberEntity.getUsr_no_fm());
                intent2.putExtra("name", memberEntity.getUsr_opr_nm());
                setResult(RESULT_OK, intent2);
                finish();
            }
        });

        //   绑定
        rvCertCard.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume replaces the list with fresh server data.
        loadFamilyMembers();
    }

    private void loadFamilyMembers() {
        RequestFamilyEntity requestEntity = new RequestFamilyEntity();
        // Only page 1 with up to 100 entries is requested, so at most 100 members are listed even
        // when the total in the prompt is larger.
        requestEntity.setPag_no("1");
        requestEntity.setPag_num("100");
        ApiClient.getInstance().getService().getFamilyList(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(this) {
                    @Override
                    public void onSuccess(ResultFamilyEntity resultEntity) {
                        if (resultEntity.isOK()) {
                            List<ResultMemberEntity> m = resultEntity.getData();
                            // A null list leaves the previous rows and prompt untouched, while a
                            // non-null list, even an empty one, replaces them.
                            if (m != null) {
                                members.clear();
                                members.addAll(m);
                                tvCertPrompt.setText(String.format(promptFormat, resultEntity.getTotalNum()));
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils2.show(CardUserActivity.this, resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry runs the same page-1 request again.
                        loadFamilyMembers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(CardUserActivity.this, ErrorMessageParser.parse(e));
                        // The dialog is dismissed on error as well as on completion, because a
                        // failed stream never reaches onComplete.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful stream, which pairs with the dismiss in
                        // onError so the dialog is closed on either path.
                        LoadingDialog2.dismiss();
                    }
                });
    }

}
