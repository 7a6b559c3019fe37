package com.quabetra.lib.http.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.HashMap;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface CommApiService {

  /**
   * Posts to the given URL. Each map key names one multipart part, and its value is sent as that
   * part's body.
   */
  @Multipart @POST Observable<ResponseBody> upload(@Url String url,
      @PartMap() HashMap<String, RequestBody> params);
}
