/*
 * Describes one typed request: the service class and API name to call, its BaseRequest parameters,
 * and HTTP method and content-type enums.
 */
package com.quabetra.lib.http;

import com.quabetra.lib.http.request.BaseRequest;

public interface IHttpRequest<T> {

    Class<?> getApiServiceClass();

    String getApiName();

    enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    BaseRequest<T> getParams();

    enum ContentType {
        FORM,
        JSON
    }
}
