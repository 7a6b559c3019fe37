package com.quabetra.lib.http.request;

/**
 * 公共请求实体类
 */
public class BaseRequest<T> {
}
