/*
 * Returns the API, H5 and upload base URLs stored in PreferenceStore under apiUrl, h5Url and
 * uploadUrl, using a fixed default for each only when the stored value is null.
 */
package app.observatory.config;

import com.quabetra.lib.FEApplication;

/**
 * URL配置管理类
 * 负责管理API和H5的URL地址
 */
public class UrlConfig {

    /**
     * 获取API地址
     * 未配置时返回默认地址
     */
    public static String getApiUrl() {
        // Preferences are read anew on each call, so a changed setting takes effect on the next
        // call.
        String url = PreferenceStore.getInstance(FEApplication.getInstance()).getString("apiUrl");
        if (null == url)
            url = "https://gateway.example/bi/";
        return
                url;
    }

    /**
     * 获取H5地址
     * 未配置时返回默认地址
     */
    public static String getH5Url() {
        String url = PreferenceStore.getInstance(FEApplication.getInstance()).getString("h5Url");
        if (null == url)
            url = "https://gateway.example/static/observatory/#/";
        return url;
    }

    /**
     * 获取图片上传地址
     * 未配置时返回默认地址
     */
    public static String getUploadUrl() {
        String url = PreferenceStore.getInstance(FEApplication.getInstance()).getString("uploadUrl");
        if (null == url)
            url = "https://upload.qiniup.com/";
        return url;
    }
}
