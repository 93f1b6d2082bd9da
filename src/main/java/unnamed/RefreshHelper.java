/*
 * Calls the listener on the main thread at a fixed period for as long as the activity is not
 * paused. The static disposable is shared, so only one refresh runs at a time, and register stops
 * the earlier one. Pausing completes the stream and calls onFinish, while unregister disposes it
 * without calling onFinish.
 */
package unnamed;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 定时刷新（付款码）：每REFRESH_SECONDS秒onRefresh一次，直到unregister或页面暂停（随后onFinish）。
 * 同一时间只有一个，register会取消上一个。
 */
public class RefreshHelper {

    /**
     * The first refresh comes one period after register, not at once.
     */
    private static final int REFRESH_SECONDS = 60;

    private static Disposable disposable;

    public static void register(RxAppCompatActivity activity, final RefreshListener listener) {
        unregister();
        // count starts at 0 at 60 s, then 1 at 120 s, and so on.
        Observable.interval(REFRESH_SECONDS, REFRESH_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that unregister can dispose this subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long count) {
                        listener.onRefresh(count);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The interval never completes by itself, so only the PAUSE event reaches
                        // this line.
                        listener.onFinish();
                    }
                });
    }

    /**
     * The isDisposed check also covers a stream that PAUSE has already ended.
     */
    public static void unregister() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface RefreshListener {
        void onRefresh(Object value);

        void onFinish();
    }
}
