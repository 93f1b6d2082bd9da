/*
 * Shows the user's medical insurance card, or an empty panel with an add button when there is
 * none. Both panels start hidden, and every onResume fetches the card list on an io thread and
 * handles the answer on the main thread. A non-empty list fills the info panel from its first
 * entry, an empty or null list shows the empty panel, and a response that is not OK shows its
 * return message as a toast. The request is bound until PAUSE, so leaving the screen disposes it
 * and coming back fetches again. This also picks up a card added in CardMedicalAddActivity.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestCardEntity;
import com.qualavia.healthcard.model.ResultMedicalEntity;
import com.qualavia.healthcard.module_personal.entity.MedicalCardEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.CommonUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

//   我的医保卡
public class CardMedicalActivity extends BaseActivity {

    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.layout_not_visitcard)
    LinearLayout layoutNotVisitcard;
    @BindView(R.id.rl_sbInfo)
    RelativeLayout rl_sbInfo;//医保信息

    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_sbc)
    TextView tvSbc; //社会保障卡号
    @BindView(R.id.tv_cardNo)
    TextView tvCardNo;//卡号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_medical);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.title_medical_card), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        initView();
    }

    public void initData() {
        // Both panels stay hidden until the first load answers, so neither one is shown before the
        // result is known.
        rl_sbInfo.setVisibility(View.GONE);
        layoutNotVisitcard.setVisibility(View.GONE);
    }

    public void initView() {

    }

    @OnClick({R.id.btn_add, R.id.layout_not_visitcard})
    public void onViewClicked(View view) {
        // layout_not_visitcard is also routed here by the binding but matches no branch, so
        // tapping it does nothing.
        int id = view.getId();
        if (id == R.id.btn_add) {
            startActivity(new Intent(this, CardMedicalAddActivity.class));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the card each time the screen returns to
        // the front, for example after the add screen finishes.
        loadMedicalCard();
    }

    private void loadMedicalCard() {
        RequestCardEntity requestEntity = new RequestCardEntity();
        // bindUntilEvent(PAUSE) disposes the subscription when the activity pauses, so late
        // results do not reach the views; the next onResume starts a new request.
        ApiClient.getInstance().getService().getMedicalCard(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultMedicalEntity>(this) {
                    @Override
                    public void onSuccess(ResultMedicalEntity resultEntity) {
                        if (resultEntity.isOK()) {
                            // A null list and an empty list are both treated as "no card", and
                            // only the first entry is ever displayed.
                            if (resultEntity.getData() != null && !resultEntity.getData().isEmpty()) {
                                rl_sbInfo.setVisibility(View.VISIBLE);
                                layoutNotVisitcard.setVisibility(View.GONE);
                                // The name is shown with its first character replaced:
                                // substring(1, length) drops it and "*" is prepended, so a
                                // three-character name "ABC" shows "*BC".
                                MedicalCardEntity medicalCardEntity = resultEntity.getData().get(0);
                                // the first character of the name is masked
                                if (!TextUtils.isEmpty(medicalCardEntity.getUsr_nm()))
                                    tvName.setText("姓名：*" + medicalCardEntity.getUsr_nm().substring(1, medicalCardEntity.getUsr_nm().length()));
                                // The social security number comes from the stored user info, not
                                // from this response.
                                String cerNo = UserStorage.getResultInfo(CardMedicalActivity.this).getCer_no();

                                tvSbc.setText("社会保障卡号：" +CommonUtils.maskMiddle(cerNo, 1, 1));
                                String cardNo = medicalCardEntity.getScrd_no();
                                // When the card number is empty, tvCardNo keeps whatever text it
                                // already had.
                                if (!TextUtils.isEmpty(cardNo))
                                    tvCardNo.setText("卡号：" + cardNo);

                            } else {
                                layoutNotVisitcard.setVisibility(View.VISIBLE);
                                rl_sbInfo.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils2.show(CardMedicalActivity.this, resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry sends the same request again from scratch.
                        loadMedicalCard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(CardMedicalActivity.this, ErrorMessageParser.parse(e));
                        // The dialog is dismissed here as well as in onComplete, because a stream
                        // that fails never reaches onComplete.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }
}
