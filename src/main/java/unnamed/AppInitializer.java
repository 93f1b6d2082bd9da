package unnamed;

import android.app.Application;

import com.lzy.okgo.OkGo;

/**
 * Start-up initialisation of the network library that the update download uses (OkGo).
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        OkGo.getInstance().init(app);
    }
}
