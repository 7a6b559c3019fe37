/*
 * Replaces server responses with JSON bundled in the app's assets while the user lacks a valid
 * token or is not authenticated. Every request still reaches the server first. For login requests,
 * the real response is parsed: a non-REAL user or one specific error code gets the mock login
 * payload with the phone and token filled in. Other requests have their body replaced outright,
 * except paths listed in mockPaths. The asset name comes from the request path, and a missing
 * asset fails the call with a RuntimeException.
 */
package app.network;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.quabetra.lib.FEApplication;
import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.tools.network.http.response.account.LoginRsp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.observatory.config.UserManager;
import app.util.StreamUtils;

import okhttp3.MediaType;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MockInterceptor implements Interceptor {
    public final Gson gson = new Gson();
    // 这些接口始终返回真实数据，不做 mock
    public static final List<String> mockPaths = new ArrayList<String>() {{
        add("v1/admin/sendCode");
    }};

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        // The real call always happens first, even when its body is later thrown away.
        Response originalResponse = chain.proceed(original);
        // Mocking applies when not logged in, or when the user is neither REAL nor verified (no
        // sfCode), and never to paths in mockPaths.
        if ((!UserManager.getInstance().hasValidToken() || !UserManager.getInstance().isAuthenticated())
                && !isMockPath(original.url().uri().getPath())) {
            if (isLoginPath(original.url().uri().getPath())) {
                Buffer buffer = new Buffer();
                // The login request body is read as UTF-8 JSON to get the phone number the user
                // entered.
                original.body().writeTo(buffer);
                String json = buffer.readString(StandardCharsets.UTF_8);
                try {
                    JSONObject params = new JSONObject(json);
                    String phone = params.optString("phone");
                    // For the one phone number compared here, the real response is returned
                    // untouched.
                    if (!phone.equals("13000000000")) {
                        ResponseBody responseBody = originalResponse.body();
                        BufferedSource source = responseBody.source();
                        source.request(Long.MAX_VALUE);  // 缓存全部数据源
                        // Reading from a clone leaves the buffered bytes in the source, so
                        // originalResponse can still be returned and read downstream.
                        Buffer clone = source.buffer().clone();
                        if (HttpHeaders.hasBody(originalResponse)) {
                            String body = clone.readString(StandardCharsets.UTF_8);
                            Type type = new TypeToken<BaseResponse<LoginRsp>>() {
                            }.getType();
                            BaseResponse<LoginRsp> rsp = gson.fromJson(body, type);
                            // 非 REAL 用户登录成功时，用本地 mock 数据替换返回
                            if (rsp.isSuccess() && rsp.success != null) {
                                // A successful login by a REAL user passes through; any other user
                                // type gets the mock login carrying the server's token.
                                if (!rsp.success.userType.equals("REAL")) {
                                    return buildMockResponse(originalResponse, original, phone, rsp.success.token);
                                }
                                return originalResponse;
                            }
                            // For this error code the mock login is built with a null token, which
                            // buildMockResponse replaces with "noAuth".
                            if (rsp.code.equals("9141003")) {
                                return buildMockResponse(originalResponse, original, phone, null);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed request JSON surfaces as an unchecked exception, since intercept
                    // may only throw IOException.
                    throw new RuntimeException(e);
                }
            } else {
                return mockResponse(originalResponse, original);
            }
        }
        return originalResponse;
    }

    /**
     * Mock 数据源
     * 改变现有接口数据
     */
    public String readMockJson(Request request) throws IOException {
        // Example: the path /v1/admin/list becomes _v1_admin_list, so the asset read is
        // mock/_v1_admin_list.json.
        String requestPath = request.url().uri().getPath().replace("/", "_");
        AssetManager assetManager = FEApplication.getInstance().getAssets();
        InputStream open = assetManager.open(String.format("mock/%s.json", requestPath));
        return StreamUtils.readString(open);
    }

    /**
     * MOck 接口响应，全接口返回
     */
    public final Response mockResponse(Response original, Request request) {
        return buildMockResponse(original, request, null, null);
    }

    public final Response buildMockResponse(Response original, Request request, String phone, String token) {
        try {
            String json = readMockJson(request);
            // 如果是登录接口，替换 token 与用户信息
            if (isLoginPath(request.url().uri().getPath())) {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    if (token != null) {
                        data.put("token", token);
                    } else {
                        data.put("token", "noAuth");
                    }

                    JSONObject user = data.optJSONObject("user");
                    if (user != null) {
                        user.put("mobilePhone", phone);
                        user.put("realName", phone);
                        user.put("userName", phone);
                        data.put("user", user);
                    }
                }

                json = jsonObject.toString();
            }
            // newBuilder keeps the original status code and headers, so a 401 from the server
            // still reaches UnauthorizedInterceptor.
            Response.Builder builder = original.newBuilder();
            // 保持原响应其他部分不变，仅替换响应体
            builder.body(ResponseBody.create(json, MediaType.parse("application/json; charset=utf-8")));
            Response mocked = builder.build();
            // The replaced body is closed so the underlying connection is released.
            ResponseBody originalBody = original.body();
            if (originalBody != null) {
                originalBody.close();
            }
            return mocked;
        } catch (Exception e) {
            throw new RuntimeException(e); // 本地资源读取失败，整个接口异常
        }
    }

    public final boolean isLoginPath(String path) {
        return path.contains("v1/admin/login");
    }

    public final boolean isMockPath(String path) {
        for (String item : mockPaths) {
            if (path.contains(item)) {
                return true;
            }
        }
        return false;
    }
}
