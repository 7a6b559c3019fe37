/*
 * Callbacks a download reports: byte progress, the finished file, or failure.
 */
package app.download;

import java.io.File;

/**
 * 文件下载监听
 */
public interface DownloadListener {
    void progress(long currentProgress,long totalProgress);
    void onDownloaded(File file);
    void onFailed();
}
