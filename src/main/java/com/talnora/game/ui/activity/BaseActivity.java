/*
 * Base activity that detects phone screens, applies an optional theme and inflates a subclass
 * layout by resource name before calling onCreateView. Its StatusObserver receives a Response's
 * status and passes it to requstFromService, which connects request completion to subclass
 * handling.
 */
package com.talnora.game.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.game.http.response.Response;
import com.talnora.game.ui.widget.base.BaseTitleView;

import java.util.Observable;
import java.util.Observer;

/**
 * 
 * @content 所有activity的基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	protected Context mContext;
	
	protected StatusObserver mObserver;
	
	protected BaseTitleView mBaseTitleView;
	
	protected View mTitleLeftView;
	
	protected View mTitleRightView;

	protected boolean isPhone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isPhone is set before setMyTheme and the layout, so subclasses can read it in both.
		if (EfunScreenUtil.getInstance(this).isPhone(this)) {
			isPhone = true;
		}
		this.mContext = this;
		setMyTheme();
		// xml() returns a layout name that is resolved to a resource id at runtime.
		setContentView(EfunResourceUtil.findLayoutIdByName(this, xml()));
		onCreateView();
	}

	protected void setMyTheme() {
	}
	
	/** 创建view */
	public abstract void onCreateView();

	/** 设置布局文件 */
	public abstract String xml();
	
	/** 不同的请求之后，相对应的操作 */
	public abstract void requstFromService(int requestType);

	public class StatusObserver implements Observer {
		@Override
		public void update(Observable observable, Object data) {
			int reqType = ((Response) observable).getStatus();
			requstFromService(reqType);
		}
	}

	public int getResId(String resourcesName) {
		// Returns 0 when called before onCreate has set mContext.
		if (mContext == null) {
			return 0;
		}
		return EfunResourceUtil.findViewIdByName(this, resourcesName);
	}
	
	public void toast(String key){
		int msg = EfunResourceUtil.findStringIdByName(this, key);
		// msg is a string resource id, so the id overload of makeText is used.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
