/*
 * Extends the liveness-capture screen to verify the stored user's face with the server. When
 * capture succeeds, the best cropped image is sent to `faceAuth` together with the name and ID
 * number from `UserStorage`. An OK answer returns a token, which `registerFace` submits next. A
 * registration that succeeds shows a confirmation and finishes with result 1001, while a failed
 * one sets 1002 and shows the message. Capture timeouts show a message instead.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.qualavia.healthcard.model.RequestGetBackEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FaceMedicalActivity extends FaceLivenessActivity {

    String authFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is sent as `auth_flg` in every upload from this screen.
        authFlag = "1";
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        super.onLivenessCompletion(status, message, base64ImageCropMap);
        // An upload happens only when the status is OK and the inherited completion flag is set;
        // the three timeout statuses show a message, and any other status does nothing here.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // 拿到人脸图片，提交后台认证
            String faceImageData = base64ImageCropMap.get("bestImage0");
            uploadFaceImage(faceImageData);

        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            LoadingDialog2.showMessage(FaceMedicalActivity.this, "采集超时");
        }
    }

    /**
     * 提交人脸图片及身份信息进行认证
     */
    private void uploadFaceImage(String image) {
        LoadingDialog2.show(this);
        RequestGetBackEntity getbackEntity = new RequestGetBackEntity();
        // The name and ID number come from the user info stored by `UserStorage`.
        ResultInfoEntity resultInfoEntity = UserStorage.getResultInfo(this);
        getbackEntity.setName(resultInfoEntity.getUsr_nm());
        getbackEntity.setId_no(resultInfoEntity.getCer_no());
        getbackEntity.setImage(image);
        getbackEntity.setAuth_flg(authFlag);

        ApiClient.getInstance().getService().faceAuth(getbackEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        if (result.isOK()) {
                            // The token from the auth response is the only input to registration,
                            // which shows its own loading dialog.
                            registerFace(result.getUsr_token());
                        } else {
                            LoadingDialog2.showMessage(FaceMedicalActivity.this,
                                    "人脸识别失败！原因：" + result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retries with the same captured image.
                        uploadFaceImage(image);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(FaceMedicalActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    private void registerFace(String verifyToken) {
        LoadingDialog2.show(this);
        RequestRegisterEntity registerEntity = new RequestRegisterEntity();
        registerEntity.setUsr_token(verifyToken);

        ApiClient.getInstance().getService().registerFace(registerEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        if (result.isOK()) {
                            // 通知上一个界面，并完成该界面。
                            LoadingDialog2.showConfirmMessage(FaceMedicalActivity.this, "人脸识别成功！",
                                    new VerifiedDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            setResult(1001);
                                            finish();
                                        }
                                    });
                        } else {
                            // On failure the result is set but the screen stays open; the code
                            // takes effect when the activity later finishes.
                            setResult(1002);
                            ToastUtils2.show(FaceMedicalActivity.this, result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retries with the same token.
                        registerFace(verifyToken);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(FaceMedicalActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
