/*
 * Sends an image string to the recognize API and reports back through IdCardCallback. A loading
 * dialog is shown before the call and dismissed when the call completes or fails. A result whose
 * isSuccess is false reaches the callback as an error message, not as a success.
 */
package unnamed;

import android.content.Context;

import com.qualavia.healthcard.model.IDCardRequestEntity;
import com.qualavia.healthcard.model.IDCardResultEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 识别服务
 */
public class IdCardService {


    public static void recognizeIdCard(final Context context, String image, final IdCardCallback callback){
        LoadingDialog2.show(context);
        IDCardRequestEntity idCardRequestEntity = new IDCardRequestEntity();
        idCardRequestEntity.setImage(image);
        // subscribeOn runs the request on the IO scheduler. observeOn delivers onNext, onError and
        // onComplete on the main thread, so the callback can touch views.
        ApiClient.getInstance().getService().recognize(idCardRequestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleIdCardResult((IDCardResultEntity) o);
                    }

                    @Override
                    public void onComplete() {
                        // 关闭dialog
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 中断
                        callback.onError(ErrorMessageParser.parse(e));
                        // Both terminal paths dismiss the dialog: onComplete after a normal result
                        // and onError after a failure. On the error path the callback runs first.
                        LoadingDialog2.dismiss();
                    }

                    /**
                     * 结果数据处理
                     */
                    public void handleIdCardResult(IDCardResultEntity result) {
                        if (result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            // 识别错误
                            callback.onError("识别出错！");

                        }
                    }
                });
    }
}
