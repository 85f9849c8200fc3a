package com.talnora.os.constant;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 读取 strings 资源中的配置
 **/
public class AppUiConfiguration {

	/**
	 * 游戏编号
	 * @param context
	 * @return
	 */
	public static String getGameCode(Context context) {
		// Each getter here looks up a string resource by name on every call, so the name must
		// match a string declared in the app's resources.
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunGameCode"));
	}
	
	/**
	 * 公司给该game分配的客户端key
	 * @param context
	 * @return
	 */
	public static String getAppKey(Context context){
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunAppKey"));
	}
	
	/**
	 * 当前游戏的名称
	 * @param context
	 * @return
	 */
	public static String getGameShortName(Context context){
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunGameShortName"));
		
	}
	/**
	 * c.前缀名称
	 * @param context
	 * @return
	 */
	public static String getPrefixName(Context context){
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunPrefixName"));
	}
	
	public static String getScreen(Context context){
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunScreen"));
	}
	
	public static String getLanguage(Context context){
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunLanguage"));
	}
	
	/**********************************链接****************************************/
	
	public static String getLoginUrl(Context context){
		return  context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunLoginUrl"));
	}
	
	public static String getPlatformLoginUrl(Context context){
		return  context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunThirdPlatformUrl"));
	}
	
	
	public static String getGooglePayUrl(Context context){
		return  context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunGooglePayUrl"));
	}
	
	public static String getGoogleExchangeUrl(Context context){
		// The key is matched exactly as written, so the strings resource must use this same
		// spelling.
		return  context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunExchagePayUrl"));
	}

	public static String getOtherUrl(Context context){
		return  context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunOtherPayUrl"));
	}
	
	public static String getGoogleServiceError(Context context) {
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunErrorIAB"));
	}
	
	public static String getGoogleBuyError(Context context) {
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunErrorBuy"));
	}
	
	public static String getGoogleStoreError(Context context) {
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunErrorStore"));
	}
	
	


	/**
	 * 获取谷歌支付界面 标识 action
	 * @param context
	 * @return
	 */
	public static String getGooglePayActAction(Context context){
		String act = "com.talnora.os.googlepay.";
		
		// Action is suffixed with the game code. For example, code "xyz" gives
		// "com.talnora.os.googlepay.xyz", and the pay activity's intent filter must use that same
		// string.
		return act + getGameCode(context);
	}
	
	public static String getOtherPayActAction(Context context){
		String act = "com.talnora.os.other.";
		
		// Same pattern as the Google pay action. Code "xyz" gives "com.talnora.os.other.xyz".
		return act + getGameCode(context);
		
	}
	
	/*
	 * 
	 * CHANNEL PAY BELOW
	 * 
	 */
	
	/**
	 * 支付 渠道 中间 数据
	 * @param context
	 * @return
	 */
	public static String getChannelPayFrom(Context context) {
		// Reads the key "efunChannelPayForm", whose spelling differs from this method's name. The
		// resource must use the key's spelling.
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunChannelPayForm"));
	}
	
	/**
	 * 支付渠道 需要的 id ---> 广告 id
	 * 
	 * @param context
	 * @return
	 */
	public static String getChannelAdvertiser(Context context) {
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunChannelAdvertiser"));
	}
	
	/**
	 * 支付渠道 需要的 id --> partner
	 * @param context
	 * @return
	 */
	public static String getChannelPartner(Context context) {
		return context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunChannelPartner"));
	}
	
	/**
	 * 判断当前是否分渠道支付
	 * @param context
	 * @return
	 */
	public static boolean getChannelEnable(Context context) {
		String enable = context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunChannelEnable"));
		// Only an empty or null value disables channel pay. Any other text, even "false" or "0",
		// returns true.
		if(StringUtils.isEmpty(enable)){
			return false;
		}else{
			return true;
		}
	}
	
}
