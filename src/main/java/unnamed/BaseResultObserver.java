/*
 * Base RxJava observer that routes each emitted item through handleResult. A forced-logout result
 * asks the user to log in again, and a session-failure result hands this observer to the hosting
 * BaseActivity's verifyDeviceThen. Anything else goes to the subclass's onSuccess. Subclasses
 * supply onSuccess, onRetry and the remaining Observer callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.module_login.LoginActivity;

import io.reactivex.Observer;

public abstract class BaseResultObserver<T extends ResultEntity> implements Observer {

    Activity activity;

    @Override
    public void onNext(Object  o) {
        // This cast is unchecked, so an item that is not a T fails here with ClassCastException.
        handleResult((T) o);
    }


    public BaseResultObserver(Activity activity){
        this.activity = activity;
    }


    public abstract void onRetry();

    /**
     * 结果数据处理
     */
    public void handleResult(T result) {
        if(result.isAnotherLogin()){
            LoadingDialog2.showConfirmMessage(activity, "账号异常登录，您被迫下线，是否重新登录？", new VerifiedDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AppState.loggedIn = false;
                    SessionUtils.clear(activity);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    LoadingDialog2.dismiss();
                }
            });
        } else if(result.isSessionFailure()){
            // When activity is not a BaseActivity, a session-failure result reaches neither
            // onSuccess nor onRetry.
            if(activity instanceof BaseActivity){
                ((BaseActivity) activity).verifyDeviceThen(this);
            }

        } else {
            onSuccess(result);
        }
    }


    public abstract void onSuccess(T t);
}
