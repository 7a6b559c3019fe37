package com.quabetra.lib.http;

/**
 * description 请求配置
 **/
public class ConnectTimeConfig {
    //默认连接时间
    public static final int DEFAULT_CONNECT_TIME = 15 * 1000;
    //请求连接时间
    public static final int CONNECT_TIME_15 = 15 * 1000;
    //请求连接时间
    public static final int CONNECT_TIME_45 = 45 * 1000;
    //请求连接时间
    public static final int CONNECT_TIME_60 = 60 * 1000;
}
