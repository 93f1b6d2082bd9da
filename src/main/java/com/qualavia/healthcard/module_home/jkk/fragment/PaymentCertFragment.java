/*
 * Shows a payment QR code and a barcode for one family member, both drawn from the same code
 * string fetched with queryElectCode. newInstance stores the member in the arguments, onCreate
 * reads it back, and onViewCreated copies its usr_no_fm into usrNo. Each onResume fetches a fresh
 * code for usrNo and registers a RefreshHelper listener that refetches on demand. Requests end at
 * pause, and the listener is unregistered when a request fails or the view is destroyed. Tapping
 * the QR image opens an enlarged full-screen copy, and tapping the barcode area opens
 * BarCodeActivity with the current code.
 */
package com.qualavia.healthcard.module_home.jkk.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultElectEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_home.jkk.BarCodeActivity;
import com.google.zxing.WriterException;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.BarcodeEncoder;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.RefreshHelper;
import unnamed.ToastUtils2;

/**
 * 付款二维码
 */
public class PaymentCertFragment extends BaseFragment {

    @BindView(R.id.iv_cert_bar)
    ImageView ivCertBar;
    @BindView(R.id.tv_bar_prompt)
    TextView tvBarPrompt;
    @BindView(R.id.iv_payment_code)
    ImageView ivPaymentCode;
    @BindView(R.id.layout_pay_mode)
    RelativeLayout layoutPayMode;
    Unbinder unbinder;

    /**
     * Read from the arguments in onCreate; newInstance is what fills them.
     */
    ResultMemberEntity member;
    /**
     * The last code string received, which is null until the first successful reply.
     */
    private String qrCode;

    public static PaymentCertFragment newInstance(ResultMemberEntity member) {
        PaymentCertFragment fragment = new PaymentCertFragment();
        Bundle args = new Bundle();
        // This key is the one onCreate reads the member back with.
        args.putSerializable("FRAGMENT_TRAN_SERIALIZABLE", member);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            member = (ResultMemberEntity) getArguments().getSerializable("FRAGMENT_TRAN_SERIALIZABLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_cert, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.usrNo = member.getUsr_no_fm();
    }

    @OnClick({R.id.iv_payment_code, R.id.layout_pay_mode, R.id.layout_payment_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_payment_code:
                // No enlarged dialog is shown until a code has arrived.
                if (qrCode == null || qrCode.length() == 0) {
                    return;
                }
                showPayCodeDialog();
                break;
            case R.id.layout_pay_mode:
                showNotDevelopedToast();
                break;
            // Passes qrCode as it stands, so before the first reply the extra is null.
            case R.id.layout_payment_bar:
                Intent intent = new Intent(getActivity(), BarCodeActivity.class);
                intent.putExtra("code", qrCode);
                startActivity(intent);
                break;
        }
    }

    private void showNotDevelopedToast() {
        ToastUtils2.show(getActivity(), getString(R.string.toast_not_developed));
    }

    /**
     * Kept as fields so that a later reply can update the enlarged QR code while the dialog is
     * showing.
     */
    private AlertDialog payCodeDialog;
    private ImageView dialogPayCodeImage;

    private void showPayCodeDialog() {
        // A new dialog is created on each tap, and the fields point to the latest one.
        payCodeDialog = new AlertDialog.Builder(getActivity(), R.style.ShareDialog).create();
        payCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payCodeDialog.show();
        View dialog = View.inflate(getActivity(), R.layout.dialog_layout_paycode, null);
        dialogPayCodeImage = (ImageView) dialog.findViewById(R.id.iv_dialog_paycode);
        try {
            // If encoding fails, the dialog still opens but its image stays empty.
            Bitmap bitmap1 = BarcodeEncoder.encodeQrCode(this.qrCode, 1200);
            BitmapDrawable drawableQr = new BitmapDrawable(bitmap1);
            dialogPayCodeImage.setImageDrawable(drawableQr);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Tapping the enlarged code closes the dialog.
        dialogPayCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCodeDialog.dismiss();
            }
        });

        Window window = payCodeDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        window.setContentView(dialog);//自定义布局应该在这里添加，要在dialog.show()的后面
        WindowManager.LayoutParams layoutParams = window.getAttributes();    //获取对话框当前的参数值
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;   //高度
        window.setAttributes(layoutParams);

    }

    /**
     * The member number used for each fetch. It is set from member in onViewCreated and can be
     * replaced through reloadPaymentCode.
     */
    String usrNo;
    /**
     * Fetches at once for the given number and registers a listener that reloads that captured
     * parameter. The listener registered in onResume reads the field instead.
     */
    public void reloadPaymentCode(final String usrNo) {
        loadPaymentCode(usrNo);
        this.usrNo = usrNo;

        RefreshHelper.register((RxAppCompatActivity)getActivity(), new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(Object value) {
                loadPaymentCode(usrNo);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is read at resume time, so a number set through reloadPaymentCode is kept on
        // later resumes.
        loadPaymentCode(usrNo);

        RefreshHelper.register((RxAppCompatActivity)getActivity(), new RefreshHelper.RefreshListener() {
            @Override
            public void onRefresh(Object value) {
                loadPaymentCode(usrNo);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void loadPaymentCode(final String usrNo) {
        RequestRegisterEntity requestEntity = new RequestRegisterEntity();
        // A null or empty number leaves usr_no_fm unset on the request.
        if (!TextUtils.isEmpty(usrNo)) {
            requestEntity.setUsr_no_fm(usrNo);
        }

        ApiClient.getInstance().getService()
                .queryElectCode(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultElectEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultElectEntity resultEntity) {
                        // A reply that is not OK shows its message and keeps the previous images.
                        if (!resultEntity.isOK()) {
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                            return;
                        }
                        try {
                            Bitmap bitmap = BarcodeEncoder.encodeQrCode(resultEntity.getQr_code(), 700);
                            BitmapDrawable drawableQr = new BitmapDrawable(bitmap);
                            ivPaymentCode.setImageDrawable(drawableQr);

                            Bitmap bitmapCode = BarcodeEncoder.encodeCode128(resultEntity.getQr_code());
                            BitmapDrawable drawableCode = new BitmapDrawable(bitmapCode);
                            ivCertBar.setImageDrawable(drawableCode);

                            // qrCode is set only after both encodes succeed, so a WriterException
                            // from either one keeps the previous code for taps.
                            PaymentCertFragment.this.qrCode = resultEntity.getQr_code();

                            // Reuses the inline drawable so that an open enlarged dialog shows the
                            // new code at once.
                            if (payCodeDialog != null && payCodeDialog.isShowing()) {
                                dialogPayCodeImage.setImageDrawable(drawableQr);
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onRetry() {
                        loadPaymentCode(usrNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure removes the refresh listener, so no refresh reloads until the
                        // next resume registers one again.
                        RefreshHelper.unregister();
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
        // Unregistering before unbinding means a refresh can no longer call loadPaymentCode
        // against cleared views.
        RefreshHelper.unregister();
        unbinder.unbind();
    }
}
