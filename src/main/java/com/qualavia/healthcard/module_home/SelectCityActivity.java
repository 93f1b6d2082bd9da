/*
 * City picker that loads grouped city data from AreaDataManager and flattens it into one list of
 * (letter, name) entries. The list is shown with letter headers and a side IndexBar that scrolls
 * to a letter. Tapping a city stores its name under "KEY_SELECT_CITY" through SessionUtils and
 * finishes. On open, the stored city is shown, or a default string when none is stored.
 */
package com.qualavia.healthcard.module_home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_home.entity.ChinaCityBean;
import com.qualavia.healthcard.module_home.entity.IndexCityBean;
import com.qualavia.healthcard.utils.decoration.NormalDecoration;
import com.qualavia.healthcard.widgets.IndexBar;
import com.qualavia.healthcard.widgets.IndexLayout;
import com.qualavia.healthcard.widgets.SearchEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AreaDataManager;
import unnamed.SessionUtils;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity{
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.set_disease)
    SearchEditText setDisease;
    @BindView(R.id.tv_set_cancel)
    TextView tvSetCancel;
    @BindView(R.id.rv_select_city)
    RecyclerView rvSelectCity;
    @BindView(R.id.il_select_city)
    IndexLayout ilSelectCity;
    /**
     * Raw grouped data; it is read once in setupViews.
     */
    ChinaCityBean cityData;
    /**
     * Flattened entries shared by the adapter, the header decoration and the index listener, which
     * all index it by position.
     */
    List<IndexCityBean> cityList;
    /**
     * Kept as a field so the index listener can call scrollToPositionWithOffset.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);

        setupViews();

        showSelectedCity();
    }

    public void setupViews() {
        // Order matters: initCityList needs cityData, and initIndexBar reads the cityList that
        // initCityList builds.
        cityData = AreaDataManager.getCityData(this);

        initCityList();

        initIndexBar();

    }

    private void initCityList() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSelectCity.setLayoutManager(layoutManager);

        // Example: groups A:[a1, a2] and B:[b1] give three entries titled A, A, B. Each group's
        // cities are appended together, so each group's entries stay contiguous.
        cityList = new ArrayList<>();
        for (ChinaCityBean.LetterCityBean letterCityBean : cityData.getCity()) {
            for (String cityName : letterCityBean.getLists()) {
                cityList.add(new IndexCityBean(letterCityBean.getTitle(), cityName));
            }
        }

        BaseQuickAdapter<IndexCityBean, BaseViewHolder> adapter = new BaseQuickAdapter<IndexCityBean, BaseViewHolder>(R.layout.item_select_city, cityList) {
            @Override
            protected void convert(BaseViewHolder helper, IndexCityBean item) {
                helper.setText(R.id.tv_item_city, item.getName());
                helper.addOnClickListener(R.id.tv_item_city);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The city is also saved in the session, so showSelectedCity finds it the next
                // time the screen opens.
                tvSelectCity.setText(cityList.get(position).getName());
                SessionUtils.put(SelectCityActivity.this, "KEY_SELECT_CITY", cityList.get(position).getName());

                finish();
            }
        });

        NormalDecoration itemdecoration = new NormalDecoration() {
            @Override
            public String getHeaderText(int pos) {
                return cityList.get(pos).getTitle();
            }
        };
        rvSelectCity.addItemDecoration(itemdecoration);
        rvSelectCity.setAdapter(adapter);
    }

    private void initIndexBar() {
        // Collects unique titles in first-seen order. Example: A, A, B gives [A, B].
        List<String> list = new ArrayList<>();
        for (IndexCityBean bean : cityList) {
            if (!list.contains(bean.getTitle())) {
                list.add(bean.getTitle());
            }
        }
        ilSelectCity.setIndexBarHeightRatio(0.9f);
        ilSelectCity.getIndexBar().setIndexsList(list);
        ilSelectCity.setCircleTextColor(Color.RED);
        ilSelectCity.setCircleRadius(200.0f);
        ilSelectCity.setCirCleTextSize(150);
        ilSelectCity.setCircleColor(ContextCompat.getColor(this, R.color.color_f2f2f2));

        ilSelectCity.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void onIndexChange(String indexStr) {
                // Scrolls the first entry with the chosen letter to the top, with offset 0. A
                // letter that matches no entry leaves the list where it is.
                for (int i = 0; i < cityList.size(); i++) {
                    if (indexStr.equals(cityList.get(i).getTitle())) {
                        //指定滚动到某个坐标
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    public void showSelectedCity() {
        // The stored value is cast to String. The resource default is used when nothing has been
        // saved yet.
        String selectCity= (String) SessionUtils.get(this,"KEY_SELECT_CITY",getResources().getString(R.string.default_select_city));
        tvSelectCity.setText(selectCity);
    }
}
