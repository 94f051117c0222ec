/*
 * Checks the server for a newer build and, when one exists, shows an update dialog whose confirm
 * action downloads the package to external storage and installs it. update queries the version
 * list and compares the last row's version code with the running app's. If the server's code is
 * higher, it hands that entry to the dialog. downloadApk shows a progress dialog, downloads the
 * file and calls installApk on success. The update dialog is kept in a static field so the
 * download callbacks can dismiss it when the transfer ends, and shopTip decides whether the
 * "already latest" and error toasts appear.
 */
package com.galranix.maihaocai.helper;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.dialog.APPUpdateDialog;
import com.galranix.maihaocai.model.APPUpdateInfoBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.XFileManager;
import com.x.xutils.config.XRouter;
import com.x.xutils.network.callback.FileResponseCallback;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

public class APPUpdateHelper {
    /**
     * Static so the download callbacks, which fire after update has returned, can still close it;
     * each update call that finds a newer version replaces it.
     */
    private static APPUpdateDialog appUpdateDialog;

    /**
     * The query argument "2" is passed as it stands; with shopTip false the check stays silent
     * unless a newer version is found.
     */
    public static void update(final Context context,final boolean shopTip){
        HomeManager.selectAppVersionsVoList("2", new ResponseCallback<HttpResultListNew<APPUpdateInfoBean>>(context) {
            @Override
            public void onSuccess(HttpResultListNew<APPUpdateInfoBean> result) {
                if (200 == result.getCode()) {
                    List<APPUpdateInfoBean> lists = result.getRows();
                    if (CollectionUtils.isNotEmpty(lists)) {
                        // The last row is treated as the newest, so the order is whatever the
                        // server returns; with rows of codes 5 then 7, code 7 is compared.
                        APPUpdateInfoBean appUpdateInfoBean = lists.get(lists.size() - 1);
                        long versionCode = appUpdateInfoBean.getVersionCode();
                        long appVersionCode = AppUtils.getAppVersionCode();
                        // An equal code counts as up to date: server 12 against installed 12 shows
                        // no dialog. An empty list does nothing at all, not even the toast.
                        if (versionCode > appVersionCode) {
                            appUpdateDialog = new APPUpdateDialog(context).setAppUpdateInfo(appUpdateInfoBean).setOnConfirmListener(dialog -> {
                                String versionUrl = appUpdateInfoBean.getVersionUrl();
                                if (StringUtils.isEmpty(versionUrl)) {
                                    ToastUtils.showShort("下载链接为空");
                                } else {
                                    // The progress dialog is built on the current top activity,
                                    // and the file name comes from the app name and the server's
                                    // version code, such as AppName_12.apk.
                                    downloadApk(ActivityUtils.getTopActivity(), AppUtils.getAppName(), String.valueOf(appUpdateInfoBean.getVersionCode()), versionUrl);
                                }
                            });
                            appUpdateDialog.show();
                        } else {
                            if(shopTip){
                                ToastUtils.showShort("当前已经是最新版本");
                            }
                        }
                    }
                } else {
                    // A non-200 reply goes through the same onError as a network failure, so it
                    // only toasts when shopTip is set.
                    onError(new XException(result));
                }
            }

            @Override
            public void onError(XException exception) {
                if (shopTip) {
                    ToastUtils.showShort(exception.getDetailMessage());
                }
            }
        });
    }


    public static void downloadApk(Context context, String title, String versionName, String url) {
        // A non-cancelable dialog with a determinate bar of maximum 100; its only button dismisses
        // it and cancels OkHttp requests tagged with the download url.
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context).progress(false, 100).cancelable(false).progressIndeterminateStyle(true).canceledOnTouchOutside(false).title("系统更新").positiveText("取消").onPositive((materialDialog, dialogAction) -> {
            materialDialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(url);
        }).show();
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            // The target folder is the external storage root plus /download/ plus the package
            // name, created first if it is missing.
            String savePath = SDCardUtils.getSDCardPathByEnvironment() + "/download/" + context.getPackageName();
            String saveName = title + "_" + versionName + ".apk";
            FileUtils.createOrExistsDir(savePath);
            XFileManager.download(url, savePath, saveName, new FileResponseCallback() {
                @Override
                public void onProgress(int progress, long total) {
                    // The reported progress is passed to the bar unchanged, against the bar's
                    // maximum of 100.
                    mMaterialDialog.setProgress(progress);
                }

                @Override
                public void onSuccess(File response) {
                    if (null != mMaterialDialog && mMaterialDialog.isShowing()) {
                        mMaterialDialog.dismiss();
                    }
                    if(null != appUpdateDialog && appUpdateDialog.isShowing()){
                        appUpdateDialog.dismiss();
                    }
                    // Both dialogs are closed before the installer is started.
                    installApk(response);
                }

                @Override
                public void onError(XException exception) {
                    if (null != mMaterialDialog && mMaterialDialog.isShowing()) {
                        mMaterialDialog.dismiss();
                    }
                    if(null != appUpdateDialog && appUpdateDialog.isShowing()){
                        appUpdateDialog.dismiss();
                    }
                    // Any download error closes both dialogs and shows the same cancel-update
                    // string resource.
                    ToastUtils.showShort(R.string.x_cancel_update);
                }
            });
        } else {
            // Without usable external storage, nothing is saved and the url is opened in a browser
            // instead.
            ToastUtils.showLong("内存卡暂不可用，请前往浏览器下载更新版本");
            XRouter.openBrowser(context, url);
        }
    }

    private static void installApk(File file) {
        // After handing the file to the installer, every open activity of the app is finished.
        AppUtils.installApp(file);
        ActivityUtils.finishAllActivities();
    }
}
