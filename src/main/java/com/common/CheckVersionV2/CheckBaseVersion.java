/*
 * Checks a server for a newer build of the running app and, when one exists, downloads the APK
 * through the system DownloadManager and opens it for installation. A constructor reads the
 * storage folder and base file name from manifest meta-data, along with the app label.
 * getNewVersion stores the caller's callback and posts the check onto a Handler. The check
 * registers CompleteReceiver, calls the version API and hands the parsed result to doBack. doBack
 * either shows a confirmation popup or enqueues the download at once, saving the download id that
 * CompleteReceiver later matches before starting the installer.
 */
package com.common.CheckVersionV2;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.ezhaowo.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;

/**
 * 模板版检查，主要是模板版升级
 */
public class CheckBaseVersion {

    /**
     * Fetched only in doBack when an update URL is present; both the popup path and the silent
     * path enqueue through it.
     */
    protected DownloadManager downloadManager;
    protected DownloadManagerPro downloadManagerPro;
    /**
     * Registered at the start of every check; unregistered on the no-update, empty-URL, bad-status
     * and cancel paths, and after its own matching download completes.
     */
    protected CompleteReceiver completeReceiver;
    /**
     * Set by getNewVersion; the check's outcome and the popup choices are forwarded here, so it
     * must be set before the posted check runs.
     */
    protected VersionCallBackInterface callBackInterface;
    protected Context context;
    protected String versionname;

    /**
     * Taken once per instance, so every download started by the same object gets the same time
     * suffix.
     */
    private Timestamp now = new Timestamp(System.currentTimeMillis());//获取系统当前时间 
    /**
     * Both this and fileName are filled from the same FILE_PATH meta-data value in initConfig, so
     * the folder name doubles as the file's base name.
     */
    protected String filePath = "";//文件存储的目录
    protected String fileName = ""; //文件名
    /**
     * Timestamp.toString gives text like "(yyyy-mm-dd hh:mm:ss.f)"; doBack and CompleteReceiver
     * each join fileName, this and fileType, so they agree on the saved file name because these
     * fields do not change in between.
     */
    protected String fileNameTime = "(" + now + ")";//获取系统当前时间
    protected String fileType = ".apk"; //文件的格式类型

    protected String appName = "";  //app应用的名字
    protected String updateCode = "";  //新版本的版本名
    protected String note = "";//新版本的更新说明
    /**
     * Zero until enqueue returns an id; CompleteReceiver acts only on a broadcast carrying this
     * exact id.
     */
    protected long downloadId = 0L;//获取下载的id
    /**
     * Overwritten by the server's isShow flag once an update is found, so the constructor argument
     * can be replaced.
     */
    protected boolean isShowAlter = true;//是否弹窗提示更新

    public CheckBaseVersion() {

    }

    /**
     * 使用弹窗的方式进行提醒
     *
     * @param context
     */
    public CheckBaseVersion(Context context) {
        this.context = context;
        this.versionname = PackageUtils.getAppVersionName(context);
        initConfig();
    }

    /**
     * @param context
     * @param isShowAlter false为后台下载，检查到有新的版本就悄悄的下载完成，然后进行安装，
     *                    true为先弹出版本更新信息获取确认，然后进行下载安装
     */
    public CheckBaseVersion(Context context, boolean isShowAlter) {
        this.context = context;
        this.isShowAlter = isShowAlter;
        this.versionname = PackageUtils.getAppVersionName(context);
        initConfig();
    }

    /**
     * 每个APP需要配置的信息，包括文件存储的本地位置，文件名
     *
     */
    protected void initConfig() {

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        String filepath="";
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Only NameNotFoundException is caught here; the value comes from the application's
            // meta-data bundle under the key FILE_PATH.
            filepath = applicationInfo.metaData.getString("FILE_PATH");
            filePath=filepath;
            // For example, FILE_PATH "x" saves the download into the public directory x as
            // x(<timestamp>).apk.
            fileName=filepath;
            appName = getApplicationName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("----------------------软件更新配置不正确");
        }

    }

    /**
     * 获取当前应用名称
     *
     * @param context
     * @return
     */
    private String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Reads the label through the application context's PackageManager with no extra
            // flags; the label is the one the launcher shows.
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Posting with zero delay means the check runs on a later pass of the Looper that owns
     * handler, not inside this call.
     */
    public void getNewVersion(VersionCallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;

        handler.postDelayed(runnable, 0);

    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this object.
     */
    private Handler handler = new Handler();

    //调用接口，获取后台版本更新信息
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getNewVerionAPP();
        }
    };


    /**
     * Defaults to forced and is replaced by the server's isForce flag when an update is found. It
     * is passed inverted to the popup, and when false, doBack reports onSuccess and doCancel right
     * after showing the popup.
     */
    protected boolean isForce = true;

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 检测模板版版本更新
     */
    private void getNewVerionAPP() {
        //注册用于广播广播
        completeReceiver = new CompleteReceiver();
        // Registered before the request is sent; the branches below unregister it when no download
        // will follow.
        context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ApiMineActions.getNewVersion(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    System.out.println("获取更新返回结果：" + result);
                    Gson gson = new Gson();
                    VersionBean bean = gson.fromJson(responseInfo.result, VersionBean.class);
                    // A status other than 1 unregisters the receiver and reports onFail. Any
                    // exception thrown while parsing or comparing, such as a non-numeric version
                    // code, is only printed, and no callback runs.
                    if (1 == bean.getStatus()) {
                        boolean isUpdate = false;
                        if (bean.getInfo() != null) {
                            //判断是否要更新版本
                            String versionCode = bean.getInfo().getCurrVersionCode();//获取的版本code
                            updateCode = bean.getInfo().getCurrVersion();//获取的版本
                            note = bean.getInfo().getNote();//获取的更新说明
                            if (!TextUtils.isEmpty(versionCode)) {
                                int appVersion = PackageUtils.getAppVersionCode(context);//获取的时候，就会刷新，每次都是最新的
                                int vCode = Integer.parseInt(versionCode);
                                // An update is needed only when the installed code is lower.
                                // Installed 1 against server "2" gives 1 - 2 = -1, so an update;
                                // installed 2 gives 0, so none.
                                if (appVersion - vCode < 0) {
                                    //现在用到APP是比较旧的版本，需要更新
                                    isUpdate = true;
                                    if (isUpdate) {
                                        // Any value other than 1 turns the popup flag or the force
                                        // flag off.
                                        isShowAlter = (1 == bean.getInfo().getIsShow()) ? true : false;
                                        isForce = (1 == bean.getInfo().getIsForce()) ? true : false;
                                    }
                                }
                            }
                            // An empty version code leaves isUpdate false, so doBack takes its
                            // no-update branch.
                            doBack(isUpdate, bean.getInfo().getUpdateUrl());
                        } else {

                            // With no info the check counts as success; errors from unregistering
                            // are swallowed.
                            callBackInterface.onSuccess();
                            try {
                                context.unregisterReceiver(completeReceiver);
                            } catch (Exception e) {

                            }
                        }

                    } else {
                        //获取结果异常，要取消广播，或者做异常处理
                        context.unregisterReceiver(completeReceiver);
                        callBackInterface.onFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request reports onFail only.
            @Override
            public void onFailure(HttpException e, String s) {
                //获取版本接口异常
                callBackInterface.onFail();
            }
        });
    }

    /**
     * Acts on the parsed result. No update, or an empty URL, ends with onSuccess and the receiver
     * unregistered. Otherwise the APK is fetched either after the popup's confirmation or at once,
     * depending on isShowAlter.
     */
    protected void doBack(boolean isUpdate, final String url) {
        if (isUpdate) {
            if (url == null || "".equalsIgnoreCase(url)) {
                //后台版本url为空，表示不需要更新
                callBackInterface.onSuccess();
                context.unregisterReceiver(completeReceiver);
            } else {
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManagerPro = new DownloadManagerPro(downloadManager);
                //根据业务需求自己扩展更新弹窗提醒方式
                final String downFileName = fileName + fileNameTime + fileType;
                // Created in advance because setDestinationInExternalPublicDir writes into this
                // public folder.
                final File folder = Environment.getExternalStoragePublicDirectory(filePath);
                if (!folder.exists() || !folder.isDirectory()) {
                    folder.mkdirs();
                }
                if (isShowAlter) {
                    PopWindow popWindow = new PopWindow(context);
                    // Only the message text differs between the non-Wi-Fi and Wi-Fi popups; both
                    // pass !isForce and the same handlers.
                    if (VersionCommon.isNotWifi(context)) {
                        //用户的手机不是WIFI环境
                        popWindow.show(context.getResources().getString(R.string.Version_upgrades),
                                context.getResources().getString(R.string.Found_the_latest_version_is_it_updated_now),
                                false, true, !isForce, new VersionCallBackInterface() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFail() {

                                    }

                                    @Override
                                    public void doSure() {
                                        // The caller hears of the confirmation first. A disabled
                                        // download manager only shows a toast, and the enqueue
                                        // below is still attempted.
                                        callBackInterface.doSure();
                                        //开始去下载更新版本
                                        try {
                                            if (!CheckBaseVersion.isDownloadManagerAvailable(context)) {
                                                ToastUtil.showToast(context, context.getResources().getString(R.string.Your_download_manager_is_disabled_unable_to_download_updates));

                                            }
                                        } catch (Exception e) {

                                        }
                                        try {
                                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                            request.setDestinationInExternalPublicDir(filePath, downFileName);
                                            request.setTitle(appName + context.getResources().getString(R.string.Download_updates));
                                            request.setDescription(context.getResources().getString(R.string.Downloading_please_wait));
                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                            request.setVisibleInDownloadsUi(false);//不显示下载UI
                                            // This id is what CompleteReceiver compares against.
                                            // If building or enqueueing the request fails, a toast
                                            // is shown and downloadId keeps its old value.
                                            downloadId = downloadManager.enqueue(request);//放入请求队列,获取下载的id
                                            ToastUtil.showToast(context, context.getResources().getString(R.string.Downloading_please_wait));
                                        } catch (Exception e) {
                                            //启动下载失败
                                            ToastUtil.showToast(context, context.getResources().getString(R.string.Update_failed_please_contact_customer_service));

                                        }
                                    }

                                    @Override
                                    public void doCancel() {
                                        // Cancelling forwards to the caller and drops the
                                        // receiver, since no download will complete.
                                        callBackInterface.doCancel();
                                        try {
                                            context.unregisterReceiver(completeReceiver);
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                    } else {
                        popWindow.show(context.getResources().getString(R.string.Version_upgrades),
                                context.getResources().getString(R.string.Found_the_latest_version_is_it_updated_now2),
                                false, true, !isForce, new VersionCallBackInterface() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFail() {

                                    }

                                    @Override
                                    public void doSure() {
                                        callBackInterface.doSure();
                                        //开始去下载更新版本
                                        try {
                                            if (!CheckBaseVersion.isDownloadManagerAvailable(context)) {
                                                ToastUtil.showToast(context, context.getResources().getString(R.string.Your_download_manager_is_disabled_unable_to_download_updates));

                                            }
                                        } catch (Exception e) {

                                        }
                                        try {
                                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                            request.setDestinationInExternalPublicDir(filePath, downFileName);
                                            request.setTitle(appName + context.getResources().getString(R.string.Download_updates));
                                            request.setDescription(context.getResources().getString(R.string.Downloading_please_wait));
                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                            request.setVisibleInDownloadsUi(false);

                                            downloadId = downloadManager.enqueue(request);//放入请求队列,获取下载的id
                                            ToastUtil.showToast(context, context.getResources().getString(R.string.Downloading_please_wait));
                                        } catch (Exception e) {
                                            //启动下载失败
                                            ToastUtil.showToast(context, context.getResources().getString(R.string.Update_failed_please_contact_customer_service));

                                        }
                                    }

                                    @Override
                                    public void doCancel() {
                                        callBackInterface.doCancel();
                                        try {
                                            context.unregisterReceiver(completeReceiver);
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                    }
                    // Runs right after show is called, before and regardless of whatever the user
                    // later picks in the popup.
                    if (!isForce) {
                        //非强制更新，弹窗后直接回调
                        callBackInterface.onSuccess();
                        callBackInterface.doCancel();
                    }
                } else {
                    try {
                        // Silent path: no popup is shown. The caller gets doSure, the download is
                        // enqueued, and onSuccess follows even when enqueueing failed.
                        callBackInterface.doSure();
                        //开始去下载更新版本
                        try {
                            if (!isDownloadManagerAvailable(context)) {
                                ToastUtil.showToast(context, context.getResources().getString(R.string.Your_download_manager_is_disabled_unable_to_download_updates));

                            }
                        } catch (Exception e) {

                        }
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setDestinationInExternalPublicDir(filePath, downFileName);
                        request.setTitle(appName + context.getResources().getString(R.string.Download_updates));
                        request.setDescription(context.getResources().getString(R.string.Downloading_please_wait));
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setVisibleInDownloadsUi(false);//不显示下载UI
                        downloadId = downloadManager.enqueue(request);//放入请求队列,获取下载的id
                        ToastUtil.showToast(context, context.getResources().getString(R.string.Downloading_please_wait));
                    } catch (Exception e) {
                        //启动下载失败
                        ToastUtil.showToast(context, context.getResources().getString(R.string.Update_failed_please_contact_customer_service));

                    }
                    callBackInterface.onSuccess();
                }
            }


        } else {
            //没有更新
            System.out.println("没有新版本需要更新");
            // No newer version: the receiver is dropped before success is reported.
            context.unregisterReceiver(completeReceiver);
            callBackInterface.onSuccess();
        }
    }


    /**
     * apk应用的安装
     *
     * @param context
     * @param filePath 文件位置
     * @return
     */
    private static boolean install(Context context, String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if ((file == null) || !file.exists() || file.length() <= 0
                || !file.isFile()) {
            return false;
        }
        i.setDataAndType(Uri.parse("file://" + filePath),
                "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }

    /**
     * 接受下载完成后的intent
     */
    class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which matches no id from enqueue. Broadcasts for other
            // downloads are ignored and leave the receiver registered.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (completeDownLoadId == downloadId) {
                DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Intent install = new Intent(Intent.ACTION_VIEW);
                Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadId);
                String downFileName = fileName + fileNameTime + fileType;
                // Joins the fixed prefix, filePath and the same name doBack used; for example,
                // filePath "x" gives /storage/emulated/0/x/x(<timestamp>).apk.
                String localPath = "/storage/emulated/0/" + filePath + "/" + downFileName;
                // The installer opens only when DownloadManager reports a file for this id and the
                // archive at the built path is signed like this app. Either way, the receiver is
                // then unregistered.
                if (downloadFileUri != null && isSignedLikeInstalledApp(context, localPath)) {
                    String url = "file://" + localPath;
                    downloadFileUri = Uri.parse(url);
                    install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                }
                context.unregisterReceiver(completeReceiver);
            }
        }
    }


    /**
     * Accepts an archive only if it parses, has at least one signature, declares this app's
     * package name and has signatures equal, in order, to the installed ones. Any exception gives
     * false.
     */
    @SuppressWarnings("deprecation")
    private static boolean isSignedLikeInstalledApp(Context context, String archivePath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 手动解除绑定
     */
    public void unregisterReceiver() {
        try {
            // Swallows the exception Android throws for a receiver that is not registered, so
            // calling this twice does not throw.
            context.unregisterReceiver(completeReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * 检测手机是否有Downloading程序
     *
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            // Below Gingerbread this returns false. Otherwise it reads the enabled setting of the
            // downloads provider package: states 2, 3 and 4 give false and any other state gives
            // true. A failed lookup also gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (state == 3 || state == 2 || state == 4) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }
}
