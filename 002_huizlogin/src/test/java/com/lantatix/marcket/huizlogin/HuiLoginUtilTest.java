/*
 * Repeats the launch and refusal checks for the io.dcloud.general partner. A further stage checks
 * that an empty token is refused once both the package and the activity are present. A shared
 * helper asserts each refusal by its toast text and by the absence of any started activity.
 */
package com.lantatix.marcket.huizlogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuiLoginUtilTest {
    private static final ComponentName HUIZ =
            new ComponentName("io.dcloud.general", "io.dcloud.general.activity.HuiZActivity");
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The helper compares the latest toast with the expected text and then pops the
     * started-for-result queue. Each call therefore checks only what happened since the previous
     * check.
     */
    private void login(String token, String toast) {
        HuiLoginUtil.HZLogin(act, token);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
    }

    @Test
    public void startsHuiZActivityWithToken() {
        shadowOf(act.getPackageManager()).addActivityIfNotPresent(HUIZ);
        HuiLoginUtil.HZLogin(act, "token");
        IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(HUIZ, started.intent.getComponent());
        assertEquals("token", started.intent.getStringExtra("appId"));
        assertEquals(HuiLoginUtil.REQUESTCODE, started.requestCode);
    }

    @Test
    public void refusesMissingPartnerActivityOrToken() {
        login("token", "没有安装此应用");
        PackageInfo partner = new PackageInfo();
        partner.packageName = HUIZ.getPackageName();
        shadowOf(act.getPackageManager()).installPackage(partner);
        login("token", "请将应用升级到最新版本");
        shadowOf(act.getPackageManager()).addActivityIfNotPresent(HUIZ);
        // The package and activity are now both registered, as in the success test. That leaves
        // the empty token as the only difference, so it alone must produce the token toast.
        login("", "请先获取密钥token");
    }
}
