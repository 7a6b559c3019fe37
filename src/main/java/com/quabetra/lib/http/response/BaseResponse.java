/*
 * Generic response envelope holding a code, a message and a payload read from the JSON "data"
 * field, with checks that classify the code as success or token expiry.
 */
package com.quabetra.lib.http.response;

import com.google.gson.annotations.SerializedName;

import app.util.EmptyChecker;

/**
 * 公共响应实体类
 */
public class BaseResponse<T> {
  public String code;
  public String message;
  @SerializedName(value = "data")
  public T success;

  // 成功的响应
  public boolean isSuccess() {
    return EmptyChecker.isNotEmpty(code) && code.equals("0");
  }

  public boolean isTokenOut() {
    return EmptyChecker.isNotEmpty(code)
        && (code.equals("2000") || code.equals("9141002"));
  }
}
