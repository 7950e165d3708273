package com.selvavik.hb.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.hb.module.config.entity.VersionUp;
import com.peltemex.common.app.AppContext;

import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.NetworkUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.tool.StorageUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hb.R;
import com.selvavik.hb.update.AppUpdateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class DownloadService extends Service {

	private DownloadThread downloadThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @Override
    public void onCreate() {
        registerReceiver(stopReceiver, new IntentFilter("ACTION_STOP_DOWNLOAD"));
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		if (downloadThread != null) {
			downloadThread.cancelDownload();
		}
		NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(mgr != null){
			mgr.cancel(999999);
		}
        unregisterReceiver(stopReceiver);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent == null) {
			return;
		}

		try {
			if (!DensityUtils.isSdCardMounted()) {
				Toast.makeText(this, R.string.downloadSD, Toast.LENGTH_LONG).show();
				stopService(new Intent(this, DownloadService.class));
				return;
			}
		} catch (Exception e) {
		}

		if (downloadThread != null && downloadThread.isAlive()) {
            ToastUtil.show("正在下载中请稍等...", this);
			return;
		}

		VersionUp versionUp = intent.getParcelableExtra("versionUp");
		if (versionUp == null || TextUtils.isEmpty(versionUp.getUrl()) || TextUtils.isEmpty(versionUp.getVersionName())) {
			return;
		}
		downloadThread = new DownloadThread(this, versionUp);
		downloadThread.start();
	}

	/**
	 * 下载进程
	 */
	private static class DownloadThread extends Thread {

		private volatile int downloadedBytes = 0;
		private volatile int totalBytes = 0;

		private FileOutputStream fileOutput = null;
		private InputStream inputStream = null;
		private HttpURLConnection connection = null;
		private volatile boolean stopped = false;
		private volatile boolean failed;
		private volatile boolean completed;
		private String apkFileName;
		private boolean apkExists;
		private NotificationManager notificationManager;
		private Handler handler;
		private NotificationCompat.Builder notificationBuilder;

		private VersionUp versionUp;
		private File apkTempFile;
		private String networkType;
		private Context context;

		public DownloadThread(Context context, VersionUp packinfo) {
			this.context = context;
			this.versionUp = packinfo;
			this.apkFileName = AppUpdateUtil.getApkPath(versionUp.getVersionName());
			this.apkExists = AppUpdateUtil.isApkDownloaded(versionUp.getVersionName());
			this.networkType = NetworkUtils.getNetworkType(AppContext.getContext());
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                	NotificationChannel channel = new NotificationChannel("NOTIFICATION_CHANNEL_ID_DOWNLOAD", "下载",
							NotificationManager.IMPORTANCE_MIN);
                	notificationManager.createNotificationChannel(channel);
                }
			if ("phone".equals(networkType)) {
				handler = new Handler();
				handler.removeCallbacks(progressUpdater);
				handler.post(progressUpdater);
			}
		}

		@Override
		public void run() {
			try {
				if (apkExists) {
					AppInstallUtil.installApk(context, apkFileName);
					// already downloaded: only close resources, keep the notification state
					return;
				} else if (download()) {
					completed = true;
					if (this.networkType.equals("wifi")) {
                        ComponentManager.getInstance().postEvent("MODULE_COMMON_EVENT_NEW_VERSION_SHOW_DIALOG",
                                ComponentEvent.create("INTENT_EXTRA_VERSION_UP", versionUp));
					} else if (this.networkType.equals("phone") && this.totalBytes < 0) {
						AppInstallUtil.installApk(context, apkFileName);
					}
				}
			} catch (Exception e) {
				failed = true;
				if (apkTempFile != null) {
					apkTempFile.delete();
				}
				LoggerTool.e("DownloadApk", "APK下载失败:" + e.getMessage());
			} finally {
				try {
					if (fileOutput != null) {
						fileOutput.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
					if (connection != null) {
						connection.disconnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			stopped = true;
			notificationManager.cancel(999999);
		}

		/**
		 * 下载操作
		 * @return 是否下载成功
		 * @throws IOException
		 * @throws NoSuchAlgorithmException
		 * @throws KeyManagementException
		 */
		private boolean download() throws IOException, NoSuchAlgorithmException, KeyManagementException {
			boolean isSdCardMounted = DensityUtils.isSdCardMounted();
			if (!isSdCardMounted) {
				ToastUtil.show("请插入SD卡", context);
				return false;
			}
			String path = StorageUtils.getDownloadDir();
			File directoryFile = new File(path);
			boolean isDirExists = directoryFile.exists();
			boolean isDirDirectory = directoryFile.isDirectory();
			if (!(isDirExists && isDirDirectory)) {
				directoryFile.mkdirs();// 路径不存在，则创建它
			}

			apkTempFile = new File(apkFileName + ".tmp");
			if (apkTempFile.exists()) {
				apkTempFile.delete();
			}
			connection = (HttpURLConnection) new URL(versionUp.getUrl()).openConnection();
			fileOutput = new FileOutputStream(apkTempFile, false);

			connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.2; .NET CLR 1.1.4322)");
			connection.setRequestProperty("Accept-Encoding", "identity");

			inputStream = connection.getInputStream();
			totalBytes = connection.getContentLength();

			byte[] buf = new byte[8192];

			for (int read = 0; read != -1 && !isInterrupted(); ) {
				read = inputStream.read(buf);

				if (read > 0) {
					fileOutput.write(buf, 0, read);
					downloadedBytes += read;
				}
			}

			return !stopped && apkTempFile.renameTo(new File(apkFileName));
		}

		/**
		 * 取消下载线程
		 */
		public void cancelDownload() {
			if (!isInterrupted()) {
				LoggerTool.v("DownloadApk", "download thread interrupted");
				interrupt();
				stopped = true;
			}
		}

		Runnable progressUpdater = new Runnable() {

			@Override
			public void run() {
				if (failed || apkExists || totalBytes < 0) {
					notificationManager.cancel(999999);
					// 隐藏Runnable
					handler.removeCallbacks(progressUpdater);
					return;
				}
				int percent = 0;
				if (downloadedBytes > 0 && totalBytes > 0) {
					percent = (int) (((float) downloadedBytes / totalBytes) * 100f);
				}
				if (percent > 100) {
					percent = 100;
				}
				if (percent < 100 || !completed) {
					if (!stopped) {
						notificationManager.notify(999999, buildNotification(percent));
						handler.postDelayed(progressUpdater, 1000);
					} else {
						notificationManager.cancel(999999);
						// 隐藏Runnable
						handler.removeCallbacks(progressUpdater);
					}
				} else {
					AppInstallUtil.installApk(context, apkFileName);
					notificationManager.cancel(999999);
					// 隐藏Runnable
					handler.removeCallbacks(progressUpdater);
				}
			}
		};

		private Notification buildNotification(int percent) {
			String text = "正在下载" + versionUp.getVersionName() + "版本";
			if (notificationBuilder == null) {
				notificationBuilder = new NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ID_DOWNLOAD");
				notificationBuilder.setContentTitle(text);
				notificationBuilder.setContentText(text);
				notificationBuilder.setSmallIcon(R.drawable.app_img_download_icon);
				notificationBuilder.setContentIntent(PendingIntent.getBroadcast(context, 999999, new Intent("ACTION_STOP_DOWNLOAD"), PendingIntent.FLAG_UPDATE_CURRENT));
				notificationBuilder.setPriority(Notification.PRIORITY_MIN);
			}
			notificationBuilder.setProgress(100, percent, false);
			return notificationBuilder.build();
		}

	}

    /**
     * 停止下载
     */
    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "ACTION_STOP_DOWNLOAD")) {
                // 停止下载服务
                if (downloadThread != null) {
                    downloadThread.cancelDownload();
                }
            }
        }
    };
}
