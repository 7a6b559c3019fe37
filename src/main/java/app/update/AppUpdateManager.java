/*
 * Checks the server for a newer app version, shows AppUpdateDialog, downloads the APK into the
 * app's files/apk directory and launches installation. checkUpdate fetches version info and either
 * opens the dialog or purges stale APKs; confirming in the dialog runs handleVersionUpdate, which
 * installs an already present matching APK or starts a background download. The shared downloading
 * flag blocks new checks and downloads until a download finishes or fails, and apkPath keeps a
 * finished APK when install permission is missing so installDownloadedApk can retry. Download
 * callbacks are posted to a main-thread handler before touching the dialog.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quabetra.lib.FEApplication;
import com.quabetra.star.observatory.tools.appupdate.FEVersionUpdateEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.CheckAppVersionParams;

import app.download.DownloadListener;
import app.download.DownloadTask;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.observatory.config.PageNavigator;
import app.observatory.config.UserManager;
import app.util.ActivityStack;
import app.util.ApkInstaller;
import app.util.EmptyChecker;
import app.util.FileUtils;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class AppUpdateManager {
    public static AppUpdateManager instance;
    /**
     * Path of an APK that is ready but could not be installed for lack of permission; read by
     * installDownloadedApk.
     */
    public String apkPath;
    /**
     * True from the moment a download starts until it succeeds, fails, or installDownloadedApk
     * runs; while set, checkUpdate and handleVersionUpdate do nothing.
     */
    public boolean downloading;
    /**
     * Main-looper handler used to move download callbacks onto the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AppUpdateDialog updateDialog;

    public static AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    public void checkUpdate(Context context) {
        // the account with this manager id never gets update checks
        if (UserManager.getInstance().getUserInfo() == null || UserManager.getInstance().getUserInfo().managerId == null || !UserManager.getInstance().getUserInfo().managerId.equals(String.valueOf(999999999L))) {
            // No new check while a download is in progress, so the current dialog is not replaced.
            if (!this.downloading) {
                // The request runs on the io scheduler and its result is observed on the main
                // thread, where the dialog can be created.
                ApiServices.orderApi.getVersionInfo(new CheckAppVersionParams()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FEVersionUpdateEntity>() {
                    @Override
                    public void onSuccess(FEVersionUpdateEntity feVersionUpdateEntity) {
                        super.onSuccess(feVersionUpdateEntity);
                        // Acts only when a top activity exists and is neither finishing nor
                        // destroyed, so the dialog is not attached to a dead window.
                        if (ActivityStack.getInstance().top() != null && !ActivityStack.getInstance().top().isFinishing() && !ActivityStack.getInstance().top().isDestroyed())
                            if (feVersionUpdateEntity != null && EmptyChecker.isNotEmpty(feVersionUpdateEntity.versionUrl) && AppUpdateManager.this.isNewerThanBaseVersion(feVersionUpdateEntity.versionNumber)) {
                                AppUpdateManager.this.showUpdateDialog(context, feVersionUpdateEntity);
                            } else {
                                AppUpdateManager.this.cleanStaleApkFiles();
                            }
                    }

                    @Override
                    public void showError(String str) {
                        super.showError(str);
                    }
                });
            }
        }
    }

    public final void cleanStaleApkFiles() {
        // Runs on the io scheduler. Only the first entry of files/apk is inspected; the whole
        // directory is deleted when that file is not a readable archive, belongs to another
        // package, or has versionCode 62 or lower, and kept otherwise.
        Observable.create(emitter -> {
            String apkPath = FEApplication.getInstance().getFilesDir().getAbsolutePath() + "/apk/";
            File oldFile = new File(apkPath);
            if (oldFile.exists() && oldFile.listFiles().length > 0) {
                File oldApkFile = oldFile.listFiles()[0];
                PackageInfo packageInfo = FEApplication.getInstance().getPackageManager().getPackageArchiveInfo(oldApkFile.getAbsolutePath(), 1);
                if (packageInfo != null) {
                    if (packageInfo.packageName.equals(FEApplication.getInstance().getPackageName())) {
                        if (packageInfo.versionCode <= 62) {
                            FileUtils.deleteDir(apkPath);
                        }
                    } else {
                        FileUtils.deleteDir(apkPath);
                    }
                } else {
                    FileUtils.deleteDir(apkPath);
                }
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    private void onUpdateConfirmed(FEVersionUpdateEntity updateEntity, Context context) {
        handleVersionUpdate(updateEntity, context);
    }

    public final void handleVersionUpdate(FEVersionUpdateEntity updateEntity, Context context) {
        // Ignored while downloading, so a repeated confirm cannot start a parallel download.
        if (!this.downloading) {
            File apkFile = getApkFile(updateEntity);
            // A previously downloaded APK of this app at the same path is installed directly
            // instead of downloading again; the button is reset because the click had disabled it.
            if (isApkMatchingApp(apkFile)) {
                if (this.updateDialog != null) {
                    this.updateDialog.resetUpdateButton();
                }
                if (checkInstallPermission(context)) {
                    ApkInstaller.install(apkFile.getAbsolutePath(), context);
                } else {
                    // Without install permission the path is remembered and the unknown-sources
                    // dialog is shown, so installDownloadedApk can finish later.
                    this.apkPath = apkFile.getAbsolutePath();
                    PageNavigator.showUnknownSourcesDialog(context, 3);
                }
            } else {
                this.downloading = true;
                downloadApk(context, updateEntity.versionUrl, apkFile.getAbsolutePath());
            }
        }
    }

    public void showUpdateDialog(Context context, FEVersionUpdateEntity updateEntity) {
        // Any earlier dialog is dismissed so only one update dialog is on screen.
        if (this.updateDialog != null) {
            this.updateDialog.dismiss();
        }
        this.updateDialog = new AppUpdateDialog(context);
        this.updateDialog.setCallback(() -> {
            AppUpdateManager.this.onUpdateConfirmed(updateEntity, context);
        });
        this.updateDialog.showVersion(updateEntity);
    }

    public final void downloadApk(Context context, String url, String savePath) {
        // DownloadTask runs on a new thread; success and progress callbacks are posted to the main
        // handler before updating the dialog or installing.
        new Thread(new DownloadTask(0L, url, savePath, new DownloadListener() {
            @Override
            public void onDownloaded(File file) {
                AppUpdateManager.this.handler.post(() -> {
                    onDownloadSuccess(context, file);
                });
            }

            @Override
            public void onFailed() {
                // The flag is cleared and stale files purged directly in the callback; only the
                // toast and button reset are posted.
                AppUpdateManager.this.downloading = false;
                AppUpdateManager.this.cleanStaleApkFiles();
                AppUpdateManager.this.handler.post(() -> {
                    showDownloadFailed(context);
                });
            }

            @Override
            public void progress(long downloadedSize, long totalSize) {
                AppUpdateManager.this.handler.post(() -> {
                    updateProgress(downloadedSize, totalSize);
                });
            }

            private void showDownloadFailed(Context context) {
                Logger.showToast(context, "下载失败");
                AppUpdateManager.this.updateDialog.resetUpdateButton();
            }

            private void onDownloadSuccess(Context context, File file) {
                if (AppUpdateManager.this.updateDialog != null) {
                    AppUpdateManager.this.updateDialog.resetUpdateButton();
                }
                // Clearing the flag here lets the user confirm again or a later check run.
                AppUpdateManager.this.downloading = false;
                if (AppUpdateManager.this.checkInstallPermission(context)) {
                    ApkInstaller.install(file.getAbsolutePath(), context);
                } else {
                    AppUpdateManager.this.apkPath = file.getAbsolutePath();
                    PageNavigator.showUnknownSourcesDialog(context, 3);
                }
            }

            private void updateProgress(long downloadedSize, long totalSize) {
                if (AppUpdateManager.this.updateDialog != null) {
                    // Fraction downloaded scaled to a percentage, e.g. 512 of 2048 bytes gives
                    // 0.25 and progress 25.
                    float progress = ((float) downloadedSize) / Float.parseFloat(String.valueOf(totalSize));
                    AppUpdateManager.this.updateDialog.setProgress((int) (progress * 100.0f));
                }
            }
        })).start();
    }

    public final File getApkFile(FEVersionUpdateEntity updateEntity) {
        // The file name is the text after the last '=' in the URL, e.g. a URL ending in
        // file=app.apk yields app.apk; without '=' the whole URL is used.
        String fileName = updateEntity.versionUrl.substring(updateEntity.versionUrl.lastIndexOf("=") + 1);
        String apkPath = FEApplication.getInstance().getFilesDir().getAbsolutePath() + "/apk/";
        File oldFile = new File(apkPath);
        if (!oldFile.exists()) {
            // Creates files/apk on first use so the download has a target directory.
            oldFile.mkdir();
        }
        return new File(apkPath + fileName);
    }

    public final boolean isApkMatchingApp(File apkFile) {
        PackageInfo packageInfo = FEApplication.getInstance().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 1);
        // True only when the file exists and the package manager parses it as an archive whose
        // package name equals this app's.
        return apkFile.exists() && packageInfo != null && packageInfo.applicationInfo.packageName.equals(FEApplication.getInstance().getPackageName());
    }

    public void installDownloadedApk(Context context) {
        // Does nothing when no APK path was stored or permission is still missing; otherwise
        // resets the dialog, clears the downloading flag and installs.
        if (this.apkPath != null) {
            if (checkInstallPermission(context)) {
                if (this.updateDialog != null) {
                    this.updateDialog.resetUpdateButton();
                }
                this.downloading = false;
                ApkInstaller.install(this.apkPath, context);
                return;
            }
        }
    }

    public final boolean checkInstallPermission(Context context) {
        boolean hasPermission = true;
        // canRequestPackageInstalls exists only from API 26; earlier versions are treated as
        // permitted.
        if (Build.VERSION.SDK_INT >= 26) {
            hasPermission = context.getPackageManager().canRequestPackageInstalls();
        }
        return hasPermission;
    }

    // compares major.minor.patch of the given version with the built-in version
    public boolean isNewerThanBaseVersion(String targetVersion) {
        // A null or empty version is never newer.
        if (!EmptyChecker.isNotEmpty(targetVersion)) {
            return false;
        }
        // Parts are compared numerically from major down, the first difference deciding; equal
        // majors and minors need a strictly larger patch. E.g. 2.4.0 is newer (minor 4 > 3), 2.3.1
        // is not, 3.0.0 is newer, 1.9.9 is not.
        String[] currentArray = targetVersion.split("\\.");
        String[] baseVersion = "2.3.1".split("\\.");
        if (Integer.parseInt(currentArray[0]) < Integer.parseInt(baseVersion[0])) {
            return false;
        }
        if (Integer.parseInt(currentArray[0]) > Integer.parseInt(baseVersion[0])) {
            return true;
        }
        if (Integer.parseInt(currentArray[1]) < Integer.parseInt(baseVersion[1])) {
            return false;
        }
        if (Integer.parseInt(currentArray[1]) > Integer.parseInt(baseVersion[1])) {
            return true;
        }
        if (Integer.parseInt(currentArray[2]) > Integer.parseInt(baseVersion[2])) {
            return true;
        }
        return false;
    }
}
