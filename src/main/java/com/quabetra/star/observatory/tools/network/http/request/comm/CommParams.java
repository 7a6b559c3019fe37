package com.quabetra.star.observatory.tools.network.http.request.comm;

//公共参数
public class CommParams {
    //用户基础信息
    public String managerId;
}
