/*
 * Holds the base URL for images and builds image URLs from it. loadDomain fills the shared
 * singleton's domain from memory, then the preference key "IMAGE_DOMAIN", then a network request;
 * prefixDomain and getDomain read that field afterwards. fetchStatus issues a separate request and
 * exposes only its success flag.
 */
package app.observatory.config;

import com.quabetra.lib.FEApplication;
import com.quabetra.star.observatory.tools.network.http.request.comm.ImageParams;

import app.network.ApiServices;
import app.network.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageDomain {
    public String domain;

    public static volatile ImageDomain instance;

    public static ImageDomain getInstance() {
        if (instance == null) {
            synchronized (ImageDomain.class) {
                if (instance == null) {
                    instance = new ImageDomain();
                }
            }
        }

        return instance;
    }

    public void loadDomain() {
        if (domain != null) {
            return;
        }
        // A non-null stored value ends the method, so the network request runs only when neither
        // memory nor preferences hold a domain.
        domain = PreferenceStore.getInstance(FEApplication.getInstance()).getString("IMAGE_DOMAIN");
        if (domain != null) {
            return;
        }
        // 本地没有缓存时从接口获取图片域名
        ImageParams params = new ImageParams();
        ApiServices.orderApi.getDomain(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void showError(String entity) {
                        super.showError(entity);
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // Runs on the main thread because of observeOn; until this callback fires,
                        // domain stays null.
                        domain = response;
                    }
                });
    }

    public List<String> prefixDomain(List<String> path) {
        List<String> urls = new ArrayList<>();
        for (String item : path) {
            // Joins with a single slash, e.g. domain d and item a.png give d/a.png.
            urls.add(domain + "/" + item);
        }
        return urls;
    }

    public String thumbnailUrl(String url, int width, int height) {
        // e.g. url a.jpg with 200 and 100 gives a.jpg?imageView2/1/w/200/h/100.
        return String.format(Locale.CHINA, "%s?imageView2/1/w/%d/h/%d", url, width, height);
    }

    public Observable<String> fetchStatus() {
        ImageParams params = new ImageParams();

        // flatMap replaces each response with its success field; the request runs on the io
        // scheduler and the result arrives on the main thread.
        return ApiServices.orderApi.getUploadToken(params).flatMap(resp -> Observable.just(resp.success))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public String getDomain() {
        return domain;
    }
}
