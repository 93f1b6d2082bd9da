/*
 * Shows a health card screen: onCreate inflates the layout, binds views and sets the toolbar, then
 * initView fills the card number, name, gender and code image from one of two serializable intent
 * extras. The "entity" extra supplies all of these itself. The "msg" extra supplies only the
 * number and image, and the name and ID number come from the stored user info. When both extras
 * are present, the "msg" branch runs second and overwrites every view the first branch set.
 * initData does nothing here.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.ResultFkEntity;
import com.qualavia.healthcard.model.ResultHealthCardEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;

import unnamed.BitmapCodec;
import unnamed.IdCardInfo;
import unnamed.UserStorage;

public class HealthCardActivity extends BaseActivity {

    @BindView(R.id.iv_payment_code)
    ImageView ivPaymentCode;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;

    /**
     * Filled from the "entity" extra in initView; stays null when that extra is absent, which
     * skips the first branch.
     */
    ResultHealthCardEntity.DataEntity cardData;
    ResultFkEntity.MessageEntity payMessage;

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_card);
        ButterKnife.bind(this);
        initToolbar("电子健康卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
        initData();
    }

    public void initView() {
        // A missing extra yields null here, so each branch below runs only when its own extra was
        // sent.
        cardData = (ResultHealthCardEntity.DataEntity) getIntent().getSerializableExtra("entity");
        payMessage = (ResultFkEntity.MessageEntity) getIntent().getSerializableExtra("msg");

        BitmapDrawable bitmapDrawable = null;

        if (cardData != null) {
            tvCardNumber.setText(cardData.cardInfo.getKh());
            tvName.setText("姓名：" + cardData.cardInfo.peopleInfo.getXm());
            // A gender code of "1" shows 男 (male); any other value, including an empty one, shows
            // 女.
            tvGender.setText("性别：" + (cardData.cardInfo.peopleInfo.getXb().equals("1") ? "男" : "女"));
            bitmapDrawable = new BitmapDrawable(BitmapCodec.decodeBase64ToBitmap(cardData.img));
        }

        if (payMessage != null) {
            tvCardNumber.setText(payMessage.virtualCardNum);
            ResultInfoEntity resultInfo = UserStorage.getResultInfo(this);
            tvName.setText("姓名：" + resultInfo.getUsr_nm());
            // The gender is worked out from the stored ID number through IdCardInfo, with the same
            // "1" rule as the branch above.
            tvGender.setText("性别：" + (new IdCardInfo(resultInfo.getCer_no()).getGender().equals("1") ? "男" : "女"));
            bitmapDrawable = new BitmapDrawable(BitmapCodec.decodeBase64ToBitmap(payMessage.img));
        }

        // With neither extra present, the image view keeps whatever the layout gave it.
        if (bitmapDrawable != null) {
            ivPaymentCode.setImageDrawable(bitmapDrawable);
        }
    }

}
