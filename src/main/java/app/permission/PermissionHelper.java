/*
 * Records runtime permissions the user denied and uses that record to decide what to request
 * again. onRequestPermissionsResult appends a denial to a JSON string list stored in
 * PreferenceStore under "rejectPermission", and getRejectedPermissions reads that list back.
 * requestPermissions then leaves out every permission on the list, so a recorded permission is not
 * requested again through it. Each result goes to a PermissionCallback as granted, denied or
 * never-ask-again, chosen by the rationale check. A single shared instance comes from getInstance.
 */
package app.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.observatory.config.PreferenceStore;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile PermissionHelper instance;

    public final Gson gson = new Gson();

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new mutable list decoded from the stored JSON array, or an empty one when nothing
     * is stored, so callers may append to it.
     */
    public final List<String> getRejectedPermissions(Context context) {
        String rejectPermissionStr = PreferenceStore.getInstance(context).getString("rejectPermission");

        List<String> rejectPermissions = new ArrayList<>();
        if (EmptyChecker.isNotEmpty(rejectPermissionStr)) {
            rejectPermissions.addAll(gson.fromJson(rejectPermissionStr, new TypeToken<List<String>>() {
            }.getType()));
        }

        return rejectPermissions;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * context must be an Activity whenever a result is denied, since it is cast for the rationale
     * check below.
     */
    public void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, @NonNull PermissionCallback permissionCallback) {
        boolean isAllGranted = true;

        int index = 0;

        // 当前的请求授权失败的权限记录下来
        List<String> rejectPermissions = this.getRejectedPermissions(context);

        // Stops at the first denied result, so only that permission is recorded and index points
        // at it for the rationale check; an empty grantResults counts as all granted.
        for (int grantResult : grantResults) {
            // 判断请求权限的结果信息,0为成功, -1为失败
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;

                rejectPermissions.add(permissions[index]);

                // The whole list, earlier records included, is written back as one JSON array.
                String rejectPermissionStr = gson.toJson(rejectPermissions);
                PreferenceStore.getInstance(context).put("rejectPermission", rejectPermissionStr);

                break;
            }

            index++;
        }

        if (isAllGranted) {
            permissionCallback.onGranted(requestCode);
        } else {
            // Reports never-ask-again when the first denied permission in the request no longer
            // shows a rationale.
            if (!shouldShowRationale((Activity) context, permissions[index])) {
                permissionCallback.onNeverAskAgain(requestCode);
            } else {
                permissionCallback.onDenied(requestCode);
            }
        }
    }

    /**
     * 请求未被拒绝过的权限，发起了请求时返回true
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestPermissions(int requestCode, Activity activity, String... permissions) {
        // Leaves out recorded denials; requesting CAMERA when CAMERA is recorded leaves nothing,
        // so no dialog opens and false is returned.
        List<String> requestPermissions = new ArrayList<>();

        // 当前的请求授权失败的权限记录下来
        List<String> rejectPermissions = this.getRejectedPermissions(activity);

        if (rejectPermissions.isEmpty()) {
            requestPermissions.addAll(Arrays.asList(permissions));
        } else {
            for (String permission : permissions) {
                if (!rejectPermissions.contains(permission)) {
                    requestPermissions.add(permission);
                }
            }
        }

        if (!requestPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[]{}), requestCode);
            return true;
        }

        return false;
    }

    /**
     * 所有权限都需要显示授权说明时返回true
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldShowRationale(Activity activity, String... permissions) {
        // With no permissions passed the loop is skipped and true is returned.
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Outcomes of onRequestPermissionsResult; requestCode is passed through unchanged.
     */
    public interface PermissionCallback {
        void onGranted(int requestCode);

        void onDenied(int requestCode);

        //选择禁止并不再提示
        void onNeverAskAgain(int requestCode);
    }

    // 权限对应的显示名称
    static {
        new HashMap<String, String>() {
            {
                put(Manifest.permission.READ_PHONE_STATE, "获取手机状态");
                put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
                put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
                put(Manifest.permission.CAMERA, "相机");
                put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入外储存");
                put(Manifest.permission.READ_EXTERNAL_STORAGE, "读取外储存");
                put(Manifest.permission.WRITE_CALENDAR, "写入日程");
                put(Manifest.permission.SYSTEM_ALERT_WINDOW, "显示提示信息");
                put(Manifest.permission.CALL_PHONE, "拨打电话");
                put(Manifest.permission.USE_FINGERPRINT, "生物识别");
                put(Manifest.permission.USE_BIOMETRIC, "生物识别");
            }
        };
    }
}
