package com.quabetra.lib.http.service;

import h.a.f_2;

import j.g0;
import j.i0;

import java.util.HashMap;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface CommApiService {

  /**
   * Each map key names one multipart part, and its value is sent as that part's body.
   */
  @Multipart @POST f_2<i0> upload(
      @PartMap() HashMap<String, g0> params);
}
