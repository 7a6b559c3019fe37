/*
 * Reads the running package's signing certificates from PackageManager and turns the first one
 * into a colon-separated uppercase hex fingerprint, using whichever MessageDigest algorithm the
 * caller names. getSignatureDigest calls getSignatures and returns null when the package lookup or
 * the algorithm lookup fails.
 */
package app.observatory.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSignature {
    /**
     * 获取应用签名 Signatures
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getSignatures(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Looks up the app's own package by the context's package name; a
            // NameNotFoundException or a null result makes the method return null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * 获取应用签名 Digest
     */
    public static String getSignatureDigest(Context context, String algorithm) {
        Signature[] signatures = getSignatures(context);
        if (signatures == null) {
            return null;
        }
        try {
            // Only signatures[0] is hashed, so any further certificates do not change the result.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            // 字节数组转换为 16 进制字符串
            for (byte b : digest) {
                // OR-ing with 0x100 forces three hex digits so small bytes keep their leading
                // zero: 0x0A becomes "10a", substring(1, 3) gives "0a", and uppercasing gives
                // "0A".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3).toUpperCase());
                sb.append(":");
            }
            // Drops the colon appended after the last byte, e.g. "0A:FF:" becomes "0A:FF".
            return sb.substring(0, sb.toString().length() - 1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
