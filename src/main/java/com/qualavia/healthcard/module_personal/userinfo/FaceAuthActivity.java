/*
 * Real-name authentication of the logged-in user by face, built on the face SDK's liveness screen.
 * When liveness completes successfully, the first best image is uploaded together with the name
 * and ID number from the stored result info. A timeout only shows a message. A successful reply
 * sets the real-name flag, stores the new token and opens the success screen with code 4114. A
 * rejected reply shows its reason and closes this screen on confirm, and network errors show a
 * parsed message.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.qualavia.healthcard.model.RequestGetBackEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;

/**
 * 人脸识别实名认证：活体检测后提交最佳人脸图片，认证成功进入实名认证成功界面（4114）
 */
public class FaceAuthActivity extends FaceLivenessActivity {

    /**
     * auth_flg "0": real-name authentication of the logged-in user.
     */
    String authFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to "0" on every creation, so each upload from this screen is sent as the logged-in
        // case.
        authFlag = "0";
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Both the OK status and the parent's completion flag must hold; an OK status without
        // completion triggers no upload.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // Only the first best image is sent; if the map lacks that key, HashMap.get yields
            // null and null is what gets uploaded.
            uploadFace(base64ImageMap.get("bestImage0"));
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Only the three timeout statuses lead to this message.
            LoadingDialog2.showMessage(FaceAuthActivity.this, "采集超时");
        }
    }

    private void uploadFace(final String faceImage) {
        LoadingDialog2.show(this);
        RequestGetBackEntity entity = new RequestGetBackEntity();
        // Name and ID number come from the stored result info, not from the face result.
        ResultInfoEntity info = UserStorage.getResultInfo(this);
        entity.setName(info.getUsr_nm());
        entity.setId_no(info.getCer_no());
        entity.setImage(faceImage);
        entity.setAuth_flg(authFlag);
        ApiClient.getInstance().getService().faceAuth(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        // On success, the flag is set, the token is saved and the next screen
                        // opens, in that order; finishing means back does not return to the
                        // camera.
                        if (result.isOK()) {
                            AppState.realNameFlag = "0";
                            UserStorage.saveToken(FaceAuthActivity.this, result.getUsr_token());
                            Intent intent = new Intent(FaceAuthActivity.this, AuthSuccessActivity.class);
                            // AuthSuccessActivity receives the code 4114 under this key.
                            intent.putExtra("ACTIVITY_TRAN_INTERGER", 4114);
                            startActivity(intent);
                            finish();
                        } else {
                            // Rejected by the server: the reason from getReturnMsg is shown, and
                            // confirming closes this screen, so another try needs a fresh start.
                            LoadingDialog2.showConfirmMessage(FaceAuthActivity.this, "人脸识别失败！原因：" + result.getReturnMsg(),
                                    new VerifiedDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            finish();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retry resends the same captured image without a new liveness check.
                        uploadFace(faceImage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(FaceAuthActivity.this, ErrorMessageParser.parse(e));
                        // The loading dialog opened at the start of uploadFace is dismissed here
                        // as well, because in RxJava onComplete does not follow onError.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the loading dialog once the reply has been handled.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
