/*
 * Shows the outcome of a WeChat payment and sends the user on from it. onCreate and onNewIntent
 * both pass the incoming intent to the WeChat API, which reports back through onResp. onResp fills
 * the views from the response and from AppState, and stores paySuccess and orderNo for the OK
 * button's handler. That handler opens order details when both are set, or the main screen when
 * only paySuccess is set, and always closes this screen.
 */
package com.qualavia.healthcard.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.BaseApplication;
import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_personal.ReservationOrderDetailsActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppState;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	@BindView(R.id.tv_amount)
	TextView  tvAmount;
	@BindView(R.id.tv_place)
	TextView  tvPlace;
	@BindView(R.id.btn_ok)
	Button    btnOk;
	@BindView(R.id.img_result)
	ImageView imgResult;
	@BindView(R.id.tv_result)
	TextView  tvResult;
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI wxApi;
	private boolean paySuccess;
	// 预约挂号订单号：SelectPayTypeActivity 放在 PayReq.extData 中，随支付结果带回
	private String orderNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		ButterKnife.bind(this);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(this, AppState.weChatAppId);
		// Views are bound above so that onResp can write to them once the API delivers the
		// response.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest intent
		// instead of the one that started the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {// 微信支付结果回调到onResp方法中
		// Responses whose type is not 5 are ignored, so the screen and paySuccess stay as they
		// were.
		if (5 == baseResp.getType()) {//支付结果

			if (baseResp.errCode == 0) {
				imgResult.setImageResource(R.drawable.zfcg1_icon);
				tvResult.setText("支付成功");
				tvPlace.setText(AppState.payPlace);
				tvAmount.setText(AppState.payAmount);
				// The cast relies on the type check above. If extData is null, orderNo stays null,
				// and the OK button then opens MainActivity instead of the order details.
				orderNo = ((PayResp) baseResp).extData;
				paySuccess = true;
			} else if (baseResp.errCode == -1) {
				imgResult.setImageResource(R.drawable.btg_icon);
				tvResult.setText("支付失败");
				paySuccess = false;
			} else {
				imgResult.setImageResource(R.drawable.btg_icon);
				tvResult.setText("支付失败");
				paySuccess = false;
			}
		}

	}

	@OnClick(R.id.btn_ok)
	public void onViewClicked() {
		// The orderNo case is checked first because it also needs paySuccess. A failed payment
		// opens nothing and only finishes this screen.
		if (paySuccess && orderNo != null) {
			((BaseApplication) getApplication()).finishReservationActivities();
			navigateToWithExtra(ReservationOrderDetailsActivity.class, "orderNo", orderNo);
		} else if (paySuccess) {
			navigateTo(MainActivity.class);
		}
		finish();
	}
}
