package com.quabetra.star.observatory.tools.jpush.service;

import cn.jpush.android.service.JCommonService;

//自定义Service
public class JPushService extends JCommonService {
}
