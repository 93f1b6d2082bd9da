/*
 * Drives a cascading area picker in one ListView: it starts with the cities of the single province
 * that AreaDataManager returns, picking a city loads that city's towns, and picking a town reports
 * the choice to OnAddressSelectedListener. Lists are built from local data and delivered through
 * the handler, whose message code sets the list, the adapter and currentLevel. The adapters read
 * the shared lists and selected indices, and currentLevel decides what a row click, the tab states
 * and the indicator refer to. updateTabs and animateIndicator run after every level change.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.module_personal.entity.ProvincesCityBean;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector implements AdapterView.OnItemClickListener {
    private OnAddressSelectedListener listener;
    private View rootView;
    private ListView listView;
    private View indicator;
    private TextView cancelView;
    private TextView okView;
    private TextView provinceTab;
    private TextView cityTab;
    private TextView townTab;

    private List<Province> provinces;
    private List<City> cities;
    private List<Town> towns;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private TownAdapter townAdapter;

    /**
     * -1 means nothing is chosen; the adapters and notifyResult check for it before indexing.
     */
    private int selectedProvince = -1; //index,从0开始
    private int selectedCity = -1; //index,从0开始
    private int selectedTown = -1; //index,从0开始
    /**
     * 1 is province, 2 city, 3 town; it starts at 2 because the constructor loads cities first.
     */
    private int currentLevel = 2;

    Context context;

    //创建“联动选择”
    public AddressSelector(Context context) {
        // Must be set before initView, which inflates the layout with it.
        this.context = context;

        initView();
        initAdapters();

        // The handler field is initialized before this constructor body runs, so sending works
        // here; the message is handled on a later pass of the looper, after the adapters exist.
        loadCities();
        // The tab becomes visible through updateTabs once a non-empty city list arrives.
        cityTab.setText("请选择城市");
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void initView() {
        //解析root view
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_select_city, null);
        listView = rootView.findViewById(R.id.lv_area);
        indicator = rootView.findViewById(R.id.indicator);
        cancelView = rootView.findViewById(R.id.tv_city_cancel);
        okView = rootView.findViewById(R.id.tv_city_ok);

        cityTab = rootView.findViewById(R.id.tv_area);
        townTab = rootView.findViewById(R.id.tv_towns);

        cityTab.setOnClickListener(new CityTabListener());
        townTab.setOnClickListener(new TownTabListener());

        listView.setOnItemClickListener(this);

        // currentLevel is 2 at this point, so the indicator moves under the city tab once layout
        // has run.
        animateIndicator();
    }

    public View getRootView() {
        return rootView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    /**
     * Built with the looper of the thread that creates this object, so messages from loadCities
     * and loadTowns are handled on that thread later, never inside the call that sent them.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each case swaps in the new list and refreshes its adapter; a non-empty list becomes
            // the shown level, while an empty one leaves currentLevel as it was and calls
            // notifyResult with what is already chosen.
            switch (msg.what) {
                case 1:
                    provinces = (List<Province>) msg.obj;
                    provinceAdapter.notifyDataSetChanged();
                    if (isNotEmpty(provinces)) {
                        listView.setAdapter(provinceAdapter);
                        currentLevel = 1;
                    } else {
                        notifyResult();
                    }
                    break;

                case 2:
                    cities = (List<City>) msg.obj;
                    cityAdapter.notifyDataSetChanged();
                    if (isNotEmpty(cities)) {
                        listView.setAdapter(cityAdapter);
                        currentLevel = 2;
                    } else {
                        notifyResult();
                    }
                    break;

                case 3:
                    towns = (List<Town>) msg.obj;
                    townAdapter.notifyDataSetChanged();
                    if (isNotEmpty(towns)) {
                        listView.setAdapter(townAdapter);
                        currentLevel = 3;
                    } else {
                        notifyResult();
                    }
                    break;
            }
            // Runs for every message, including the empty-list case.
            updateTabs();
            animateIndicator();
            return true;
        }
    });

    private void updateTabs() {
        // A tab shows only while its list has items, and the tab of the shown level is disabled,
        // so only another visible tab can be clicked.
        cityTab.setVisibility(isNotEmpty(cities) ? View.VISIBLE : View.INVISIBLE);
        townTab.setVisibility(isNotEmpty(towns) ? View.VISIBLE : View.INVISIBLE);

        cityTab.setEnabled(currentLevel != 2);
        townTab.setEnabled(currentLevel != 3);
    }

    private void animateIndicator() {
        // Posted so that tab positions and widths are read after layout has run.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                switch (currentLevel) {
                    case 1:
                        createIndicatorAnimator(provinceTab).start();
                        break;
                    case 2:
                        createIndicatorAnimator(cityTab).start();
                        break;
                    case 3:
                        createIndicatorAnimator(townTab).start();
                        break;
                }
            }
        });
    }

    private AnimatorSet createIndicatorAnimator(TextView tab) {
        //x属性动画
        ObjectAnimator a = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());

        //width属性动画
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // Width goes from the current layout width to the tab's measured width, e.g. 120 to 90 px;
        // each step reassigns the params so the view is laid out again.
        ValueAnimator a2 = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        a2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                params.width = ((Integer) animation.getAnimatedValue()).intValue();
                indicator.setLayoutParams(params);
            }
        });

        AnimatorSet set = new AnimatorSet();
        // Both animators run together with the default duration.
        set.playTogether(a, a2);

        return set;
    }

    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        townAdapter = new TownAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list of the current level, so currentLevel must match the adapter
        // set on listView; the handler and the tab listeners change the two together.
        switch (currentLevel) {
            case 1:
                Province province = provinceAdapter.getProvinceAt(position);
                provinceTab.setText(province.name);
                cityTab.setText("请选择");
                townTab.setText("请选择");

                // The lower levels are cleared before loading, so cities and towns left from the
                // earlier pick are neither shown nor reported.
                cities = null;
                towns = null;
                cityAdapter.notifyDataSetChanged();
                townAdapter.notifyDataSetChanged();

                selectedProvince = position;
                selectedCity = -1;
                selectedTown = -1;

                provinceAdapter.notifyDataSetChanged();

                loadCities();
                break;
            case 2:
                City city = cityAdapter.getCityAt(position);
                cityTab.setText(city.name);
                townTab.setText("请选择");

                // Clearing towns first makes the updateTabs below hide the town tab until the
                // message from loadTowns arrives; e.g. picking city index 4 leaves selectedCity 4,
                // selectedTown -1 and currentLevel 2 until the handler switches to 3.
                towns = null;
                townAdapter.notifyDataSetChanged();

                selectedCity = position;
                selectedTown = -1;

                // Redraws the rows so the check mark moves to the new city.
                cityAdapter.notifyDataSetChanged();


                loadTowns(city.id);
                break;
            case 3:
                Town town = townAdapter.getTownAt(position);
                townTab.setText(town.name);

                selectedTown = position;

                townAdapter.notifyDataSetChanged();

                // towns stays set, so picking another town replaces selectedTown and reports
                // again.
                notifyResult();
                break;
        }
        updateTabs();
        animateIndicator();
    }

    /**
     * 加载市，使用的是本地数据
     */
    private void loadCities() {
        //使用本地数据发送message
        List<ProvincesCityBean.Children> cityData = AreaDataManager.getProvince().children;
        List<City> cities = new ArrayList<City>();
        for (ProvincesCityBean.Children area : cityData) {
            City city = new City();
            // Each areaCode must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            city.id = Integer.parseInt(area.areaCode);
            city.name = area.areaName;
            cities.add(city);
        }

        // Code 2 selects the city branch of the handler.
        handler.sendMessage(Message.obtain(handler, 2, cities));
    }

    /**
     * 加载区县，使用的是本地数据
     */
    private void loadTowns(int cityId) {
        // The city id is turned back into a string for the lookup, so a code matches only if it
        // has no leading zeros; e.g. 110100 comes back unchanged.
        List<ProvincesCityBean.Children.ChildrenBean> townData = AreaDataManager.getTowns(AreaDataManager.getProvince(), String.valueOf(cityId));
        List<Town> towns = new ArrayList<Town>();
        for (ProvincesCityBean.Children.ChildrenBean area : townData) {
            Town town = new Town();
            town.id = Integer.parseInt(area.areaCode);
            town.name = area.areaName;
            towns.add(town);
        }
        // With an empty town list the handler calls notifyResult, which reports nothing because no
        // town is chosen.
        handler.sendMessage(Message.obtain(handler, 3, towns));
    }

    /**
     * The province always comes from AreaDataManager.getProvince(), never from selectedProvince.
     * City and town are null when they were not chosen or their list was cleared; only a choice
     * down to the town is reported. Without a listener nothing happens.
     */
    private void notifyResult() {
        if (listener != null) {
            ProvincesCityBean provinces = AreaDataManager.getProvince();
            Province province = new Province();
            province.id = Integer.parseInt(provinces.areaCode);
            province.name = provinces.areaName;

            // Both indices point into the current lists, which is why onItemClick resets them
            // whenever a list is replaced.
            City city = cities != null && selectedCity != -1 ? cities.get(selectedCity) : null;
            Town town = towns != null && selectedTown != -1 ? towns.get(selectedTown) : null;
            if (city != null && town != null) listener.onAddressSelected(province, city, town);
        }
    }

    /**
     * Null and zero-size lists both count as empty.
     */
    public static boolean isNotEmpty(List<?> list) {
        return list != null && list.size() != 0;
    }

    /**
     * Reads the shared provinces list and selectedProvince; a null list shows zero rows.
     */
    class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return provinces == null ? 0 : provinces.size();
        }

        @Override
        public Object getItem(int position) {
            return getProvinceAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the area code.
            return getProvinceAt(position).id;
        }

        public Province getProvinceAt(int position) {
            return provinces.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProvinceViewHolder holder;
            // Rows are recycled: the holder goes into the view's tag on the first inflate and is
            // read back afterwards.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new ProvinceViewHolder();
                holder.textView = convertView.findViewById(R.id.textView);
                holder.checkMark = convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (ProvinceViewHolder) convertView.getTag();
            }

            Province province = getProvinceAt(position);
            holder.textView.setText(province.name);
            // A row counts as chosen when its id equals the id at the selected index; a chosen row
            // gets disabled text and a visible check mark.
            boolean act = selectedProvince != -1 && provinces.get(selectedProvince).id == province.id;
            holder.textView.setEnabled(!act);
            holder.checkMark.setVisibility(act ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class ProvinceViewHolder {
            TextView textView;
            ImageView checkMark;
        }
    }

    /**
     * Same pattern as ProvinceAdapter, over cities and selectedCity.
     */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            return getCityAt(position);
        }

        @Override
        public long getItemId(int position) {
            return getCityAt(position).id;
        }

        public City getCityAt(int position) {
            return cities.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new CityViewHolder();
                holder.textView = convertView.findViewById(R.id.textView);
                holder.checkMark = convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            City city = getCityAt(position);
            holder.textView.setText(city.name);
            // With selectedCity 2, each row whose id equals that of cities.get(2) shows the check.
            boolean act = selectedCity != -1 && cities.get(selectedCity).id == city.id;
            holder.textView.setEnabled(!act);
            holder.checkMark.setVisibility(act ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class CityViewHolder {
            TextView textView;
            ImageView checkMark;
        }
    }

    /**
     * Same pattern as ProvinceAdapter, over towns and selectedTown.
     */
    class TownAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return towns == null ? 0 : towns.size();
        }

        @Override
        public Object getItem(int position) {
            return getTownAt(position);
        }

        @Override
        public long getItemId(int position) {
            return getTownAt(position).id;
        }

        public Town getTownAt(int position) {
            return towns.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TownViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new TownViewHolder();
                holder.textView = convertView.findViewById(R.id.textView);
                holder.checkMark = convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (TownViewHolder) convertView.getTag();
            }

            Town town = getTownAt(position);
            holder.textView.setText(town.name);
            // Same id comparison, against the town at selectedTown.
            boolean act = selectedTown != -1 && towns.get(selectedTown).id == town.id;
            holder.textView.setEnabled(!act);
            holder.checkMark.setVisibility(act ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class TownViewHolder {
            TextView textView;
            ImageView checkMark;
        }
    }

    /**
     * Goes back to the city list without reloading it; an earlier pick stays selected and is
     * scrolled into view.
     */
    class CityTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            currentLevel = 2;
            listView.setAdapter(cityAdapter);
            if (selectedCity != -1) {
                listView.setSelection(selectedCity);
            }

            updateTabs();
            animateIndicator();
        }
    }

    class TownTabListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reachable only while towns has items, since updateTabs hides the tab otherwise; it
            // shows the town list that was last loaded.
            currentLevel = 3;
            listView.setAdapter(townAdapter);
            if (selectedTown != -1) {
                listView.setSelection(selectedTown);
            }

            updateTabs();
            animateIndicator();
        }
    }
}
