/*
 * Shows the health records web page in an embedded web view and bridges it to native UI. On create
 * it copies the app's saved cookies into the web view's cookie store and loads the page. It also
 * registers a JavaScript object named "Android", whose methods let the page request profile data,
 * reset the filter, open the main screen, show the filter or reload. Page titles decide whether
 * the toolbar shows the tvQhjr text or the filter icon. Tapping tvQhjr fetches family members into
 * a dialog, and choosing one pushes that member's details into the page through showInfoFromJava.
 * Back walks web history before finishing.
 */
package com.qualavia.healthcard.module_personal.healthfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_personal.entity.HealthWebEntity;
import com.qualavia.healthcard.module_personal.family.FamilyAddActivity;
import com.qualavia.healthcard.webview.X5WebView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;

public class HealthWebActivity extends BaseActivity {

    /**
     * Assigned by HealthWebActivity_ViewBinding. The other views are found by hand in initViews.
     */
    @BindView(R.id.x5wb) X5WebView x5wvMedia;
    @BindView(R.id.tv_qhjr) TextView tvQhjr;

    TextView titleView13;
    LinearLayout filterLayout;
    ImageView filterIcon;
    /**
     * Tracks which filter drawable is shown. The toolbar tap toggles it, and a
     * showRightButtonClicked call from the page resets it to false.
     */
    boolean filterSelected = false;
    /**
     * Set in onCreate before initData runs. It is the address that is loaded, the scope for cookie
     * sync, and the reference isHomePage compares against.
     */
    String url;

    /**
     * The position last chosen in the family dialog, which the adapter reads to show the select
     * icon. It starts at 0, so the first row shows as selected before any choice is made.
     */
    private int selectedIndex;
    private LoadingDialog familyDialog;
    /**
     * Replaced on each successful, non-empty family reply. memberNames holds the names in the same
     * order, so dialog positions index straight into this list.
     */
    private List<ResultMemberEntity> members;
    private List<String> memberNames = new ArrayList<String>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = "https://www.records-portal.example/file.html#/";
        setContentView(R.layout.activity_health_web_view);
        ButterKnife.bind(this);
        // Must run before initData, because the chrome client and the bridge callbacks use
        // titleView13, filterLayout and filterIcon.
        initViews();
        initView();
        initData();
    }

    private void initViews() {
        Toolbar tbCommon = (Toolbar) findViewById(R.id.tb_common);
        titleView13 = (TextView) findViewById(R.id.tv_common_title);
        filterLayout = (LinearLayout) findViewById(R.id.layout_tran_filter);
        filterLayout.setVisibility(View.GONE);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(tbCommon);
        // 将 toolbar 的标题文字替换成自定制的 TextView
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        titleView13.setText("我的健康档案");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each tap flips filterSelected, swaps the icon and asks the page to run openModel. The
        // callback only logs what the script returns.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            ValueCallback callback = new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    logJsResult((String) value);
                }

                private void logJsResult(String value) {
                    Log.i("app", "onReceiveValue value=" + value);
                }
            };

            @Override
            public void onClick(View v) {
                if (filterSelected) {
                    filterSelected = false;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                } else {
                    filterSelected = true;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_xz_icon));
                }
                x5wvMedia.evaluateJavascript("javascript:openModel()", callback);
            }
        });

        tvQhjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFamilyMembers();
            }
        });

    }

    /**
     * Removes every session and persistent cookie from the web view store. It then sets each
     * AppState cookie for cookieUrl as a bare name=value pair, so attributes such as path or
     * expiry are not copied.
     */
    public void syncCookies(String cookieUrl) {
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            for (int i = 0; i < AppState.cookies.size(); i++) {
                Cookie cookie = AppState.cookies.get(i);
                cookieManager.setCookie(cookieUrl, cookie.name() + "=" + cookie.value());
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // cookie sync failures are ignored
        }
    }

    public void initData() {
        final Gson gson = new Gson();
        // Cookies are synced before loadUrl, so the first page request already carries them.
        syncCookies(url);

        x5wvMedia.loadUrl(url);

        // This dialog closes in onProgressChanged once progress reports 100.
        LoadingDialog2.show(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        x5wvMedia.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Bridge methods may be called off the UI thread, so each one posts its view work through
        // runOnUiThread.
        x5wvMedia.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void initH5Data() {
                HealthWebActivity.this.runOnUiThread(new Runnable() {
                    ValueCallback callback = new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            logJsResult((String) value);
                        }

                        private void logJsResult(String value) {
                            Log.i("app", "onReceiveValue value=" + value);
                        }
                    };

                    public void run() {
                        // Profile data is sent only when the current page matches url by scheme,
                        // host and port. A call from any other page returns without sending.
                        if (!isHomePage(x5wvMedia.getUrl())) {
                            return;
                        }
                        // Builds the payload from the stored login profile: cer_no as idcard, plus
                        // logo url, sex, name and mobile.
                        ResultInfoEntity resultInfoEntity = UserStorage.getResultInfo(HealthWebActivity.this);
                        HealthWebEntity webEntity = new HealthWebEntity();
                        webEntity.setIdcard(resultInfoEntity.getCer_no());
                        webEntity.setImg(resultInfoEntity.getUsr_log_url());
                        webEntity.setSexid(resultInfoEntity.getUsr_sex());
                        webEntity.setUsername(resultInfoEntity.getUsr_nm());
                        webEntity.setUsertel(resultInfoEntity.getUsr_opr_mbl());
                        // Backslashes are doubled so Gson's escapes survive inside the
                        // single-quoted script literal. For example, an escaped quote that Gson
                        // writes as \" becomes \\" in the script text. The JavaScript parser turns
                        // that back into \" for the page to read.
                        final String jsonEntity = gson.toJson(webEntity).replace("\\", "\\\\");
                        x5wvMedia.evaluateJavascript("javascript:showInfoFromJava('" + jsonEntity + "')", callback);
                    }
                });
            }

            @JavascriptInterface
            public void showRightButtonClicked() {
                HealthWebActivity.this.runOnUiThread(new Runnable() {
                    ValueCallback callback = new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            logJsResult((String) value);
                        }

                        private void logJsResult(String value) {
                            Log.i("app", "onReceiveValue value=" + value);
                        }
                    };

                    public void run() {
                        // Unlike the toolbar tap, this always sets the unselected state before
                        // opening the model.
                        filterSelected = false;
                        filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                        x5wvMedia.evaluateJavascript("javascript:openModel()", callback);
                    }
                });
            }

            @JavascriptInterface
            public void gotoUserCenter() {
                HealthWebActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(HealthWebActivity.this, com.qualavia.healthcard.MainActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @JavascriptInterface
            public void toFollowUp() {
                HealthWebActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Matches the title rule for follow-up and medical pages: the filter is
                        // shown and tvQhjr is hidden.
                        filterLayout.setVisibility(View.VISIBLE);
                        tvQhjr.setVisibility(View.GONE);
                    }
                });
            }

            @JavascriptInterface
            public void toMedical() {
                HealthWebActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        filterLayout.setVisibility(View.VISIBLE);
                        tvQhjr.setVisibility(View.GONE);
                    }
                });
            }

            @JavascriptInterface
            public void reload() {
                HealthWebActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        x5wvMedia.reload();
                    }
                });
            }
        }, "Android");

        // Each new title replaces the toolbar text set in initViews. The checks run in order: a
        // title containing 健康档案 shows tvQhjr, one containing 随访记录 or 就诊记录 shows the filter, and
        // any other title hides both.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView13.setText(title);
                if (title.contains("健康档案")) {
                    tvQhjr.setVisibility(View.VISIBLE);
                    filterLayout.setVisibility(View.GONE);
                } else if (title.contains("随访记录") || title.contains("就诊记录")) {
                    tvQhjr.setVisibility(View.GONE);
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    tvQhjr.setVisibility(View.GONE);
                    filterLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Only a progress value of exactly 100 closes the loading dialog.
                if (i == 100) {
                    LoadingDialog2.dismiss();
                }
            }
        };

        x5wvMedia.setWebChromeClient(wvcc);
    }

    @Override
    public void onBackPressed() {
        // The system back key and the toolbar back image both land here. They go back in web
        // history first and finish only when there is no earlier page.
        if (x5wvMedia.canGoBack()) {
            x5wvMedia.goBack();
        } else {
            finish();
        }
    }

    public void initView() {

    }

    private boolean isHomePage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(url);
        return home.getScheme().equals(page.getScheme())
                && home.getHost().equals(page.getHost())
                && home.getPort() == page.getPort();
    }

    /**
     * Asks for page "1" with page size "100". The request is disposed at PAUSE, and onRetry
     * repeats the whole request.
     */
    private void loadFamilyMembers() {

        LoadingDialog2.show(HealthWebActivity.this);

        RequestFamilyEntity requestEntity = new RequestFamilyEntity();
        requestEntity.setPag_no("1");
        requestEntity.setPag_num("100");

        ApiClient.getInstance().getService().getFamilyList(requestEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<ResultFamilyEntity>bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(new BaseResultObserver<ResultFamilyEntity>(this) {

                @Override
                public void onSuccess(ResultFamilyEntity resultEntity) {
                    // Names are cleared before the result is checked. A failed or empty reply
                    // therefore leaves memberNames empty while members keeps its earlier list, and
                    // the dialog opens only when at least one member arrives.
                    memberNames.clear();
                    if (!resultEntity.isOK()) {
                        ToastUtils2.show(HealthWebActivity.this, resultEntity.getReturnMsg());
                    } else if (resultEntity.getData() != null && resultEntity.getData().size() > 0) {
                        HealthWebActivity.this.members = resultEntity.getData();
                        for (ResultMemberEntity fm : members) {
                            memberNames.add(fm.getUsr_opr_nm());
                        }
                        showFamilyDialog();
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("app", "onSubscribe");
                }

                @Override
                public void onRetry() {
                    loadFamilyMembers();
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils2.show(HealthWebActivity.this, ErrorMessageParser.parse(throwable));
                    LoadingDialog2.dismiss();
                }

                @Override
                public void onComplete() {
                    LoadingDialog2.dismiss();
                    Log.i("app", "onComplete");
                }

            });
    }

    /**
     * Inflates a new dialog on each call. The add text starts FamilyAddActivity and closes the
     * dialog; the cancel text only closes it.
     */
    private void showFamilyDialog() {
        View dialogView = LayoutInflater.from(HealthWebActivity.this).inflate(R.layout.layout_dialog_ties, null);

        familyDialog = new LoadingDialog(HealthWebActivity.this, dialogView, true, true);
        familyDialog.show();

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_ties_cancel);
        TextView addTextView = (TextView) dialogView.findViewById(R.id.tv_add);
        addTextView.setOnClickListener(v -> {
            startActivity(new Intent(HealthWebActivity.this, FamilyAddActivity.class));
            familyDialog.dismiss();
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                familyDialog.dismiss();
            }
        });

        ListView familyListView = (ListView) dialogView.findViewById(R.id.lv_family_ties);
        // The adapter holds the activity's memberNames list itself, so its rows line up by
        // position with members.
        familyListView.setAdapter(new MemberAdapter(HealthWebActivity.this, memberNames));
        familyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is not refreshed here because the dialog closes right away. The next
                // dialog builds a new adapter, which reads the updated selectedIndex.
                selectedIndex = position;
                ValueCallback callback = new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logJsResult((String) value);
                    }

                    private void logJsResult(String value) {
                        Log.i("app", "onReceiveValue value=" + value);
                    }
                };
                Gson gson = new Gson();
                HealthWebEntity webEntity = new HealthWebEntity();
                // The member payload takes idcard from usr_cer_no, whereas initH5Data uses cer_no.
                // The backslash doubling works the same way as in initH5Data.
                webEntity.setIdcard(members.get(position).getUsr_cer_no());
                webEntity.setImg(members.get(position).getUsr_log_url());
                webEntity.setSexid(members.get(position).getUsr_sex());
                webEntity.setUsername(members.get(position).getUsr_nm());
                webEntity.setUsertel(members.get(position).getUsr_opr_mbl());

                final String jsonEntity = gson.toJson(webEntity).replace("\\", "\\\\");
                x5wvMedia.evaluateJavascript("javascript:showInfoFromJava('" + jsonEntity + "')", callback);

                familyDialog.dismiss();
            }

        });

    }

    /**
     * Lists the names passed to it. Row 0 always shows the default label, and the row equal to
     * selectedIndex shows the select icon.
     */
    public class MemberAdapter extends BaseAdapter {

        private List<String> members;
        private LayoutInflater inflater;

        public MemberAdapter(Context context, List<String> members) {
            this.members = members;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ItemViewHolder holder;
            View view = convertView;
            // A row is inflated only when no recycled view is given, and its child views are
            // cached in an ItemViewHolder tag. Recycled rows keep their old state, so each
            // visibility below is set in both directions on every call.
            if (convertView == null) {
                holder = new ItemViewHolder();
                view = inflater.inflate(R.layout.item_dialog_ties, null);

                holder.nameView = (TextView) view.findViewById(R.id.tv_item_ties);
                holder.defaultView = (TextView) view.findViewById(R.id.tv_cert_default);
                holder.selectIcon = (ImageView) view.findViewById(R.id.img_select);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            holder.nameView.setText(members.get(position));
            if (position == 0) {
                holder.defaultView.setVisibility(View.VISIBLE);
            } else {
                holder.defaultView.setVisibility(View.GONE);
            }

            if (position == selectedIndex) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }

            return view;
        }
    }

    class ItemViewHolder {
        public TextView nameView;
        public TextView defaultView;
        public ImageView selectIcon;
    }

}
