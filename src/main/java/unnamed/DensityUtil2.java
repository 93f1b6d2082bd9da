package unnamed;

import com.qualavia.healthcard.BaseApplication;

/**
 * dp to pixels by the screen density, without a Context (through BaseApplication.instance).
 */
public class DensityUtil2 {

    public static int dp2px(float dp) {
        float density = BaseApplication.instance.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
