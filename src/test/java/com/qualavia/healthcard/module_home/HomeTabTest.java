/*
 * Tests MainActivity's home tab and the screens it opens, mostly with content served by
 * app.server. It covers banners and headlines, the menu grid's targets for a logged-out and a
 * registered user, the policy article list and its search, and the online-ask page's bridge calls.
 * Two helpers are shared: menu lays out the grid, taps one entry and returns the class of the
 * activity started; shows binds the first list row before searching the screen text. Content
 * arrives asynchronously, so the checks wait with idleUntil.
 */
package com.qualavia.healthcard.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.io.ByteStreams;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.Screens;
import com.qualavia.healthcard.module_home.jkk.HealthNewActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.ReservationActivity;
import com.qualavia.healthcard.modulevideo.VideoAskHomeActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The home tab: the server's banners and headlines, the menu entries and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void bannersAndHeadlinesComeFromTheServerAndOpenTheArticle() throws Exception {
        // The picture bytes come from an app resource, so the banners served are a real decodable
        // image.
        byte[] picture;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.face_placeholder)) {
            picture = ByteStreams.toByteArray(in);
        }
        app.server.addBanner("banner/1.png", picture);
        app.server.addBanner("banner/2.png", picture);
        // The two items have different categories: only the "健康头条" one must show on the home list,
        // while the "政策法规" one must not.
        app.server.addNews("健康头条", "冬季流感防治要点", "健康报", "2024-01-05", "https://news.example/flu");
        app.server.addNews("政策法规", "医保报销新规", "医保局", "2024-01-06", "https://news.example/rule");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the banners come by a call of their own
        ViewPager banners = (ViewPager) ((Banner) main.findViewById(R.id.banner_home)).getChildAt(0);
        // The Banner view's first child is its ViewPager. The wait needs both the headline and a
        // banner adapter, which then holds the two banners added.
        app.idleUntil(() -> AppServer.screen(main).contains("冬季流感防治要点") && banners.getAdapter() != null);
        assertFalse(AppServer.screen(main).contains("医保报销新规"));
        assertEquals(2, banners.getAdapter().getCount());
        // each picture comes from the server, in place of the placeholder
        Drawable.ConstantState placeholder = main.getResources().getDrawable(R.drawable.bnjzz).getConstantState();
        // Drawables loaded from one resource share a ConstantState, so a different state on the
        // first page shows a server picture replaced the bnjzz placeholder.
        app.idleUntil(() -> banners.getChildCount() > 0 && ((ImageView) banners.getChildAt(0)).getDrawable() != null
                && ((ImageView) banners.getChildAt(0)).getDrawable().getCurrent().getConstantState() != placeholder);

        // Row 0 is the flu headline, so the article page must load that item's URL.
        Screens.tapRow(app, main.findViewById(R.id.rv_home_list), 0, R.id.item_home_list);
        HealthNewActivity page = Screens.next(app, main, HealthNewActivity.class);
        assertEquals("https://news.example/flu", shadowOf((WebView) page.findViewById(R.id.x5wv_new)).getLastLoadedUrl());
    }

    @Test
    public void menuEntriesOpenTheirScreensOnceTheUserMayUseThem() throws Exception {
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, entry 2 leads to login; after registration the same entry opens
        // ReservationActivity.
        assertEquals(LoginActivity.class, menu(loggedOut, 2));

        Accounts.register(app, "13900009999", "冯一", "110105198001010032");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the payment code needs complete personal info first
        assertEquals(null, menu(main, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ReservationActivity.class, menu(main, 2));
        assertEquals(VideoAskHomeActivity.class, menu(main, 3));
        assertEquals(OnLineAskActivity.class, menu(main, 4));
        assertEquals(PolicyPromotionActivity.class, menu(main, 6));
        assertEquals(MoreActivity.class, menu(main, 9));
        // MoreActivity is only set up, to show it builds without throwing.
        Robolectric.buildActivity(MoreActivity.class).setup();

        assertEquals(SearchDiseaseActivity.class, menu(main, 7));
        SearchDiseaseActivity search = Robolectric.buildActivity(SearchDiseaseActivity.class).setup().get();
        search.findViewById(R.id.tv_set_cancel).performClick();
        assertTrue(search.isFinishing());

        assertEquals(SelectCityActivity.class, menu(main, 8));
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        assertEquals(city.getString(R.string.default_select_city), ((TextView) city.findViewById(R.id.tv_select_city)).getText().toString());
        // Picking row 3 finishes the screen. A newly built one then shows "北京" as selected, so the
        // choice outlives the instance.
        Screens.tapRow(app, city.findViewById(R.id.rv_select_city), 3, R.id.tv_item_city);
        assertTrue(city.isFinishing());
        SelectCityActivity again = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        assertEquals("北京", ((TextView) again.findViewById(R.id.tv_select_city)).getText().toString());
    }

    @Test
    public void policyPromotionListsSearchesAndOpensTheServersArticles() throws Exception {
        app.server.addNews("政策法规", "医保报销新规", "医保局", "2024-01-06", "https://news.example/rule");
        app.server.addNews("政策法规", "电子健康卡办理指南", "卫健委", "2024-01-07", "https://news.example/card");
        PolicyPromotionActivity policy = Robolectric.buildActivity(PolicyPromotionActivity.class).setup().get();
        RecyclerView list = policy.findViewById(R.id.recyclerView);
        app.idleUntil(() -> shows(policy, list, "医保报销新规") && shows(policy, list, "电子健康卡办理指南"));

        EditText search = policy.findViewById(R.id.edt_search);
        // A search for "挂号" matches neither article, so the list must show the end-of-list text
        // "我是有底线的" and no article. A search for "医保" then brings back only the matching one.
        search.setText("挂号");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idleUntil(() -> shows(policy, list, "我是有底线的") && !shows(policy, list, "医保报销新规"));
        search.setText("医保");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idleUntil(() -> shows(policy, list, "医保报销新规"));
        assertFalse(shows(policy, list, "电子健康卡办理指南"));
        Screens.tapRow(app, list, 0, R.id.item_home_list);
        HealthNewActivity page = Screens.next(app, policy, HealthNewActivity.class);
        assertEquals("https://news.example/rule", shadowOf((WebView) page.findViewById(R.id.x5wv_new)).getLastLoadedUrl());
    }

    @Test
    public void onlineAskHandsThePageTheUserAndOpensTheFamilyDoctor() throws Exception {
        Accounts.register(app, "13900001010", "陈二", "110105198502020044");
        OnLineAskActivity ask = Robolectric.buildActivity(OnLineAskActivity.class).setup().get();
        WebView askPage = ask.findViewById(R.id.x5wb);
        // The ask page's URL is only required to contain "consultation".
        assertTrue(shadowOf(askPage).getLastLoadedUrl().contains("consultation"));
        Object bridge = shadowOf(askPage).getJavascriptInterface("Android");
        // ReflectionHelpers calls the bridge directly, which also reaches getPictureFromLocal with
        // its int parameter.
        ReflectionHelpers.callInstanceMethod(bridge, "initH5Data");
        app.idleUntil(() -> true);
        assertTrue(shadowOf(askPage).getLastEvaluatedJavascript().contains("110105198502020044"));

        ReflectionHelpers.callInstanceMethod(bridge, "getPictureFromLocal", ClassParameter.from(int.class, 1));
        app.idleUntil(() -> true);
        // getPictureFromLocal(1) must start a GET_CONTENT pick for result; the result fed back
        // below names a small file in the cache directory.
        IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(ask.getCacheDir(), "photo.txt");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("photo".getBytes("UTF-8"));
        }
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked file comes back to the page as getBase64Data with a JSON array whose first
        // string starts with "/9j/".
        app.idleUntil(() -> shadowOf(askPage).getLastEvaluatedJavascript().startsWith("javascript:getBase64Data('[\"/9j/"));

        // toSigning opens HomeDoctorWebActivity. Its page receives the user's name, and
        // gotoUserCenter leads back to MainActivity.
        ReflectionHelpers.callInstanceMethod(bridge, "toSigning");
        HomeDoctorWebActivity doctor = Screens.next(app, ask, HomeDoctorWebActivity.class);
        WebView doctorPage = doctor.findViewById(R.id.x5wv_media);
        Object doctorBridge = shadowOf(doctorPage).getJavascriptInterface("Android");
        ReflectionHelpers.callInstanceMethod(doctorBridge, "initH5Data");
        app.idleUntil(() -> true);
        assertTrue(shadowOf(doctorPage).getLastEvaluatedJavascript().contains("陈二"));
        ReflectionHelpers.callInstanceMethod(doctorBridge, "gotoUserCenter");
        Screens.next(app, doctor, MainActivity.class);
    }

    /** Whether the screen shows the text once the list is laid out. */
    private static boolean shows(Activity activity, RecyclerView list, String text) {
        // The list's first row is bound so its text is on screen before the search; the result is
        // false while the row shows other text.
        Accounts.row(list, 0);
        return AppServer.screen(activity).contains(text);
    }

    /** Taps menu entry i of the home grid: the screen it opens, or null when none opens. */
    private Class<?> menu(MainActivity main, int i) throws Exception {
        // The grid is measured and laid out at 1000 by 2000 so its children exist and
        // getChildAt(i) returns entry i. The started intent is consumed, so each call sees only
        // the screen its own tap opened.
        RecyclerView grid = main.findViewById(R.id.rv_home_grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        Accounts.tap(app, grid.getChildAt(i));
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }
}
