/*
 * Runs one countdown at a time and reports its progress on the main thread. Each start overload
 * binds the countdown to a page event and hands off to run, which first cancels any earlier
 * countdown and then subscribes to a one-second interval. The static disposable is shared by every
 * caller: onSubscribe fills it, and cancel disposes it. When the page event arrives the stream
 * ends, and neither onTick nor onFinish is called again.
 */
package unnamed;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 倒计时：每秒onTick一次（参数为已过秒数，Long，0..seconds-1），满seconds秒后onFinish。
 * 随页面销毁结束（不再回调）；同一时间只有一个，start会取消上一个。
 */
public class CountdownHelper {

    /**
     * Static, so every caller shares this one slot; it holds the current countdown's subscription,
     * or null after cancel.
     */
    private static Disposable disposable;

    public static void start(RxAppCompatActivity activity, int seconds, Callback callback) {
        // The countdown stops when the activity is destroyed.
        run(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY), seconds, callback);
    }

    public static void start(RxFragment fragment, int seconds, Callback callback) {
        // The countdown stops when the fragment's view is destroyed, which can come before the
        // fragment itself is destroyed.
        run(fragment.<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW), seconds, callback);
    }

    /**
     * Calling this with no countdown running only clears the field. The isDisposed check covers a
     * countdown that its lifecycle has already ended.
     */
    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private static void run(LifecycleTransformer<Long> lifecycle, final int seconds, final Callback callback) {
        // The old subscription is disposed here, before onSubscribe replaces the field with the
        // new one; otherwise the old countdown would keep ticking with nothing left to stop it.
        cancel();
        // The initial delay of 0 emits 0 at once, and take(seconds + 1) keeps seconds + 1 values.
        // For seconds = 3 that is 0, 1 and 2 as ticks at 0 s, 1 s and 2 s, then 3 as the finish at
        // 3 s. With seconds = 0 only 0 is emitted, and it goes straight to onFinish.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that cancel and the next run can dispose this countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long elapsed) {
                        // elapsed runs from 0 to seconds, and only the last value, equal to
                        // seconds, takes the else branch.
                        if (elapsed < seconds) {
                            callback.onTick(elapsed);
                        } else {
                            callback.onFinish();
                        }
                    }

                    // Errors are dropped, and no callback is made.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface Callback {
        /**
         * Receives the Long elapsed count, typed as Object.
         */
        void onTick(Object elapsed);

        void onFinish();
    }
}
