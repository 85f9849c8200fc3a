package com.talnora.platform.login.comm.dao.impl;

/**
 * 第三方平台登录（注册）的 dao，请求由 EfunBaseLoginDao.efunThirdPlatLoginOrReg 发出
 */
public class EfunThirdPlatImpl extends EfunBaseLoginDao {
}
