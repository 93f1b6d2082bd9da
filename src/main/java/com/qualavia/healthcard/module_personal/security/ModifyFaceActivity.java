/*
 * Runs a face liveness capture and, once it completes, uploads the best captured image together
 * with the stored user's name and ID number for verification. A successful result replaces the
 * stored token and, after the user confirms, routes to the next screen chosen by the password type
 * from the intent. A rejected result shows the server's reason and closes the screen once
 * confirmed. Network errors are shown as a toast, and a retry re-sends the same image.
 */
package com.qualavia.healthcard.module_personal.security;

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
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;

public class ModifyFaceActivity extends FaceLivenessActivity {

    /**
     * Sent as the auth flag of every upload; onCreate sets it to "1".
     */
    String authFlag;
    String pwdType = "ACTIVITY_PWD_LOGIN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        pwdType = bundle.getString("ACTIVITY_PWD_TYPE");
        authFlag = "1";
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // mIsCompletion is inherited from the liveness base class, and the upload starts only when
        // it is set together with an OK status. The image is taken from the map under the key
        // bestImage0. The three timeout statuses show a message, and any other status does nothing
        // here.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            uploadFace(base64ImageMap.get("bestImage0"));
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            LoadingDialog2.showMessage(ModifyFaceActivity.this, "采集超时");
        }
    }

    private void uploadFace(String faceEnc) {
        // The loading dialog stays up until onComplete or onError dismisses it.
        LoadingDialog2.show(this);
        RequestGetBackEntity picture = new RequestGetBackEntity();
        ResultInfoEntity info = UserStorage.getResultInfo(this);
        picture.setName(info.getUsr_nm());
        picture.setId_no(info.getCer_no());
        picture.setImage(faceEnc);
        picture.setAuth_flg(authFlag);
        ApiClient.getInstance().getService().faceAuth(picture)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity entity) {
                        if (entity.isOK()) {
                            // The new token is saved before the confirm dialog appears, so it is
                            // stored even if the user never confirms.
                            UserStorage.saveToken(ModifyFaceActivity.this, entity.getUsr_token());
                            LoadingDialog2.showConfirmMessage(ModifyFaceActivity.this, "人脸识别成功！",
                                    () -> navigateNext());
                        } else {
                            LoadingDialog2.showConfirmMessage(ModifyFaceActivity.this, "人脸识别失败！原因：" + entity.getReturnMsg(),
                                    () -> finish());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retry calls uploadFace again with the same encoded image, which shows
                        // the loading dialog again.
                        uploadFace(faceEnc);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(ModifyFaceActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                    }
                });
    }

    /**
     * The login and pay types both open the reset screen, passing the type under
     * ACTIVITY_TRAN_STRING. The phone switch type opens the new-phone screen with no extras. Each
     * of these branches finishes this activity, so back does not return to the capture screen. Any
     * other type does nothing and this screen stays open.
     */
    private void navigateNext() {
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                Intent intent1 = new Intent(ModifyFaceActivity.this, ModifyResetActivity.class);
                intent1.putExtra("ACTIVITY_TRAN_STRING", pwdType);
                startActivity(intent1);
                finish();
                break;
            case "ACTIVITY_PWD_PAY":
                Intent intent2 = new Intent(ModifyFaceActivity.this, ModifyResetActivity.class);
                intent2.putExtra("ACTIVITY_TRAN_STRING", pwdType);
                startActivity(intent2);
                finish();
                break;
            case "ACTIVITY_SWITCH_PHONE":
                startActivity(new Intent(this, ModifyNewPhoneActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
