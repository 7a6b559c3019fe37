/*
 * Uploads images or raw bytes through the Qiniu SDK using one shared UploadManager. uploadFiles
 * compresses each path to JPEG, names it with a unique key under a folder prefix, and uploads the
 * files one at a time. It reports either all resulting keys or the first error through
 * UploadCallback. uploadBytes sends one buffer as it is.
 */
package app.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import android.net.Uri;
import android.util.Log;

import app.observatory.config.UrlConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class UploadHelper {

    public static volatile UploadHelper instance;
    public final UploadManager uploadManager;

    public UploadHelper() {
        // The upload server comes from the uploadUrl setting, e.g. "http://127.0.0.1:8080/" (Qiniu posts its form upload to "/").
        Uri upload = Uri.parse(UrlConfig.getUploadUrl());
        // The URL's authority (host and port) is the only upload host, and HTTPS is used only for
        // an https scheme.
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{upload.getEncodedAuthority()}))
                .useHttps("https".equals(upload.getScheme()))
                .build();
        uploadManager = new UploadManager(config);
    }

    public static UploadHelper getInstance() {
        if (instance == null) {
            synchronized (UploadHelper.class) {
                if (instance == null) {
                    instance = new UploadHelper();
                }
            }
        }
        return instance;
    }

    private void uploadFile(String path, String key, String token, ObservableEmitter emitter) throws Exception {
        // Every file is re-encoded by compressImage, downsampled for 960x640 at quality 70, before
        // upload.
        byte[] compressedImage = BitmapUtils.compressImage(path);
        uploadManager.put(compressedImage, key, token, (key1, info, response) -> {
            if (info.isOK()) {
                // Emits the key from the server response rather than the requested key.
                emitter.onNext(response.optString("key"));
                emitter.onComplete();
            } else {
                emitter.onError(new Exception("upload failed"));
            }
        }, null);
    }

    public void uploadFiles(List<String> paths, String folder, String token, UploadCallback callback) {
        List<Observable<String>> uploadObservables = new ArrayList<>();
        for (String path : paths) {
            long timestamp = System.currentTimeMillis();
            // Takes the text after the last '/', or the whole path when it has none.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            // The timestamp plus a random UUID keep keys distinct even for equal file names; for
            // example, "a/b.jpg" becomes folder + encoded "<millis>_<uuid>b.jpg".
            String key = folder + KeyEncoder.encode(timestamp + "_" + UUID.randomUUID().toString() + fileName);
            // Observable.create is lazy, so no upload starts until concat subscribes to it.
            uploadObservables.add(Observable.create(emitter -> uploadFile(path, key, token, emitter)));
        }

        List<String> uploadedKeys = new ArrayList<>();
        // concat subscribes to each upload only after the previous one completes, so uploads run
        // one after another and keys arrive in path order. An empty list completes at once with an
        // empty key list.
        Observable.concat(uploadObservables).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
                callback.onSuccess(uploadedKeys);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("UploadHelper", e.getLocalizedMessage());
                callback.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(String key) {
                uploadedKeys.add(key);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    public void uploadBytes(byte[] data, String folder, String token, UploadCallback callback) {
        long timestamp = System.currentTimeMillis();
        // The key has no file-name part, and the bytes are sent without recompression.
        String key = folder + KeyEncoder.encode(timestamp + "_" + UUID.randomUUID().toString());
        uploadManager.put(data, key, token, (key1, info, response) -> {
            if (info.isOK()) {
                callback.onSuccess(Collections.singletonList(response.optString("key")));
            } else {
                callback.onError("上传失败");
            }
        }, null);
    }

    /**
     * Receives either the uploaded keys in order or one error message.
     */
    public interface UploadCallback {

        void onSuccess(List<String> list);

        void onError(String error);
    }
}
