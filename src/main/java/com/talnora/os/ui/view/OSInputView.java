package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 输入框父类
 * */
public class OSInputView extends RelativeLayout {
	private Context mContext;
	private EditText inputET;

	/**
	 * The hint is a string resource id. width sets the inner EditText width.
	 */
	public OSInputView(Context context,int width,int height,int hint,int imeOptions) {
		super(context);
		init(context,width,height,hint,imeOptions);
	}
	
	private void init(Context context,int width,int height,int hint,int imeOptions){
		// mContext has to be set first, because getDrawable reads it in the next line.
		mContext = context;
		setBackgroundResource(getDrawable("efun_form"));
		inputET = new EditText(context);
		inputET.setHint(hint);
		inputET.setHintTextColor(Color.GRAY);
		inputET.setTextColor(Color.BLACK);
		inputET.setSingleLine(true);
		inputET.setImeOptions(imeOptions);
		// The default EditText background is removed, so only the efun_form frame shows.
		inputET.setBackgroundResource(0);
		// The text box has a fixed width, wraps its content in height and is centred inside the
		// frame.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(inputET,params);
	}
	
	public void setPassword(){
		inputET.setTransformationMethod(PasswordTransformationMethod.getInstance());//以密码形式隐藏输入内容
	}
	
	public EditText getCurEditText(){
		return inputET;
	}
	
	private int getDrawable(String resourcesName){
		return EfunResourceUtil.findDrawableIdByName(mContext, resourcesName);
	}
}
