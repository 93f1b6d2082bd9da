/*
 * Splits an RxJava Observer into two callbacks: each item goes to onSuccess, and an error goes to
 * onError(int, String) with a code and a message from ErrorMessageParser. It ignores subscription
 * and completion and keeps no Disposable.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 视频问诊接口的观察者：结果交给 onSuccess，失败时给出错误码和提示
 */
public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * An HTTP failure reports its status code; any other failure reports -1.
     */
    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        // This calls the abstract two-argument overload, not the Observer method again.
        onError(code, ErrorMessageParser.parse(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(int code, String msg);
}
