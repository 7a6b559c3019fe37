/*
 * Media upload parameters with the type fixed to image-upload.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

//上传多媒体资源
public class ImageParams {
    public String type = "image-upload";
}
