/*
 * Extends the face-liveness capture screen so that a successful capture is sent to the server for
 * face authentication. onCreate reads the authentication type from the intent.
 * onLivenessCompletion either uploads the best image or reports a timeout. uploadFace fills the
 * request's name and ID number from whichever stored profile matches the login state, posts it on
 * an IO thread and handles the reply on the main thread. A passed check stores the returned token
 * and closes the screen; a rejected check closes it once the user confirms the dialog.
 */
package com.qualavia.healthcard.module_login;

import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.qualavia.healthcard.model.RequestGetBackEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.UserInfoEntity;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Value of the FACE_TYPE intent extra, sent unchanged as the request's auth flag. It is null
     * when the extra is absent.
     */
    String authType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authType = getIntent().getStringExtra("FACE_TYPE");
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Uploading needs both an OK status and the parent's completion flag. Statuses other than
        // OK and the three timeouts get no handling here.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // Only the image under the key bestImage0 is sent. If the map lacks that key,
            // HashMap.get returns null and null is uploaded.
            uploadFace(base64ImageMap.get("bestImage0"));
        }
        else if (status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            LoadingDialog2.showMessage(this, "采集超时");
        }
    }

    private void uploadFace(String bestImage) {
        // The loading dialog stays up until onError or onComplete dismisses it.
        LoadingDialog2.show(this);
        RequestGetBackEntity entity = new RequestGetBackEntity();
        // AppState.loggedIn, which LoginActivity sets after fetching user info, decides which
        // stored profile supplies the name and ID number. The two profiles use different getters
        // for the same two values.
        if (AppState.loggedIn) {
            final ResultInfoEntity user = UserStorage.getResultInfo(this);
            entity.setName(user.getUsr_nm());
            entity.setId_no(user.getCer_no());
        }
        else {
            final UserInfoEntity user = UserStorage.getUserInfo(this);
            entity.setName(user.getName());
            entity.setId_no(user.getCertNo());
        }
        entity.setImage(bestImage);
        entity.setAuth_flg(authType);

        ApiClient.getInstance().getService().faceAuth(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Object resultEntity) {
                        handleResult((ResultEntity) resultEntity);
                    }

                    public void handleResult(ResultEntity result) {
                        // A rejected result leaves the loading dialog for onComplete to close. The
                        // screen only finishes when the user confirms the failure dialog.
                        if (!result.isOK()) {
                            LoadingDialog2.showConfirmMessage(FaceLivenessExpActivity.this,
                                    "人脸识别失败！原因："+result.getReturnMsg(),
                                    new VerifiedDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            finish();
                                        }
                                    });
                        }
                        else {
                            setResult(RESULT_OK);
                            // Only type "0" sets the shared real-name flag to "0"; any other type
                            // leaves it unchanged.
                            if (authType.equals("0"))
                                AppState.realNameFlag = "0";
                            // The token from the reply is saved over the stored one before the
                            // screen closes.
                            UserStorage.saveToken(FaceLivenessExpActivity.this,result.getUsr_token());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request or parsing failure shows the parsed message and closes the
                        // dialog, but the screen stays open.
                        ToastUtils2.show(FaceLivenessExpActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        setResult(RESULT_CANCELED);
    }
}
