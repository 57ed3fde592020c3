/*
 * Once the Mobile Ads SDK reports initialization complete, sets a fixed list of test device IDs as
 * the global request configuration. Ad requests from a listed device then get test ads. The
 * constructor keeps nothing from the application it is given.
 */
package app.startup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.torvadex.application.MyApplication;

import java.util.Arrays;
import java.util.List;

/* AdMob SDK dev/testing config */
public class AdMobTestDeviceConfigurator implements OnInitializationCompleteListener {

    public AdMobTestDeviceConfigurator(MyApplication application) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        List<String> testDeviceIds = Arrays.asList("TEST_DEVICE_ID_PLACEHOLDER");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Replaces any request configuration set earlier, since a whole new one is built here.
        MobileAds.setRequestConfiguration(configuration);
    }
}
