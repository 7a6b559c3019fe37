/*
 * Logs each OkHttp call passing through this interceptor. intercept checks the URL against the
 * whitelist, proceeds down the chain, and hands the response to printResponse. printResponse logs
 * the request's URL, content type and URL-decoded body. Unless the URL is whitelisted, it also
 * logs the status and full body, and chooses the http or httpError log type by whether the body
 * parses as a successful BaseResponse. If proceeding or logging throws, the request is logged with
 * an error category and the exception is rethrown unchanged.
 */
package com.quabetra.lib.http;

import app.common.base.log.LogManager;
import app.common.base.log.Logger;

import com.quabetra.lib.http.response.BaseResponse;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

import okio.Buffer;
import okio.BufferedSource;

/**
 * @desc: 网络请求打印
 */
public class PrintLogInterceptor implements Interceptor {
    private Logger iLog;
    private List<String> printWhiteList;
    private Gson gson;

    /**
     * printWhiteList may be null, which whitelists nothing; the list is kept by reference, so
     * later changes to it are seen by intercept.
     */
    public PrintLogInterceptor(List<String> printWhiteList) {
        this.printWhiteList = printWhiteList;
        iLog = LogManager.getLogger();
        gson = new Gson();
    }

    /**
     * 请求异常打印
     */
    private void exceptionPrint(Request originalRequest, Exception e) {
        StringBuilder stringBuilder = printRequest(originalRequest);
        // Only the exception's type picks the category text; its message is not logged.
        if (e instanceof SocketTimeoutException)
            stringBuilder.append(String.format("请求结果:%s", "请求超时"));
        else if (e instanceof ConnectException)
            stringBuilder.append(String.format("请求结果:%s", "网络连接错误"));
        else
            stringBuilder.append(String.format("请求结果:%s", "网络请求错误"));

        iLog.log(Logger.LogType.httpError, stringBuilder.toString());
    }

    /**
     * Returns the builder instead of a string so that both callers can append the outcome after
     * the request part.
     */
    private StringBuilder printRequest(Request originalRequest) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format("请求地址:%s", originalRequest.url().toString()));
        stringBuilder.append("\n");
        if (originalRequest.body() != null) {
            MediaType mediaType = originalRequest.body().contentType();
            if (mediaType != null) {
                stringBuilder.append(String.format("content-type:%s", mediaType.toString()));
            }
            stringBuilder.append("\n");
            Buffer buffer = new Buffer();
            try {
                // The body is written into a separate buffer only to read it for the log; if
                // writing fails, the stack trace is printed and whatever reached the buffer is
                // logged.
                originalRequest.body().writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Charset requestCharset = null;
            if (mediaType != null) {
                requestCharset = mediaType.charset();
            }
            // UTF-8 is the fallback when there is no content type or it names no charset.
            if (requestCharset == null) {
                requestCharset = Charset.forName("UTF-8");
            }
            String requestString = buffer.readString(requestCharset);
            // The body is URL-decoded before logging, whatever its content type; text that does not
            // decode is logged as it is.
            try {
                // URLDecoder turns '+' into a space and "%20" into a space, so "a=1+2%203" logs as
                // "a=1 2 3"; a malformed escape such as "%zz" throws and lands in the catch below.
                requestString = URLDecoder.decode(requestString);
            } catch (IllegalArgumentException e) {
                // keep the raw text
            }
            stringBuilder.append(String.format("请求参数:%s", requestString));
        }
        return stringBuilder;
    }

    private void printResponse(Response response, boolean inWhitelist) {
        StringBuilder stringBuilder = printRequest(response.request());
        boolean success = true;
        // For a whitelisted URL, only the request part is logged and success stays true, so the
        // entry always uses the http type.
        if (!inWhitelist) {
            stringBuilder.append("\n");
            stringBuilder.append("请求返回:\n");
            stringBuilder.append(String.format(Locale.CHINA, "statueCode = %d,message = %s", response.code(), response.message()));
            stringBuilder.append("\n");
            BufferedSource responseSource = response.body().source();
            try {
                // Asking for Long.MAX_VALUE bytes buffers the whole body without consuming it, so
                // the caller can still read the full body from the returned Response.
                responseSource.request(Long.MAX_VALUE);
                Buffer responseBuffer = responseSource.buffer();
                Charset responseCharSet = null;
                MediaType responseContentType = response.body().contentType();
                if (responseContentType != null) {
                    responseCharSet = responseContentType.charset();
                }

                if (responseCharSet == null) {
                    responseCharSet = Charset.forName("UTF-8");
                }
                // Each read goes through clone(), which leaves the shared buffer intact for the
                // second read here and for the caller.
                String responseString = responseBuffer.clone().readString(responseCharSet);
                //检查是否返回的错误
                try {
                    // Empty text makes Gson return null, and malformed JSON throws a
                    // RuntimeException; both count as failure, so the entry is logged as
                    // httpError.
                    BaseResponse baseResponse = gson.fromJson(responseString, BaseResponse.class);
                    success = baseResponse != null && baseResponse.isSuccess();
                } catch (RuntimeException e) {
                    success = false;
                }
                stringBuilder.append(responseBuffer.clone().readString(responseCharSet));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        iLog.log(success ? Logger.LogType.http : Logger.LogType.httpError, stringBuilder.toString());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The whitelist matches only the full URL string, query included, so a URL that differs in
        // any parameter is logged in full.
        boolean inWhitelist = printWhiteList != null && printWhiteList.contains(originalRequest.url().toString());
        Response response = null;
        try {
            response = chain.proceed(originalRequest);
            printResponse(response, inWhitelist);
            return response;
        } catch (Exception e) {
            // response is non-null here only when proceed returned and printResponse then threw,
            // so its body is closed before the exception is rethrown.
            if (response != null && response.body() != null) {
                response.body().close();
            }
            exceptionPrint(originalRequest, e);
            throw e;
        }
    }
}
