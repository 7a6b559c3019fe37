/*
 * Request body for the latest app version, with the platform fixed to ANDROID.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

//检查最新apk版本
public class CheckAppVersionParams {

    public String publishPlatform = "ANDROID";
}
