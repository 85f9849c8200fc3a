/*
 * Gives each platform screen a shared base. On attach it takes the host activity as the toggle
 * listener and the context, and creates a StatusObserver. That observer turns each finished
 * request into a call to the subclass's requstFromService with the response status. Subclasses
 * hand mObserver to their request controller and read the response in that callback. toast and
 * getResId look resources up by name through the context, so both rely on onAttach having run.
 */
package com.talnora.game.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.game.http.response.Response;
import com.talnora.game.interfaces.OnIBindListener;
import com.talnora.game.interfaces.OnToggleListener;
import com.talnora.game.ui.widget.base.BaseTitleView;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragment extends Fragment implements OnIBindListener{
    
	protected BaseTitleView mBaseTitleView;
	
	protected View mTitleLeftView;
	
    protected View mTitleRightView;
    
    protected Context mContext;
    
    protected StatusObserver mObserver;
    
    protected OnToggleListener mOnToggleListener;
    
    @Override
    public void onAttach(Activity activity) {
        try {
            // The observer is created before the cast, so it exists even when the host activity
            // does not implement OnToggleListener and the cast throws.
            mObserver = new StatusObserver();
            mOnToggleListener = (OnToggleListener)activity;
        } catch (Exception e) {
        }
        super.onAttach(activity);
        mContext = getActivity();
    }

    @Override
    public void updateUI() {
    }
    
    /**
     * 将请求返回的状态交给requstFromService处理
     *
     */
    public class StatusObserver implements Observer{
        @Override
        public void update(Observable observable, Object data) {
            // The observable is cast to Response, and its status number is the request type that
            // subclasses switch on.
            int reqType = ((Response)observable).getStatus();
            requstFromService(reqType);
        }
    }
    
    /**
     * response数据获取和业务操作
     *
     * @param reqType 不同请求类型和没有请求类型处理(服务器无返回值数据)
     */
    public abstract void requstFromService(int reqType);
    /**
     * Toast 提示
     *
     * @param key 对应国际化资源文件中的key
     */
    public void toast(String key){
        // The string is found by resource name through mContext, but it is shown only while the
        // fragment still has an activity.
        int msg = EfunResourceUtil.findStringIdByName(mContext, key);
        if(getActivity()!=null){
        	Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 获取当前布局中控件的ID
     *
     * @param resourcesName 控件的名字
     * @return 返回控件的id
     */
    public int getResId(String resourcesName){
        // Returns 0 when called before onAttach has set the context.
        return mContext==null?0:EfunResourceUtil.findViewIdByName(mContext, resourcesName);
    }

}
