/*
 * Shared constants: an action string, keys and a file name for the local platform database, and
 * integer codes for menu navigation.
 */
package com.talnora.game.contants;

/**
 * 全局常量
 * 
 */
public class Constants {
	
	/** Action */
	public static final String ToggleAction = "efun.game.platform.toggle";
	
	
	/** 本地数据库相关 */
	public static class IPlatDatabaseValues {
		public static final String PLATFORM_FILE = "platform.db";
		public static final String UNAME = "UNAME";
		public static final String UID = "UID";
		public static final String DATA_KEY_HOME = "DATA_HOME";
	}

	
	/** 菜单 */
	public class MenuAction {
		/**
		 * The back code is -1 so it stays apart from the non-negative codes of real menu entries.
		 */
		public static final int MENU_BACK = -1;
		public static final int MENU_HOME = 0;
		public static final int MENU_SYS_MESSAGE = 3;
		public static final int MENU_CUSTOM_SERVICE = 5;
	}
}
