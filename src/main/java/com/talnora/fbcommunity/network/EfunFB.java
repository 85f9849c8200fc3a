/*
 * Implemented by EfunFBImpl, which each command in the commond package creates new inside execute,
 * so these calls run on EfunCommandExecute's worker thread.
 */
package com.talnora.fbcommunity.network;

import java.util.Map;

/**
 * 社区服务器的四个接口：engines 为表单参数，keyTop 为地址，返回应答原文
 */
public interface EfunFB {

	String checkActivityisOpen(Map<String, String> engines, String keyTop);

	String writeFbfriends(Map<String, String> engines, String keyTop);

	String findAllGiftsAndfriends(Map<String, String> engines, String keyTop);

	String receivedGiftPackage(Map<String, String> engines, String keyTop);
}
