/*
 * Starts a login activity in a separately installed app and waits for its result. HZLogin checks
 * that the package is installed, then that the exact activity resolves, and on either failure
 * shows a toast and returns; only then does it start the activity with REQUESTCODE, the code the
 * caller's onActivityResult must match.
 */
package com.lantatix.marcket.huizlogin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class HuiLoginUtil {
	/**
	 * Not final, so other code can reassign it; HZLogin reads it at launch time.
	 */
	public static int REQUESTCODE = 2000;// 请求回流登录返回码
	public static void HZLogin(Activity act,String accesToken) {
		if(!hasPackage(act)){
			Toast.makeText(act, "没有安装此应用", Toast.LENGTH_SHORT).show();
    		return;
		}
		// An installed but older version may lack this activity, hence the separate upgrade
		// message.
		if(!hasActivity(act)){
			Toast.makeText(act, "请将应用升级到最新版本", Toast.LENGTH_SHORT).show();
    		return;
		}
		
    	Intent intent = new Intent();
		intent.setComponent(new ComponentName(
				"io.dcloud.cleaner","io.dcloud.cleaner.activity.HuiZActivity"));
		// The token goes under the key "appId", not under a token key.
		intent.putExtra("appId", accesToken);
		act.startActivityForResult(intent, REQUESTCODE);
    }
	
	/**
     * 判断手机是否安装了支持回流登录的应用
     */
    public static boolean hasPackage(Activity act){
    	try{    		
    		PackageManager pm = act.getPackageManager();
    		// If the package is absent, getPackageInfo throws NameNotFoundException, and the catch
    		// returns false.
    		PackageInfo pi = pm.getPackageInfo("io.dcloud.cleaner",PackageManager.GET_ACTIVITIES);
    		if(pi!=null){
    			return true;
    		}
    		return false;
    	}catch(Exception e){
    		return false;
    	}
    }
    /**
     * 判断手机是否安装了处理回流登录意图的应用
     */
    public static boolean hasActivity(Activity act){
    	try{   
    		Intent intent = new Intent();
    		intent.setComponent(new ComponentName(
    				"io.dcloud.cleaner","io.dcloud.cleaner.activity.HuiZActivity"));
    		// This returns null when no installed activity matches the explicit component.
    		if(intent.resolveActivityInfo(act.getPackageManager(), 0)!=null){
    			return true;
    		}
    		return false;
    	}catch(Exception e){
    		return false;
    	}
    }
}
