/*
 * Log upload body: the log text plus a prefix fixed to SCREEN_SHOT.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

//上传日志
public class UploadLogParams {
    public String pre = "SCREEN_SHOT";
    public String log;

    public UploadLogParams(String log) {
        this.log = log;
    }
}
