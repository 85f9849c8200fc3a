/*
 * Builds the platform home screen with three switchable panes and a bottom action bar. The panes
 * are a summary (image pager, news and guide summaries, game list), a game web page and a shop web
 * page; bar item 2 jumps to customer service instead. Home data comes from an app-info request,
 * and each good response is saved under DATA_HOME in platform.db. On later opens the cached copy
 * is drawn at once while a fresh request runs without a loading view. Both paths end in
 * requstFromService, which fills the pager, summaries and list and makes their clicks open
 * WebViewActivity.
 */
package com.talnora.game.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.game.adapter.GameAdapter;
import com.talnora.game.contants.Constants;
import com.talnora.game.http.IPlatController;
import com.talnora.game.http.request.Request;
import com.talnora.game.http.request.bean.ReqAppInfoBean;
import com.talnora.game.http.response.bean.BaseResponseBean;
import com.talnora.game.http.response.bean.RespAppInfoBean;
import com.talnora.game.http.response.bean.RespGameBean;
import com.talnora.game.http.response.bean.RespNewsBean;
import com.talnora.game.http.response.bean.RespRaidersBean;
import com.talnora.game.interfaces.IPlatOnTouchListener;
import com.talnora.game.ui.activity.WebViewActivity;
import com.talnora.game.ui.widget.CustomListView;
import com.talnora.game.ui.widget.CustomLoadingView;
import com.talnora.game.ui.widget.CustomSummaryItemView;
import com.talnora.game.ui.widget.CustomViewPager;
import com.talnora.game.ui.widget.base.BaseActionBarView;
import com.talnora.game.ui.widget.base.BaseTitleView;
import com.talnora.game.ui.widget.base.BaseWebView;
import com.talnora.game.ui.widget.list.PullToRefreshListView;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment{

	private CustomViewPager mViewPager;
	
	private PullToRefreshListView mPullListView;
	
	private GameAdapter mGameAdapter;
	
	private BaseWebView mGameWeb;
	private BaseWebView mShopWeb;
	
	private String mUid = "";
	private String mUname = "";
	
	private CustomSummaryItemView mSummaryNewsItem;
	
	private CustomSummaryItemView mSummaryRaidersItem;
	
	private Request mRequest;

	private IPlatController controller;
	
	/**
	 * Cached home JSON read in onCreateView; requstFromService parses it when called with
	 * REQUEST_LOCAL_DATA.
	 */
	private String localData; 
	
	private CustomLoadingView mLoadingView;
	
	/**
	 * True on phones. It selects large pictures, the phone game-list and recharge links, and the
	 * iPhone URL of news and guide items; otherwise the tablet variants are used.
	 */
	private boolean isPhone;
	
	/**
	 * The pane currently shown, so a switch hides only that one; it starts as the summary pane.
	 */
	private LinearLayout mLastHomeLayout;
	
	private LinearLayout mPlatformSummaryLayout;
	
	private LinearLayout mGameLayout;
	
	private LinearLayout mShopLayout;
	
	private BaseActionBarView mHomeActionBar;
	
	/**
	 * Its single 1 sits at index 2, the item that opens customer service instead of switching
	 * panes; how the flags are read is up to the action bar.
	 */
	private int[] mNoHomeActionChangeStatus = new int[]{0,0,1,0};
	
	/**
	 * Its 1s sit at indices 1 and 3, the two items whose repeated selection reloads the game list
	 * or the shop page.
	 */
	private int[] mHomeCurrentStatus = new int[]{0,1,0,1};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The user array holds the uid at index 0 and the user name at index 1; both feed the shop
		// and game-list URLs.
		String[] user = mOnToggleListener.getUser_2();
		mUid = user[0];
		mUname = user[1];
		if(EfunScreenUtil.getInstance(getActivity()).isPhone(mContext)){
			isPhone = true;
		}
		View v = inflater.inflate(EfunResourceUtil.findLayoutIdByName(mContext, "efun_platform_home"), container, false);
		v.setOnTouchListener(new IPlatOnTouchListener());
		
		mBaseTitleView = (BaseTitleView)v.findViewById(getResId("title"));
		mTitleLeftView = mBaseTitleView.getLeftView();
        mTitleRightView = mBaseTitleView.getRightView();
        
        if(mTitleLeftView!=null){
        	mTitleLeftView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				mOnToggleListener.toggle();
    			}
    		});
        }
        
        if(mTitleRightView!=null){
        	mTitleRightView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				HomeFragment.this.getActivity().finish();
    			}
    		});
        }
		mSummaryNewsItem =  (CustomSummaryItemView) v.findViewById(getResId("summary_news"));
		mSummaryRaidersItem =  (CustomSummaryItemView) v.findViewById(getResId("summary_raiders"));
		
		mGameWeb = (BaseWebView) v.findViewById(getResId("webview_game"));
		mShopWeb = (BaseWebView) v.findViewById(getResId("webview_shop"));
		// Both web panes start loading now, before either is shown; the shop loads only when uid
		// and name are both non-empty.
		initShop();
		initGameList();
		
		//平台概要,游戏和商城页面容器
		mPlatformSummaryLayout = (LinearLayout) v.findViewById(getResId("action_platform_summary_layout"));
		// The summary pane is shown first, so it is the pane the first switch hides.
		mLastHomeLayout = mPlatformSummaryLayout;
		
		mGameLayout = (LinearLayout) v.findViewById(getResId("action_game_layout"));
		mShopLayout = (LinearLayout) v.findViewById(getResId("action_shop_layout"));
		
		
		mHomeActionBar = (BaseActionBarView) v.findViewById(getResId("action_bar_home"));
		mHomeActionBar.setOnActionBarItemClickListener(new BaseActionBarView.OnActionBarItemClickListener() {
			@Override
			public void onItemClick(int itemClick) {
				initActionsHomeLayout(itemClick);
			}
		},mNoHomeActionChangeStatus);
		
		mHomeActionBar.setOnActionBarItemSelftClickListener(new BaseActionBarView.OnActionBarItemSelftClickListener() {
			@Override
			public void onItemClickSelf(int itemClick) {
				// Selecting the game or shop item again reloads its web page instead of switching
				// panes.
				if(itemClick==1){
					initGameList();
				}else if(itemClick==3){
					initShop();
				}
			}
		}, mHomeCurrentStatus);
		
		
		mViewPager = (CustomViewPager) v.findViewById(getResId("custom_pager"));
		int drawableDefault = EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_vpager_default");
		// Three copies of the default drawable fill the pager until refreshPagerImgs supplies real
		// images.
		mViewPager.setViewPager(new int[]{drawableDefault,drawableDefault,drawableDefault});
		
		
		mGameAdapter = new GameAdapter(getActivity());
		
		// Five blank game beans fill the list until the response's game list replaces them.
		mGameAdapter.refresh(getList());
		
		CustomListView customListView = (CustomListView) v.findViewById(getResId("game_listview"));
		
		mPullListView = customListView.getListView();

		mPullListView.getRefreshableView().setAdapter(mGameAdapter);
		
		// 读取本地缓存的首页数据
		localData = EfunDatabase.getSimpleString(mContext, "platform.db", "DATA_HOME");
		
		// Without a cache, the loading view is looked up only here and the request shows it. With
		// a cache, the stored data is drawn at once and the refresh runs through execute() with no
		// view, since mLoadingView is not looked up on that path.
		if(TextUtils.isEmpty(localData)){
			mLoadingView = (CustomLoadingView) v.findViewById(getResId("loadingView"));
			requestHomeData(true);
		}else{
			requstFromService(Request.REQUEST_LOCAL_DATA);
			requestHomeData(false);
		}
		
		return v;
	}
	
	private void requestHomeData(boolean hasLoading){
		String platform = getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_params_platform"));
		String picSize = "small";
		// Phones ask for large pictures and other devices for small ones.
		if(isPhone){
			picSize = "large";
		}
		ReqAppInfoBean bean = new ReqAppInfoBean(platform,picSize);	

		mRequest = new Request(mContext);
		mRequest.setRequestType(Request.REQUEST_HOME_DATA);
		mRequest.setRequestBean(bean);
		// The controller is kept in a field because requstFromService reads the response from it.
		controller = new IPlatController(mRequest, mObserver);
		if(hasLoading){
			controller.execute(mLoadingView);
		}else{
			controller.execute();
		}	
	
	}
	
	/**
	 * 控制页面的最后一个view是否显示
	 */
	private void hideLastLayout(){
		if(mLastHomeLayout!=null){
			mLastHomeLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 用户点击导航底部标签执行的相应操作
	 * 
	 * @param itemClick 点击标签的ID
	 */
	private void initActionsHomeLayout(int itemClick){
		// Items 0, 1 and 3 hide the current pane, show the chosen one and record it. Item 2 leaves
		// the panes as they are and asks the host to switch to customer service. For example,
		// tapping 3 while the game pane shows hides the game pane and shows the shop. Other ids do
		// nothing.
		switch (itemClick) {
		case 0:
			hideLastLayout();
			mPlatformSummaryLayout.setVisibility(View.VISIBLE);
			mLastHomeLayout = mPlatformSummaryLayout;
			break;

		case 1:
			hideLastLayout();
			mGameLayout.setVisibility(View.VISIBLE);
			mLastHomeLayout = mGameLayout;
			break;
			
		case 2:
			mOnToggleListener.toggle(Constants.MenuAction.MENU_CUSTOM_SERVICE);
			break;
			
		case 3:
			hideLastLayout();
			mShopLayout.setVisibility(View.VISIBLE);
			mLastHomeLayout = mShopLayout;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds five blank game beans used only as list placeholders.
	 */
	private ArrayList<RespGameBean> getList(){
		ArrayList<RespGameBean> list = new ArrayList<RespGameBean>();
		for(int i=0;i<5;i++){
			list.add(new RespGameBean());
		}
		return list;
	}
	
	@Override
	public void updateUI() {
		System.out.println("Come from the Activity transport information");
	}

	@Override
	public void requstFromService(int reqType) {

		RespAppInfoBean bean = null;
		// Cached data is parsed straight into a bean and skips the timeout, error and save steps.
		if (reqType == Request.REQUEST_LOCAL_DATA) {
			bean = new RespAppInfoBean();
			bean.parseJsonString2Bean(localData);
		} else {
			bean = (RespAppInfoBean) controller.getResponse().getBaseResponseBean();
			// On timeout or error the method returns before saving, so both the stored cache and
			// the current screen stay as they were.
			if (bean.getEfunCode().equals("TIMEOUNT")) {
				toast("toast_timeout");
				return;
			}else if(bean.getEfunCode().equals("ERROR")){
				toast("toast_error");
				return;
			}
			// Only a response that passed both checks is stored, and it becomes the cached copy
			// for the next onCreateView.
			EfunDatabase.saveSimpleInfo(mContext, "platform.db", "DATA_HOME", bean.getResponseJson2String());
		}
		
		// Each render supplies new pager images, sets its listeners again and calls startTask.
		mViewPager.refreshPagerImgs(bean.getRespVPagerBeanslist());
		mViewPager.setOnVPagerItemClickListener(new CustomViewPager.OnVPagerItemClickListener() {
			@Override
			public void onItemClick(String url) {
				Intent it = new Intent(getActivity(),WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		mViewPager.startTask();
		
		
		
		mSummaryNewsItem.setCustomSummary(bean.getRespNewsBeanslist());
		mSummaryNewsItem.setOnSummaryItemClickListener(new CustomSummaryItemView.OnSummaryItemClickListener() {
			@Override
			public void onSummaryItemClick(BaseResponseBean bean) {
				// The tablet URL is the default, and isPhone swaps in the phone URL; the guide
				// handler below does the same.
				String url = ((RespNewsBean)bean).getIpadUrl();
				if(isPhone){
					url = ((RespNewsBean)bean).getIphoneUrl();
				}
				Intent it = new Intent(getActivity(),WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		mSummaryRaidersItem.setCustomSummary(bean.getRespRaidersBeanslist());
		mSummaryRaidersItem.setOnSummaryItemClickListener(new CustomSummaryItemView.OnSummaryItemClickListener() {
			@Override
			public void onSummaryItemClick(BaseResponseBean bean) {
				String url = ((RespRaidersBean)bean).getIpadUrl();
				if(isPhone){
					url = ((RespRaidersBean)bean).getIphoneUrl();
				}
				Intent it = new Intent(getActivity(),WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		mGameAdapter.refresh(bean.getRespGameBeanslist());
		mPullListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				// The row's bean is read back from the adapter to get its game URL.
				RespGameBean bean = (RespGameBean) adapter.getItemAtPosition(position);
				String url = bean.getGameUrl();
				Intent it = new Intent(getActivity(),WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The pager task is stopped while the fragment is hidden and started again when shown; the
		// null checks cover calls made before onCreateView sets the pager.
		if(hidden){
			if(mViewPager!=null){
				mViewPager.shutdownTask();
			}
		}else{
			if(mViewPager!=null){
				mViewPager.startTask();
			}
		}
	}
		
	private void initShop(){
		// Needs both uid and name; otherwise the shop web view is left unloaded.
		if(!TextUtils.isEmpty(mUid)&&!TextUtils.isEmpty(mUname)){
			String url = rechargePage(mUname, mUid);
			mShopWeb.loadUrl(url);
		}
	}
	
	private void initGameList(){
		String gameUrl = "";
		if(isPhone){
			// An empty uid gives a URL ending in "userId=", while uid "42" gives one ending in
			// "userId=42".
			gameUrl = getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_url_phone_gamelist"))+"?fromType=app&userId="+(TextUtils.isEmpty(mUid)?"":mUid);
		}else{
			gameUrl = getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_url_ipad_gamelist"))+"?fromType=app&userId="+(TextUtils.isEmpty(mUid)?"":mUid);
		}
		mGameWeb.loadUrl(gameUrl);
	}
	
	private String rechargePage(String uname,String uid){
		String baseUrl = "";
		if(isPhone){
			// Phones and other devices use separate recharge base URLs from resources.
			baseUrl = EfunResourceUtil.findStringByName(mContext, "efun_platform_url_phone_recharge");
		}else{
			baseUrl = EfunResourceUtil.findStringByName(mContext, "efun_platform_url_ipad_recharge");
		}
		// For example, uid "42" and name "tom" give base + "?fromType=app&uid=42&userName=tom";
		// the name is URL-encoded, so "tom & jo" gives "userName=tom%20%26%20jo".
		return baseUrl+"?fromType=app&uid="+uid+"&userName="+Uri.encode(uname);
	}

	
	
}
