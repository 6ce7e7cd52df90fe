/*
 * Launches a specific activity in another installed app for a result, handing it an access token.
 * HZLogin checks first that the target package exists, then that its activity resolves, then that
 * the token is non-empty. Only when all three pass does it start the activity. Otherwise it shows
 * a short toast.
 */
package com.lantatix.marcket.huizlogin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

public class HuiLoginUtil {

    /**
     * Public and non-final, so a caller can change it before calling HZLogin; the launched
     * activity's result comes back to the caller's onActivityResult with this code.
     */
    public static int REQUESTCODE = 2000;



    private static String PAGNAME = "io.dcloud.general";

    private static String ACTNAME = "io.dcloud.general.activity.HuiZActivity";

    /**
     * The first failing check shows its toast and stops. A null token throws NullPointerException
     * at the equals call.
     */
    public static void HZLogin(Activity activity,String accesToken){
        if (!hasPackage(activity)){
            Toast.makeText(activity,"没有安装此应用",Toast.LENGTH_SHORT).show();
        }else if (!hasActivity(activity)){
            Toast.makeText(activity,"请将应用升级到最新版本",Toast.LENGTH_SHORT).show();
        }else if (accesToken.equals("")){
            Toast.makeText(activity,"请先获取密钥token",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(PAGNAME, ACTNAME));
            // The token travels under the "appId" extra key.
            intent.putExtra("appId", accesToken);
            activity.startActivityForResult(intent,REQUESTCODE);
        }

    }

    private static boolean hasPackage(Activity activity){


        try {
            PackageManager pm = activity.getPackageManager();

            // For an absent package this throws instead of returning null, so the catch below
            // yields false.
            PackageInfo pi = pm.getPackageInfo(PAGNAME, PackageManager.GET_ACTIVITIES);

            if (pi != null) {

                return true;

            }
        } catch (Exception e) {
            // package not installed
        }

        return false;

    }

    private static boolean hasActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClassName(PAGNAME,ACTNAME);
        // Returns null when nothing matches the explicit component, as when the package is
        // installed but lacks this activity.
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent,0);
        if (info==null){
            return false;
        }else  {
            return true;
        }
    }


}
