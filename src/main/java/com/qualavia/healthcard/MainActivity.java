/*
 * Hosts the main screen, with four tab fragments added once into one container and switched from
 * the bottom navigation by hiding all and showing one. The message and person tabs need
 * AppState.loggedIn; otherwise LoginActivity is started and the tab is not selected.
 * AppState.cookies is saved as JSON in the instance state and read back when the activity is
 * recreated. An update check runs at each creation, and two back presses within two seconds close
 * every tracked activity and end the process.
 */
package com.qualavia.healthcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_find.FindFragment;
import com.qualavia.healthcard.module_home.HomeFragment;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_message.MessageFragment;
import com.qualavia.healthcard.module_personal.PersonFragment;
import com.qualavia.healthcard.module_personal.userinfo.AuthSelectActivity;
import com.qualavia.healthcard.module_personal.userinfo.PersonInfoActivity;
import com.qualavia.healthcard.net.UpdateAppHttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.VerifiedDialog;
import okhttp3.Cookie;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;

public class MainActivity extends BaseActivity {

    BottomNavigationView bottomNavigation;

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private MessageFragment messageFragment;
    private PersonFragment personFragment;

    private List<BaseFragment> fragments;

    /**
     * Holds the time of the last back press that showed the exit toast. Its initial zero makes the
     * first press always show the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets another screen close this running instance by delivering an intent with exit set to
        // true. Without that extra, nothing happens.
        if (intent != null) {
            boolean exit = intent.getBooleanExtra("exit", false);
            if (exit) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            // Restores the cookie list only when the system recreates the activity with a saved
            // state. The TypeToken carries the generic List<Cookie> type that Gson needs to
            // rebuild the elements.
            if (savedInstanceState.getString("cookie") != null) {
                AppState.cookies = new Gson().fromJson(savedInstanceState.getString("cookie"), new TypeToken<List<Cookie>>(){}.getType());
            }
        }
        initData();
        checkUpdate();
    }

    public void initData() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragments = new ArrayList<>();
        addFragments();
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning false leaves the previous tab highlighted, which is what happens when a
            // user who is not logged in is sent to LoginActivity instead.
            boolean success = false;
            switch (item.getItemId()) {
                case R.id.nav_home:
                    showFragment(homeFragment);
                    success = true;
                    break;
                case R.id.nav_find:
                    showFragment(findFragment);
                    success = true;
                    break;
                case R.id.nav_message:
                    if (AppState.loggedIn) {
                        showFragment(messageFragment);
                        success = true;
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.nav_person:
                    if (AppState.loggedIn) {
                        showFragment(personFragment);
                        success = true;
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                    break;
                default:
                    break;
            }
            return success;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A one-shot request from elsewhere to open the person tab. setSelectedItemId runs
        // navigationListener, so the login check still applies, and the flag is then cleared so it
        // fires once.
        if (AppState.openPersonTab) {
            bottomNavigation.setSelectedItemId(R.id.nav_person);
            AppState.openPersonTab = false;
        }
    }

    /**
     * 如果用户信息不完整，未实名，未通过审核，弹出相应的提示
     *
     * @return 有一项没通过则返回true
     */
    public boolean showUserStatusDialog() {
        // The checks run in order, and only the first match shows a dialog. realNameFlag must
        // not be null once this first check fails.
        if ("1".equals(AppState.addInfoFlag)) {
            LoadingDialog2.showConfirmDialog(MainActivity.this, "提示", getString(R.string.dialog_info_imperfect), "是", "否", new VerifiedDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(MainActivity.this,PersonInfoActivity.class));
                }
            });
            return true;
        }
        if (AppState.realNameFlag.equals("1")) {
            LoadingDialog2.showConfirmDialog(MainActivity.this, "未实名", getString(R.string.dialog_auth_imperfect), "去实名", "先逛逛", new VerifiedDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(MainActivity.this, AuthSelectActivity.class);
                    startActivity(intent);
                }
            });
            return true;
        }
        // Status "2" only shows a message, with no follow-up action.
        if (AppState.realNameFlag.equals("2")) {
            LoadingDialog2.showMessage(MainActivity.this, "您的实名认证还在审核中，待审核通过后，可享受更多服务。");
            return true;
        }
        return false;
    }

    private void addFragments() {
        // All additions and hides go into one transaction, after removeRestoredFragments works on
        // the same transaction, so the single commit leaves only the home fragment visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeRestoredFragments(transaction);
        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        messageFragment = new MessageFragment();
        personFragment = new PersonFragment();
        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(messageFragment);
        fragments.add(personFragment);
        for (BaseFragment fragment : fragments) {
            // Every tab is added to the R.id.message container and hidden at once. Switching tabs
            // later only toggles visibility, so each fragment keeps its views and state.
            transaction.add(R.id.message, fragment);
            transaction.hide(fragment);
        }
        transaction.show(homeFragment).commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        for (BaseFragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    private void showFragment(BaseFragment fragment) {
        // One transaction hides every tab and shows the chosen one, so calling this for the tab
        // already shown changes nothing visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        transaction.show(fragment);
        transaction.commit();
    }

    public void checkUpdate() {
        File cacheFileDir = Environment.getExternalStorageDirectory();
        // The downloaded package goes to a folder under external storage. Update errors are only
        // printed, so a failed check leaves the activity running.
        String path = cacheFileDir.getAbsolutePath() + "/AppVendor/HealthCard/apk/";
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setPost(true)
                .setUpdateUrl("https://update.example/mcg/mrpay/UpdateVersion.xhtml")
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setTargetPath(path)
                .setThemeColor(Color.parseColor("#3c7aed"))
                .setTopPic(R.mipmap.update_top)
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .update();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Example: a first press at t = 0 shows the toast and stores t. A second press at
                // 1500 ms is within 2000 ms and exits, while one at 2500 ms shows the toast again
                // and restarts the window.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    ToastUtils2.show(MainActivity.this, "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Finishing this and every tracked activity, then calling System.exit, ends
                    // the whole process, not just this screen.
                    finish();
                    ((BaseApplication) getApplication()).finishAllActivities();
                    System.exit(0);
                }
                // The Back DOWN event is consumed in both branches, so the default back handling
                // never runs for it.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialog2.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null cookie list is written as the JSON text null, which onCreate turns back into
        // null.
        outState.putString("cookie", new Gson().toJson(AppState.cookies));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a restore the fragments were freshly added with home shown, so the bar is reset to
        // the home tab to match.
        bottomNavigation.setSelectedItemId(R.id.nav_home);
    }


}
