/*
 * Builds the home page. onViewCreated fills a ten-entry menu grid from two parallel lists,
 * attaches a news adapter to the shared AppState.headlines list, and starts the banner and news
 * requests, which a pull-to-refresh repeats. A menu tap passes a login check and then an optional
 * real-name check through MainActivity before its page opens; the payment code has its own path.
 * Network callbacks are bound to DESTROY_VIEW, so they never touch views after ButterKnife unbinds
 * them.
 */
package com.qualavia.healthcard.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RequestNewEntity;
import com.qualavia.healthcard.model.ResultBannerEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.model.ResultNewEntity;
import com.qualavia.healthcard.module_home.entity.HealthHeadlineEntity;
import com.qualavia.healthcard.module_home.entity.MenuEntity;
import com.qualavia.healthcard.module_home.jkk.AddHealthcardActivity;
import com.qualavia.healthcard.module_home.jkk.ElectronicCertActivity;
import com.qualavia.healthcard.module_home.jkk.HealthNewActivity;
import com.qualavia.healthcard.module_home.jkk.PaymentActivity;
import com.qualavia.healthcard.module_home.utils.GlideImageLoader;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.ReservationActivity;
import com.qualavia.healthcard.module_personal.security.SecuritySettingActivity;
import com.qualavia.healthcard.modulevideo.VideoAskHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.PermissionUtils2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;

/**
 * 首页：轮播图、电子健康卡和扫一扫、功能入口、健康头条。未登录也可浏览，需要登录的入口先打开登录页
 */
public class HomeFragment extends BaseFragment {
    /**
     * These views are injected by ButterKnife.bind in onCreateView and stay valid until
     * unbinder.unbind runs in onDestroyView.
     */
    @BindView(R.id.tb_home)
    Toolbar tbHome;
    @BindView(R.id.banner_home)
    Banner banner;
    @BindView(R.id.rv_home_grid)
    RecyclerView rvHomeGrid;
    @BindView(R.id.rv_home_list)
    RecyclerView rvHomeList;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.tv_sys)
    TextView tvSys;
    @BindView(R.id.srl_health)
    SmartRefreshLayout srlHealth;
    Unbinder unbinder;

    /**
     * 功能入口和各自打开的页面（同一下标）
     */
    private List<MenuEntity> menus = new ArrayList<>();
    /**
     * Kept index-aligned with menus by addMenu. openMenu finds a target by parsing menu_id back to
     * an int, which equals the index because addMenu sets it to menus.size() before adding the
     * entry.
     */
    private List<Class<?>> menuTargets = new ArrayList<>();
    /**
     * Its data is AppState.headlines rather than a local list, so headlines loaded earlier appear
     * again at once when the view is rebuilt.
     */
    private BaseQuickAdapter<HealthHeadlineEntity, BaseViewHolder> newsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvHomeTitle.setText(getString(R.string.app_name));
        banner.setImageLoader(new GlideImageLoader());
        initMenuGrid();
        initNewsList();
        srlHealth.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        srlHealth.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only loadNews ends the refresh, in its onError and onComplete; banner results
                // never stop the header.
                loadBanners();
                loadNews();
            }
        });
        // First load when the view is created; the same two calls run again on each
        // pull-to-refresh.
        loadBanners();
        loadNews();
    }

    private void addMenu(String name, Class<?> target, String loginFlg, String realFlg) {
        MenuEntity menu = new MenuEntity();
        // The id is the position the entry is about to take: the first call gives "0", and the
        // tenth call, for "更多", gives "9".
        menu.setMenu_id(String.valueOf(menus.size()));
        menu.setMenu_nm(name);
        // A value of "1" in loginFlg or realFlg turns on the matching check in openMenu; any other
        // value skips that check.
        menu.setLogin_flg(loginFlg);
        menu.setReal_flg(realFlg);
        menus.add(menu);
        menuTargets.add(target);
    }

    private void initMenuGrid() {
        // Clearing both lists first keeps a rebuilt view from doubling the entries and restarts
        // the ids at "0". Both lists must be cleared together to stay aligned.
        menus.clear();
        menuTargets.clear();
        // The order here is the display order; the ten entries fill three rows of the four-column
        // grid as 4, 4 and 2.
        addMenu("付款码", PaymentActivity.class, "1", "1");
        addMenu("开通健康卡", AddHealthcardActivity.class, "1", "1");
        addMenu("预约挂号", ReservationActivity.class, "1", "0");
        addMenu("视频问诊", VideoAskHomeActivity.class, "1", "0");
        addMenu("智能问诊", OnLineAskActivity.class, "1", "0");
        addMenu("家庭医生", HomeDoctorWebActivity.class, "1", "1");
        addMenu("政策推广", PolicyPromotionActivity.class, "0", "0");
        addMenu("搜索疾病", SearchDiseaseActivity.class, "0", "0");
        addMenu("选择城市", SelectCityActivity.class, "0", "0");
        addMenu("更多", MoreActivity.class, "0", "0");

        rvHomeGrid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Disabled so that the grid does not scroll on its own inside the page.
        rvHomeGrid.setNestedScrollingEnabled(false);
        BaseQuickAdapter<MenuEntity, BaseViewHolder> menuAdapter = new BaseQuickAdapter<MenuEntity, BaseViewHolder>(R.layout.item_home_grid, menus) {
            @Override
            protected void convert(BaseViewHolder helper, MenuEntity item) {
                helper.setText(R.id.tv_home_grid, item.getMenu_nm());
            }
        };
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openMenu(position);
            }
        });
        rvHomeGrid.setAdapter(menuAdapter);
    }

    /**
     * 需要登录的入口未登录时打开登录页；需要实名的入口先经过 MainActivity 的用户状态检查
     */
    private void openMenu(int position) {
        MenuEntity menu = menus.get(position);
        // Login is checked first, so a logged-out user never reaches the real-name check. For
        // example, 预约挂号 ("1","0") opens for any logged-in user, while 付款码 ("1","1") also needs the
        // MainActivity check to pass.
        if ("1".equals(menu.getLogin_flg()) && !AppState.loggedIn) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // The cast requires the host activity to be MainActivity. A true return from
        // showUserStatusDialog stops here, and only a false return lets the entry open.
        if ("1".equals(menu.getReal_flg()) && ((MainActivity) getActivity()).showUserStatusDialog()) {
            return;
        }
        // menu_id equals the position (see addMenu), so this lookup gives the same result as
        // menuTargets.get(position).
        Class<?> target = menuTargets.get(Integer.parseInt(menu.getMenu_id()));
        // PaymentActivity is compared by class and routed through openPaymentCode instead of being
        // started directly.
        if (target == PaymentActivity.class) {
            openPaymentCode();
        } else {
            startActivity(new Intent(getActivity(), target));
        }
    }

    /**
     * 付款码：电子健康卡已开通时打开本人的付款码，否则提示前往开通
     */
    private void openPaymentCode() {
        if (AppState.healthCardOpened) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            // A fresh ResultMemberEntity carrying only usr_cer_no, taken from the stored result
            // info, is passed under "ACTIVITY_TRAN_SERIALIZABLE". Its other fields stay at their
            // defaults.
            ResultMemberEntity memberEntity = new ResultMemberEntity();
            memberEntity.setUsr_cer_no(UserStorage.getResultInfo(getActivity()).getCer_no());
            intent.putExtra("ACTIVITY_TRAN_SERIALIZABLE", memberEntity);
            startActivity(intent);
        } else {
            // Only "前往" acts, by opening SecuritySettingActivity; the cancel choice runs no code
            // here.
            LoadingDialog2.showConfirmDialog(getActivity(), getString(R.string.elect_not_open), "前往", "取消", new VerifiedDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
                }
            });
        }
    }

    private void initNewsList() {
        rvHomeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvHomeList.setNestedScrollingEnabled(false);
        newsAdapter = new BaseQuickAdapter<HealthHeadlineEntity, BaseViewHolder>(R.layout.item_zctg, AppState.headlines) {
            @Override
            protected void convert(BaseViewHolder helper, HealthHeadlineEntity item) {
                helper.setText(R.id.tv_homelist_title, item.getTitle())
                        .setText(R.id.tv_homelist_from, item.getInfosource())
                        .setText(R.id.tv_homelist_time, item.getInfodate());
                // Clicks are taken on the item_home_list child view, so they reach the child-click
                // listener below rather than an item-click listener.
                helper.addOnClickListener(R.id.item_home_list);
            }
        };
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HealthNewActivity.class);
                // position indexes AppState.headlines directly, which is the same list the adapter
                // renders. The two stay in step as long as loadNews notifies the adapter after
                // each change.
                intent.putExtra("ACTIVITY_WEBVIEW_URL", AppState.headlines.get(position).getLinkurl());
                startActivity(intent);
            }
        });
        rvHomeList.setAdapter(newsAdapter);
    }

    private void loadBanners() {
        // Uses a bare BaseRequestEntity, with no fields of its own set.
        ApiClient.getInstance().getService().getBannerList(new BaseRequestEntity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseResultObserver<ResultBannerEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultBannerEntity result) {
                        // A failed or empty response leaves the current images in place.
                        if (result.isOK() && result.getData() != null) {
                            banner.setImages(result.getData()).start();
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Whenever onRetry is called, this sends a fresh copy of the same request.
                        loadBanners();
                    }

                    // These overrides have empty bodies and no super calls. Banner errors
                    // therefore show nothing, and any handling BaseResultObserver puts in these
                    // methods is skipped.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * 健康头条第一页；下拉刷新重新加载
     */
    private void loadNews() {
        RequestNewEntity requestNewEntity = new RequestNewEntity();
        // Always page "1"; nothing here loads further pages.
        requestNewEntity.setPagenum("1");
        requestNewEntity.setInfosection("健康头条");
        requestNewEntity.setTitle("");
        ApiClient.getInstance().getService().getNewsList(requestNewEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseResultObserver<ResultNewEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultNewEntity result) {
                        // On a not-OK result the server's msg is shown and the current headlines
                        // stay as they are.
                        if (!result.isOK()) {
                            ToastUtils2.show(getActivity(), result.getMsg());
                        } else {
                            // Clearing and then calling addAll replaces the items inside the same
                            // list object the adapter holds. For example, 10 old items and 5 new
                            // ones leave 5; a null baseinfo leaves the list empty.
                            AppState.headlines.clear();
                            if (result.getBaseinfo() != null) {
                                AppState.headlines.addAll(result.getBaseinfo());
                            }
                            // A whole-list refresh, because the item count can go up or down.
                            newsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRetry() {
                        loadNews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete both stop the refresh header, so it stops
                        // whatever the outcome.
                        srlHealth.finishRefresh();
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        srlHealth.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * tv_sys and rl_sys lead to the same scanner; rl_elect opens ElectronicCertActivity.
     */
    @OnClick({R.id.tv_sys, R.id.rl_elect, R.id.rl_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_elect:
                // This entry checks login only and has no real-name check.
                if (AppState.loggedIn) {
                    startActivity(new Intent(getActivity(), ElectronicCertActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_sys:
            case R.id.rl_sys:
                // The scanner starts only from inside runWithPermission, which decides whether and
                // when the lambda runs.
                PermissionUtils2.runWithPermission(() -> startActivity(new Intent(getActivity(), CaptureActivity.class)));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the @BindView fields no longer point at live views; the pending requests
        // are bound to DESTROY_VIEW, so they do not touch them.
        unbinder.unbind();
    }
}
