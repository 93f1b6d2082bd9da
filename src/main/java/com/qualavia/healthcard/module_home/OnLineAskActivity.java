/*
 * Hosts the consultation web page in an X5 web view: it copies the stored session cookies into the
 * web view, loads the page and exposes a JavaScript bridge named "Android". Through the bridge the
 * page can ask for the user's ID number and name (delivered to its showInfoFromJava function),
 * open HomeDoctorWebActivity or start an image picker. Picked images come back through
 * onActivityResult, are Base64-encoded and handed to the page's getBase64Data function as a JSON
 * array, with a loading dialog shown until the page answers. Back navigation steps through web
 * history before closing.
 */
package com.qualavia.healthcard.module_home;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.module_personal.entity.RecordVistEntity;
import com.qualavia.healthcard.webview.X5WebView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AppState;
import unnamed.CommonUtils;
import okhttp3.Cookie;
import unnamed.LoadingDialog2;
import unnamed.UserStorage;

public class OnLineAskActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that and after unbind.
     */
    @BindView(R.id.x5wb)
    X5WebView x5wb;

    /**
     * Holds a fixed title until the page reports its own title through the chrome client.
     */
    TextView titleView3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must follow setContentView, since the web view is looked up in the inflated layout.
        ButterKnife.bind(this);
        // initViews runs before initData because the chrome client set up in initData writes to
        // titleView3.
        initViews();
        initData();
        initView();
    }

    private void initViews() {

        Toolbar toolbar = findViewById(R.id.tb_common);
        titleView3 = findViewById(R.id.tv_common_title);
        ImageView backIcon = findViewById(R.id.iv_back);
        LinearLayout filterLayout = findViewById(R.id.layout_tran_filter);
        // This screen hides the filter row that the shared web-view layout contains.
        filterLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView3.setText("智能问诊");
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon walks back through web history first and only closes the activity
                // when none is left.
                if (x5wb.canGoBack()) {
                    x5wb.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Replaces the web view's cookies with the stored session cookies for the given page.
     */
    public void syncCookies(String redirectPage) {
        // Any exception is swallowed, so the page still loads, just without the copied cookies.
        try {
            // Created first so the getInstance call before sync has an instance to return.
            CookieSyncManager.createInstance(OnLineAskActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing cookies are cleared, so only the AppState cookies remain afterwards.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            // Each cookie is set as bare name=value on the page URL, e.g. SID and abc give
            // "SID=abc"; its other attributes are not copied, and an empty list leaves no cookies.
            for (int i = 0; i < AppState.cookies.size(); i++) {
                Cookie cookie = AppState.cookies.get(i);
                cookieManager.setCookie(redirectPage, cookie.name() + "=" + cookie.value());
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception ex) {

        }

    }

    public void initData() {

        final Gson gson = new Gson();
        String url_my_home ="https://www.cardservice.example/consultation.html#/";
        // Cookies are set before loadUrl so the first page request can carry them.
        syncCookies(url_my_home);
        //加载页面
        x5wb.loadUrl(url_my_home);
        //设置背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        x5wb.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Bridge calls arrive off the UI thread, so every method that touches the web view or
        // starts an activity posts through runOnUiThread.
        x5wb.addJavascriptInterface(new Object() {
            @android.webkit.JavascriptInterface
            public void initH5Data() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends nothing unless isPageOf accepts the current URL for this host;
                        // getUrl is read on the UI thread.
                        if (!isPageOf(x5wb.getUrl(), "www.cardservice.example")) return;
                        ResultInfoEntity entity = UserStorage.getResultInfo(OnLineAskActivity.this);
                        RecordVistEntity recordVistEntity=new RecordVistEntity();
                        // Only the ID number and name are copied from the stored profile into the
                        // object sent to the page.
                        recordVistEntity.setIdcard(entity.getCer_no());
                        recordVistEntity.setUsername(entity.getUsr_nm());
                        // Backslashes are doubled because the JSON sits inside a single-quoted
                        // JavaScript literal; an escaped \" becomes \\" and decodes back to \".
                        final String json=gson.toJson(recordVistEntity).replace("\\", "\\\\");
                        // Calls the page's showInfoFromJava and logs whatever value the script
                        // returns.
                        x5wb.evaluateJavascript("javascript:showInfoFromJava('" + json+ "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                AppLogger.log("app","onReceiveValue value="+s);
                            }
                        });
                    }
                });
            }

            @JavascriptInterface
            public void showRightButtonClicked() {

            }

            @JavascriptInterface
            public void toSigning() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Opens HomeDoctorWebActivity on top of this screen without finishing it.
                        Intent intent = new Intent(OnLineAskActivity.this, HomeDoctorWebActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @JavascriptInterface
            public void getPictureFromLocal(final int maxCount) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PictureSelector.create(OnLineAskActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxCount)
                                .imageSpanCount(4)
                                .isCamera(true)
                                .compress(true)
                                .cropCompressQuality(70)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
            }
        }, "Android");

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                    titleView3.setText(title);
            }
        };
        x5wb.setWebChromeClient(chromeClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only the image picker request is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The dialog is shown before encoding starts and dismissed only in the
                    // callback of the script call below.
                    LoadingDialog2.show(this);
                    String[] base64Data = new String[selectList.size()];
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        String path = "";
                        // Uses the compressed file when the picker produced one, otherwise the
                        // original file.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            path = media.getPath();
                        }
                        // Slots follow the picker's order, so the page receives images in the
                        // order they were chosen.
                        base64Data[i] = CommonUtils.fileToBase64(new File(path));
                    }
                    Gson gson = new Gson();
                    // Serialises the array as JSON; two images give ["<first>","<second>"].
                    String base64Params = gson.toJson(base64Data);
                    // Hands the JSON array text to the page's getBase64Data inside a single-quoted
                    // literal; the callback logs the reply and closes the loading dialog.
                    x5wb.evaluateJavascript("javascript:getBase64Data('" + base64Params + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            AppLogger.log("app", "onReceiveValue value=" + s);
                            LoadingDialog2.dismiss();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Empty; onCreate still calls it last.
     */
    public void initView() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through web history first and is consumed when it does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && x5wb.canGoBack()) {
            x5wb.goBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
