/*
 * Cocos2d-x host activity that loads the native game library, starts the SDK helper and forwards
 * each lifecycle callback to AkSDK after calling the superclass. It stores itself in the static
 * s_instance so the static methods called from Lua can reach a Context; each of these answers
 * through a Lua callback id and releases that id afterwards. The update path needs
 * startDownloadPackage to run first, since getProgress and getApkSize use the UpdateManager it
 * creates lazily. The back key opens a confirm dialog instead of taking its default action.
 */
package com.welsavia.warship;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import cc.dkmproxy.openapi.AkSDK;

import com.brivatra.dkjz.sea.R;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Main extends Cocos2dxActivity{
	/**
	 * Assigned in onCreate; the static methods below dereference it, so they require an activity
	 * to have been created.
	 */
	public static Main s_instance;
	private static UpdateManager s_updateManager = null;

	static {
	    // Runs once when the class is loaded, so the native library is in place before any
	    // instance reaches onCreate.
	    System.loadLibrary("game");
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        System.out.println("Main onCreate");

        // 防止屏幕变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        
        
        // 设置沉浸模式后,修改布局
        AndroidBug5497Workaround.assistActivity(this);
        MyApplication.getInstance().addActivity(this);
        s_instance = this;
        
        SDKHelper.setContext(this);
        SDKHelper.initSDK();
        
        System.out.println("Main onIsSDKInited===" + SDKHelper.isSDKInited);
        
        AkSDK.getInstance().onCreate(savedInstanceState);
    }
    
    public static void startDownloadPackage(String url){
    	System.out.println("APK!!!CALL:"+url);
    	
    	// Created on the first call and reused afterwards, so later downloads go through the same
    	// manager.
    	if(s_updateManager==null){
    		s_updateManager = new UpdateManager(s_instance);
    	}
    	
    	s_updateManager.downloadApk(url);
    }
    
    public static void getProgress(int luaCallbackFunction){
    	int progress = s_updateManager.getProgress();
    	System.out.println("APK!!!getProgress:"+progress);
    	// The Lua side receives the value as a decimal string; the callback is released right
    	// after, so each id serves exactly one reply.
    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction,String.valueOf(progress));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
    }
    
    public static void getApkSize(int luaCallbackFunction){
    	int size = s_updateManager.getApkSize();
    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction,String.valueOf(size));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
    }
    
    public static void getUUID(int luaCallbackFunction){
        final TelephonyManager tm = (TelephonyManager) s_instance.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Prefixing with "" turns a null identifier into the text "null", so the hashCode calls
        // below cannot throw.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(s_instance.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // The high half is androidId's hash sign-extended to a long; the low half puts tmDevice's
        // hash in the top 32 bits and tmSerial's hash in the bottom 32, masked so a negative hash
        // such as -1 cannot sign-extend and wipe out the device bits. The same three identifiers
        // always give the same id.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        String uniqueId = deviceUuid.toString();
        
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction,uniqueId);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
    }
    
    //显示公告
	public static void showNotice(final String url)	{
		// Dialogs must be created and shown on the UI thread, so the work is posted there whatever
		// thread calls this method.
		s_instance.runOnUiThread(new Runnable()
        {
            //公告
            public void run()
            {
                Dialog dialog = new MyDialog(s_instance, R.style.MyDialog,url);
                dialog.setContentView(R.layout.mydialog);
                dialog.show();
            }
        });
	}
  	//重写Android back键功能
  	@Override  
  	public boolean onKeyDown(int keyCode, KeyEvent event) {    
  	   boolean ret = false;
  	   switch (keyCode) {  
  	   case KeyEvent.KEYCODE_BACK: {  
  		  System.out.println("Main on key down");
  		  //显示确认弹框
  		  Dialog dialog = new ConfirmDialog(this.getContext(),R.style.ConfirmDialog);
  		  dialog.setContentView(R.layout.confirmdialog);
  		  dialog.show();
  		  // Returning true consumes the back press, so the default handling in the superclass does
  		  // not run for it.
  		  ret = true;
  	   }break; 
  	   default: {
           // Every other key goes to the Cocos2dxActivity handling.
           ret = super.onKeyDown(keyCode, event);
       }break;
  	   }  
  	   return ret;  
  	}
  	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AkSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AkSDK.getInstance().onNewIntent(intent);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AkSDK.getInstance().onSaveInstanceState(outState);
    }
    
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AkSDK.getInstance().onConfigurationChanged(newConfig);
    }
    
	@Override
	public void onResume() {
		super.onResume();
		
		System.out.println("Main onResume");
		
		AkSDK.getInstance().onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		System.out.println("Main onPause");
		
		AkSDK.getInstance().onPause();
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		System.out.println("Main onStart");
		AkSDK.getInstance().onStart();
		
	}
	
        @Override
        protected void onStop()
        {
            super.onStop();
            System.out.println("Main onStop");
            AkSDK.getInstance().onStop();
            
        }

        @Override
        protected void onRestart()
        {
            super.onRestart();
            System.out.println("Main onRestart");
            AkSDK.getInstance().onRestart();
        }
        
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared flag when this activity is destroyed; onCreate prints its value after
		// initSDK.
		SDKHelper.isSDKInited = false;
		
		System.out.println("Main onDestroy");
 
		AkSDK.getInstance().onDestroy();
	}
	
}
