package com.talnora.game.http.request.bean;

/**
 * 请求参数基类
 */
public class BaseRequestBean {
}
