/*
 * Downloads an APK from a URL into a "download" folder on external storage and opens the system
 * installer for it. If the saved file already parses as a package, it skips the download and
 * reuses that file. downloadApk takes the file name from the URL and checks the saved file with
 * getUninstallApkInfo. It then either installs at once or starts a DownloadApkThread, which
 * streams the response body to disk and installs it. The thread updates the volatile progress (0
 * to 100, or -1 on failure) and apkSize, which other threads can poll through the getters. The
 * thread reads the shared fileName field, so downloadApk must not be called again while a download
 * is running.
 */
package com.welsavia.warship;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {

	/* 下载保存路径 */
	private String mSavePath;

	/* 记录进度条数量 */
	private volatile int progress;

	/* 下载包大小 */
	private volatile int apkSize;
	
	public int getApkSize() {
		return this.apkSize;
	}

	public void setApkSize(int value) {
		this.apkSize = value;
	}
	
	public int getProgress() {
		return this.progress;
	}

	public void setProgress(int value) {
		this.progress = value;
	}
	

	/**
	 * Used both to look up the package manager and to start the installer activity.
	 */
	private Context mContext;

	private String fileName;
	
	/**
	 * mSavePath is set only when external storage is mounted; otherwise it stays null.
	 */
	public UpdateManager(Context context) {
		this.mContext = context;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String sdpath = Environment.getExternalStorageDirectory() + "/";
			mSavePath = sdpath + "download";
		}
	}


	public void downloadApk(String downloadUrl){
		// Keeps the text after the last slash, so a URL ending in "/dir/game.apk" gives
		// "game.apk". A URL with no slash is used whole, because lastIndexOf returns -1 and adding
		// 1 gives 0.
		fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		
		if(getUninstallApkInfo()){
			System.out.println("APK!!!installApk");
			installApk();
		}else{
			System.out.println("APK!!!DownloadApkThread");
			progress = 0;
			new DownloadApkThread(downloadUrl).start();
		}
	}

	/**
	 * Returns true only when the saved file exists and the package manager can parse it as an
	 * archive. In that case it also sets progress to 100, so anyone polling sees the work as done.
	 */
	public boolean getUninstallApkInfo() {
		
		boolean result = false;
		System.out.println("APK!!!getUninstallApkInfo 1:" + mSavePath);
		System.out.println("APK!!!getUninstallApkInfo 2:" + this.fileName);
		File tempfile = new File(mSavePath, this.fileName);
		if (!tempfile.exists()) {
			System.out.println("APK!!!getUninstallApkInfo 3:");
			result = false;

		} else {
			System.out.println("APK!!!getUninstallApkInfo 4:" + tempfile.getAbsolutePath());
			
			PackageManager pm = mContext.getPackageManager();  
            PackageInfo pkgInfo = pm.getPackageArchiveInfo( tempfile.getAbsolutePath(),  
                    PackageManager.GET_ACTIVITIES );  
            if (pkgInfo != null) {  
        		progress = 100;
                result =  true;  
            }

		}
		return result;
	}

	private void installApk() {
		File apkfile = new File(mSavePath, this.fileName);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);

	}

	/**
	 * 下载apk的线程
	 * 
	 */
	private class DownloadApkThread extends Thread {
		private String apkUrl;

		/**
		 * Stores the URL for run; the file name is read from the enclosing instance when run
		 * executes.
		 */
		public DownloadApkThread(String downloadUrl) {
			this.apkUrl = downloadUrl;
			System.out.println("APK!!!url:" + this.apkUrl);
			System.out.println("APK!!!fileName:" + fileName);
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			// If external storage is not mounted, nothing is downloaded and progress stays at 0.
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					
					System.out.println("sava path:" + mSavePath);
					URL url = new URL(apkUrl);
					// 创建连接
					conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// getContentLength returns -1 when the server sends no length.
					apkSize = length;
					// 创建输入流
					is = conn.getInputStream();

					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						// mkdir creates only the last directory level.
						file.mkdir();
					}
					File apkFile = new File(mSavePath, fileName);
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						int numread = is.read(buf);
						// Adding max(numread, 0) keeps the -1 returned at end of stream out of the
						// count. Example: length 2048 read as two 1024-byte chunks gives progress
						// 50, then 100, and the final -1 read leaves it at 100.
						count += Math.max(numread, 0);
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						if (numread <= 0) {
							// 下载完成
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (true);

					// The output file is closed before installApk, so the installer reads complete
					// data. The finally block closes both streams again.
					fos.close();
					is.close();
					installApk();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// -1 tells pollers the download failed; every caught exception type sets it.
				progress = -1;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				progress = -1;
			} catch (IOException e) {
				e.printStackTrace();
				progress = -1;
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Disconnects on every path, after both streams are closed.
				if (conn != null) {
					conn.disconnect();
				}
			}

		}
	}

}
