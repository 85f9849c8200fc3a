/*
 * Builds a third-party platform login-or-register request from the caller's ids and names plus
 * device identifiers, and sends it through an EfunThirdPlatImpl DAO when execute runs. The
 * constructor only fills the inherited listenerParameters. execute passes those parameters and the
 * inherited preferred and spare URLs to the DAO, and getResponse returns what the DAO gave back.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.platform.login.comm.dao.impl.EfunBaseLoginDao;
import com.talnora.platform.login.comm.dao.impl.EfunThirdPlatImpl;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;

/**
 * 
 * 第三方平台登录（注册）接口
 * 
 */
public class EfunThirdPlatLoginOrRegCmd extends EfunBaseCmd {
	private static final long serialVersionUID = 1L;
	private String mResponse;
	private Context context;
	
	public EfunThirdPlatLoginOrRegCmd(Context context,
			String thirdPlateId, String advertisersName, String partnerName,String platForm, String thirdPlate) {
		super(context);
		this.context = context;
		listenerParameters.setThirdPlateId(thirdPlateId);
		// Any of these four device lookups that returns null is replaced by an empty string, so
		// the request never carries null for IMEI, MAC, IP or Android id; each lookup is called
		// twice.
		listenerParameters.setImei(EfunLocalUtil.getLocalImeiAddress(context) == null ? ""
				: EfunLocalUtil.getLocalImeiAddress(context));
		listenerParameters.setMac(EfunLocalUtil.getLocalMacAddress(context) == null ? ""
				: EfunLocalUtil.getLocalMacAddress(context));
		listenerParameters.setIp(EfunLocalUtil.getLocalIpAddress(context) == null ? ""
				: EfunLocalUtil.getLocalIpAddress(context));
		listenerParameters.setAndroidId(EfunLocalUtil.getLocalAndroidId(context) == null ? ""
				: EfunLocalUtil.getLocalAndroidId(context));
		listenerParameters.setSystemVersion(EfunLocalUtil.getOsVersion());
		listenerParameters.setDeviceType(EfunLocalUtil.getDeviceType());
		listenerParameters.setPartner(partnerName);
		listenerParameters.setReferrer(EfunLoginHelper.takeReferrer(context, ""));
		listenerParameters.setThirdPlate(thirdPlate);
		listenerParameters.setPlatForm(platForm);
		listenerParameters.setAdvertisersName(advertisersName);
	}
	
	@Override
	public String getResponse() {
		// Null until execute finishes. If the DAO call throws, the exception leaves execute and
		// mResponse keeps its earlier value.
		return mResponse;
	}

	@Override
	public void execute() throws Exception {
		super.execute();
		EfunBaseLoginDao dao = new EfunThirdPlatImpl();
		dao.setPreferredUrl(preferredUrl);
		dao.setSparedUrl(sparedUrl);
		dao.setParameters(listenerParameters);
		mResponse = dao.efunThirdPlatLoginOrReg();
	}

}
