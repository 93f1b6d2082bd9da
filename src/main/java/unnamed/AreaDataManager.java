package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.qualavia.healthcard.BaseApplication;
import com.qualavia.healthcard.module_home.entity.ChinaCityBean;
import com.qualavia.healthcard.module_personal.entity.ProvincesCityBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Area data bundled with the app (assets/area): the city list by initial letter for the city
 * picker, and the one province (cities and their districts) that the address picker offers.
 */
public class AreaDataManager {

    private static ProvincesCityBean province;

    public static ChinaCityBean getCityData(Context context) {
        return readAsset(context, "area/city.json", ChinaCityBean.class);
    }

    /**
     * The province tree, read once and kept.
     */
    public static synchronized ProvincesCityBean getProvince() {
        if (province == null) {
            province = readAsset(BaseApplication.instance, "area/province.json", ProvincesCityBean.class);
        }
        return province;
    }

    /**
     * The districts of the province's city with the given area code; empty when there is no such
     * city.
     */
    public static List<ProvincesCityBean.Children.ChildrenBean> getTowns(ProvincesCityBean province, String cityCode) {
        for (ProvincesCityBean.Children city : province.children) {
            if (city.areaCode.equals(cityCode)) {
                return city.children;
            }
        }
        return new ArrayList<>();
    }

    private static <T> T readAsset(Context context, String name, Class<T> type) {
        try {
            InputStream in = context.getAssets().open(name);
            Reader reader = new InputStreamReader(in, "UTF-8");
            try {
                return new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("area data " + name, e);
        }
    }
}
