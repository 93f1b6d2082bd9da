/*
 * Base activity that every page extends. It registers itself in ActivityStack and the application
 * for its whole lifetime and offers a shared toolbar, navigation shortcuts and fragment cleanup.
 * verifyDeviceThen redoes the random-string handshake and then lets the caller's observer resend
 * its request. Permission results are passed to PermissionUtils2. Lifecycle binding through
 * RxAppCompatActivity ends that request when the activity is destroyed.
 */
package com.qualavia.healthcard.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.BaseApplication;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ActivityStack;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.PermissionUtils2;
import unnamed.ToastUtils2;

/**
 * 所有页面的基类
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Set only by initToolbar; setToolbarTitle and hideBackButton use these, so they need
     * initToolbar to have run first.
     */
    private TextView tvCommonTitle;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in both places: ActivityStack gives the top activity, the application finishes
        // the tracked ones on exit and after payment.
        ActivityStack.getInstance().addActivity(this);
        ((BaseApplication) getApplication()).addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the same two registries it joined in onCreate, so neither
        // keeps a destroyed activity.
        ActivityStack.getInstance().removeActivity(this);
        ((BaseApplication) getApplication()).removeActivity(this);
    }

    /**
     * 初始化数据，子类按需重写
     */
    public void initData() {
    }

    /**
     * 初始化界面，子类按需重写
     */
    public void initView() {
    }

    /**
     * True only for https URLs whose host is the given one, ignoring case: the pages that a web
     * bridge hands the user's data to. Null or relative URLs give false, since their scheme is null.
     */
    public static boolean isPageOf(String pageUrl, String host) {
        // host must not be null, because it is the receiver of equalsIgnoreCase.
        if (pageUrl == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        // Example: a URL whose scheme is written "HTTPS" and whose host differs from host only in
        // case gives true; the same URL over http gives false.
        return "https".equalsIgnoreCase(uri.getScheme()) && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Removes, in transaction, the page fragments that the fragment manager restored with a
     * recreated activity, so that the set the activity adds next is the only one.
     */
    public void removeRestoredFragments(FragmentTransaction transaction) {
        // Only BaseFragment instances are removed, so other fragments the manager holds stay. The
        // caller must still commit the transaction.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BaseFragment) transaction.remove(restored);
        }
    }

    /**
     * 公共标题栏：tb_common / tv_common_title / iv_back
     */
    public void initToolbar(String title, View.OnClickListener backListener) {
        // The current layout must contain tb_common, tv_common_title and iv_back, so call this
        // after setContentView.
        Toolbar tbCommon = (Toolbar) findViewById(R.id.tb_common);
        tvCommonTitle = (TextView) findViewById(R.id.tv_common_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(tbCommon);
        // The action bar's own title and up arrow are turned off so that only the custom title
        // view and back icon show.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // backListener may be null; the back icon then does nothing when tapped.
        tvCommonTitle.setText(title);
        ivBack.setOnClickListener(backListener);
    }

    public void setToolbarTitle(String title) {
        tvCommonTitle.setText(title);
    }

    public void hideBackButton() {
        ivBack.setVisibility(View.GONE);
    }

    /**
     * The navigation helpers start the target from this activity and leave it on the back stack.
     */
    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void navigateToWithExtra(Class<?> cls, String key, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void navigateToWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // putExtras copies every entry of bundle into the intent; a null bundle adds nothing.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 会话失效：重新握手取随机串，成功后让observer重发原请求
     */
    public void verifyDeviceThen(final BaseResultObserver observer) {
        // The request is sent with a fresh set of common terminal fields. It runs on the io
        // scheduler, and its result is handled on the main thread.
        ApiClient.getInstance().getService().getRandomStr(new BaseRequestEntity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RandomStrEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<RandomStrEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RandomStrEntity result) {
                        // onRetry is called only on an OK handshake. Otherwise the server's
                        // message is shown and the original request is not resent.
                        if (result.isOK()) {
                            observer.onRetry();
                        } else {
                            ToastUtils2.show(BaseActivity.this, result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures are turned into readable text by
                        // ErrorMessageParser and shown as a toast.
                        ToastUtils2.show(BaseActivity.this, ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is forwarded, so PermissionUtils2 matches the code to its pending
        // request.
        PermissionUtils2.onRequestPermissionsResult(requestCode, grantResults);
    }
}
