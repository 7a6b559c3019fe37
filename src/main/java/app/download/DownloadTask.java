/*
 * Downloads a URL over HTTP GET into a local file, resuming from a byte offset through a Range
 * header and writing at that offset with RandomAccessFile. run() passes the stored downloaded
 * count to download(). download() reports each chunk through the listener's progress, then calls
 * onDownloaded on completion or onFailed on an I/O error. Setting cancelled stops the read loop
 * before the next write, and no completion callback fires.
 */
package app.download;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务。
 */
public class DownloadTask implements Runnable {
    public String filePath;
    public long totalSize;
    public String url;
    public DownloadListener listener;
    public boolean cancelled = false;
    /**
     * Bytes written so far, updated after each chunk; run() uses it as the resume offset, so a
     * rerun continues where a cancelled one stopped.
     */
    public int downloaded;
    //下载时间超时时间。
    public static int TIMEOUT_MS = 10_000;
    /**
     * Creates an empty file at filePath if none exists; a creation failure is only printed. A
     * totalSize of 0 means the length is taken from the response.
     */
    public DownloadTask(long totalSize,String url,String filePath,DownloadListener listener){
        this.filePath = filePath;
        this.totalSize = totalSize;
        this.url = url;
        this.listener = listener;
        File localFile = new File(filePath);
        if (!localFile.exists()){
            try {
                localFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void download(final int downLoaded){
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            URL url = new URL(this.url);
            // 打开连接
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("GET");
            conn.addRequestProperty("Accept-Encoding", "identity");
            //不是第一次下载文件，添加RANGE
            if (downloaded> 0){
                //设置开始 结束位置分段读取
                conn.setRequestProperty("Range", "bytes="+ downLoaded +"-");
            }
            // Zero means unknown, so the response's Content-Length is used; for a Range request
            // this is the remaining length, not the whole file.
            if (totalSize == 0){
                //文件总长度
                totalSize = conn.getContentLength();
                Log.e("TAG","totalProgress = "+totalSize);
            }
            //获取文件的输入流
            inputStream = conn.getInputStream();
            //在指定路径下创建文件
            randomAccessFile = new RandomAccessFile(filePath,"rw");
            // Writes start at the resume offset so earlier bytes are kept; resuming at 4096 writes
            // the first new chunk from byte 4096 on.
            randomAccessFile.seek(downLoaded);
            // 每次读取的字节数
            byte[] b = new byte[1024];
            int len = 0;
            // total counts absolute bytes from the offset, so a resume at 4096 followed by one
            // 1024-byte read reports progress 5120.
            int total = downLoaded;
            while((len = inputStream.read(b)) != -1) {
                // Checked after a read but before the write, so the chunk just read is dropped and
                // downloaded does not include it.
                if (cancelled){
                    break;
                }
                total += len;
                downloaded = total;
                listener.progress(total,totalSize);
                randomAccessFile.write(b,0,len);
            }
            inputStream.close();
            randomAccessFile.close();
            // A cancelled task returns without any listener callback; the finally block still
            // runs.
            if (cancelled){
                //取消时停止向下执行
                return;
            }else {
                listener.onDownloaded(new File(filePath));
            }
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            listener.onFailed();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailed();
        } finally {
            // Runs on every path, including exceptions and the cancel return, so the streams and
            // connection are released.
            closeQuietly(inputStream);
            closeQuietly(randomAccessFile);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Skips null and prints rather than throws a close failure, so cleanup in finally cannot
     * replace the earlier outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Resumes from the last recorded byte count, which is 0 for a fresh task.
        download(downloaded);
    }
}
