package com.aldevia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.activity.iview.IMessageView;
import com.app.activity.presenter.MessagePresenter;
import com.app.bottle.R;
import com.app.controller.ControllerFactory;
import com.app.controller.IAppController;
import com.app.controller.impl.ADControllerImpl;
import com.app.model.ActivityManager;
import com.app.model.RuntimeData;
import com.app.model.form.UidForm;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.popwidget.IPopQuestionWidgetView;
import com.app.popwidget.PopQuestionWidget;
import com.app.ui.CustomToast;
import com.app.widget.IRollWidgetView;
import com.app.widget.RollWidget;

/**
 * @Description 主界面
 */
public class MainActivity extends TabActivity implements
		IMessageView,IRollWidgetView,IPopQuestionWidgetView {

	private TabHost tabHost = null; // 底部标签切换组件

	private TabWidget tabWidget = null;

	private View yuanfenView = null;// 缘分图标（切换按钮上的图标）

	private View souyuanView = null; // 搜缘图标
	private View sixinView = null;// 私信图标
	private View fujinView = null; // 附近图标
	private View woView = null;// 我的图标

	private TabHost.OnTabChangeListener tabOnChangeListener; // 切换监听

	private float endCursorX = 0.0f; // 游标结束距离
	private float startCursorX = 0.0f; // 游标开始距离
	private float offset = 0; // 偏移距离
	private float tabSubW = 0; // 单个tab宽度
	private float cursorW = 0.0f; // 游标大小

	private ImageView imgCursor; // 游标

	private PopQuestionWidget questionWidget = null; //问题组件
	private RollWidget rollWidget = null; // 滚动提示
	private MessagePresenter msgPresenter = null; // 控制层对象

	private TextView txtBadge = null; // 消息显示数量
	private TextView txtBadge2 = null;// 附近标签角标

	private IAppController appController = null;

	private TabChangeReceiver tabReceiver = null; // 广播

	private long waitTime = 2000; // 间隔时间
	private long touchTime = 0; // 第一次退出时间

	private boolean isPlayed = false;
	private SoundPool soundPool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		onAfterCreate(savedInstanceState);
		appController.setStartProcess(null);
		ActivityManager.getInstance().addActivity(this);
	}

	protected void onAfterCreate(Bundle savedInstanceState) {
		rollWidget = (RollWidget) findViewById(com.zalbetix.ai.yuanfen.R.id.roll_widget);
		rollWidget.start(this);
		questionWidget = (PopQuestionWidget) findViewById(com.zalbetix.ai.yuanfen.R.id.pop_question_widget);
		questionWidget.setWidgetView(this);
		questionWidget.initWidget();

		yuanfenView = LayoutInflater.from(this).inflate(
				com.zalbetix.ai.yuanfen.R.layout.tab_yuanfen, null);
		TextView tab1Text = (TextView) yuanfenView
				.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_tabTitle);
		tab1Text.setText(getResources().getString(
				com.zalbetix.ai.yuanfen.R.string.tab_yuanfen));
		((ImageView) yuanfenView.findViewById(com.zalbetix.ai.yuanfen.R.id.img_tabIcon))
				.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_yuanfen);

		souyuanView = LayoutInflater.from(this).inflate(
				com.zalbetix.ai.yuanfen.R.layout.tab_yuanfen, null);
		TextView tab2text = (TextView) souyuanView
				.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_tabTitle);
		tab2text.setText(getResources().getString(
				com.zalbetix.ai.yuanfen.R.string.tab_search));
		((ImageView) souyuanView.findViewById(com.zalbetix.ai.yuanfen.R.id.img_tabIcon))
				.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_souai);

		sixinView = LayoutInflater.from(this).inflate(
				com.zalbetix.ai.yuanfen.R.layout.tab_yuanfen_badge, null); // 加载私信图标
		TextView tab3text = (TextView) sixinView
				.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_tabTitle); // 私信文字
		tab3text.setText(getResources().getString(
				com.zalbetix.ai.yuanfen.R.string.tab_message));
		((ImageView) sixinView.findViewById(com.zalbetix.ai.yuanfen.R.id.img_tabIcon))
				.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_sixin); // 显示私信图标
		txtBadge = (TextView) sixinView.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_msgCount);

		fujinView = LayoutInflater.from(this).inflate(
				com.zalbetix.ai.yuanfen.R.layout.tab_yuanfen_badge, null);// 加载附近图标
		TextView tab4text = (TextView) fujinView.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_tabTitle);// 附近文字
		tab4text.setText(getResources().getString(com.zalbetix.ai.yuanfen.R.string.tab_nearby));
		((ImageView) fujinView.findViewById(com.zalbetix.ai.yuanfen.R.id.img_tabIcon))
				.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_fujin);
		txtBadge2 = (TextView) fujinView.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_msgCount);
		woView = LayoutInflater.from(this).inflate(com.zalbetix.ai.yuanfen.R.layout.tab_yuanfen,
				null);// 加载我的图标
		TextView tab5text = (TextView) woView.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_tabTitle); //我的文字
		tab5text.setText(getResources()
				.getString(com.zalbetix.ai.yuanfen.R.string.tab_me));
		((ImageView) woView.findViewById(com.zalbetix.ai.yuanfen.R.id.img_tabIcon))
				.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_woo);

		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("0")
				.setIndicator(yuanfenView)
				.setContent(new Intent(MainActivity.this,
						YuanFenActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("1")
				.setIndicator(souyuanView)
				.setContent(new Intent(MainActivity.this,
						SouyuanActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("2")
				.setIndicator(sixinView)
				.setContent(new Intent(MainActivity.this,
						MessageActivity.class)));// 消息
		tabHost.addTab(tabHost
				.newTabSpec("3")
				.setIndicator(fujinView)
				.setContent(new Intent(MainActivity.this,
						FoundActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("4")
				.setIndicator(woView)
				.setContent(new Intent(MainActivity.this,
						UserMainActivity.class)));
		tabWidget = tabHost.getTabWidget();

		addViewAction();

		initCursorAnimationRes();
		setCurrTab(0);

		// 控制层处理事务
		msgPresenter = new MessagePresenter(this);
		msgPresenter.onCreate(this);

		appController = msgPresenter.getAppController();
		appController.startUpdate();
		// 加载广告图信息
		ADControllerImpl.getInstance().loadADFromServer();

		tabReceiver = new TabChangeReceiver();
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(appController.getTabChangeAction());
		filter.addAction("SHOW_RING");
		lbm.registerReceiver(tabReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		msgPresenter.onDestroy();
		if (soundPool != null) {
			soundPool.release();
		}

		if (tabReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					tabReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		RuntimeData.getInstance().playAnim = false;
		msgPresenter.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		msgPresenter.onResume();
	}

	/**
	 * 
	 * @Description 控制切换动作
	 */
	protected void addViewAction() {
		tabOnChangeListener = new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				touchTime = 0;
				if (tabId.equals(String.valueOf(0))) {
					setCurrTabIcon(0,false);
				} else if (tabId.equals(String.valueOf(1))) {
					setCurrTabIcon(1,false);
				} else if (tabId.equals(String.valueOf(2))) {
					setCurrTabIcon(2,false);
					rollWidget.setVisibility(View.GONE);
					if (questionWidget!=null) {
						questionWidget.goneQuestionWidget();
					}
					msgPresenter.clearRollQueue();
				} else if (tabId.equals(String.valueOf(3))) {
					setCurrTabIcon(3,false);
					rollWidget.setVisibility(View.GONE);
					if (questionWidget!=null) {
						questionWidget.goneQuestionWidget();
					}
					msgPresenter.clearRollQueue();
				} else if (tabId.equals(String.valueOf(4))) {
					appController.sendRefreshUserDetailBroadcast();
					setCurrTabIcon(4,false);
					rollWidget.setVisibility(View.GONE);
				}
				if (!tabId.equals(String.valueOf(2))) {
					setUnReadMessageBadge();
				}
				if (rollWidget.getVisibility()==View.VISIBLE) {
					isPlayed = false;
					rollWidget.setVisibility(View.GONE);
				}
			}
		};
		tabHost.setOnTabChangedListener(tabOnChangeListener);
	}

	/**
	 * 
	 * @Description 根据底部标签当前所在位置设置底部标签图标切换事务
	 */
	private void setCurrTabIcon(int index,boolean sendPressed) {
		 onCursorAnimationStart(index);
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			if (i == index) {
				setTabIcon(i,true);
			} else {
				setTabIcon(i,false);
			}
		}
	}

	/**
	 * 
	 * @Description 设置底部标签当前所在疑位置
	 * @param tabIndex
	 */
	private void setCurrTab(int tabIndex) {
		tabHost.setCurrentTab(tabIndex);
		setCurrTabIcon(tabIndex,true);
	}

	/**
	 * 
	 * @Description 清除消息信息UI内容
	 */
	private void clearMsgBadge() {
		txtBadge.setText("");
		txtBadge.setVisibility(View.GONE); 
	}
	private void clearVoipBadge(){
		txtBadge2.setText("");
		txtBadge2.setVisibility(View.GONE);
	}
	/**
	 * 
	 * @Description 切换按钮UI颜色处理
	 * @param index
	 */
	@SuppressLint("ResourceAsColor")
	private void setTabIcon(int index,boolean isFocus) {
		View view = tabHost.getTabWidget().getChildAt(index);
		TextView textView = (TextView) view
				.findViewById(com.zalbetix.ai.yuanfen.R.id.txt_tabTitle);
		if (isFocus) {
			textView.setTextColor(getResources().getColor(
					com.app.shake.R.color.mainColor));
		} else {
			view.setBackgroundDrawable(null);
			textView.setTextColor(getResources().getColor(
					com.app.register.R.color.tab_txt_default));
		}

		ImageView imageView = (ImageView) view
				.findViewById(com.zalbetix.ai.yuanfen.R.id.img_tabIcon);
		switch (index) {
		case 0:
			if (isFocus) {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_yuanfen_selector);
			} else {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_yuanfen);
			}
			break;
		case 1:
			if (isFocus) {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_souai_selector);
			} else {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_souai);
			}
			break;
		case 2:
			if (isFocus) {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_sixin_selector);
			} else {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_sixin);
			}
			break;
		case 3:
			if (isFocus) {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_fujin_selector);
			} else {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_fujin);
			}
			break;
		case 4:
			if (isFocus) {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_woo_selector);
			} else {
				imageView.setImageResource(com.zalbetix.ai.yuanfen.R.drawable.tab_woo);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @Description 初始化底部按钮动画资源
	 */
	private void initCursorAnimationRes() {
		try {
			imgCursor = (ImageView) findViewById(com.zalbetix.ai.yuanfen.R.id.img_tab_cursor);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			tabSubW = displayMetrics.widthPixels / tabWidget.getChildCount();
			Bitmap cursorBmp = BitmapFactory.decodeResource(getResources(),
					com.zalbetix.ai.yuanfen.R.drawable.tab_cursor);
			cursorW = cursorBmp.getWidth();

			offset = (tabSubW - cursorW) / 2;
			startCursorX = offset;

			Matrix matrix = new Matrix();
			matrix.postTranslate(offset, 0);
			imgCursor.setImageMatrix(matrix);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Description 开始动画效果 @param index void
	 */
	private void onCursorAnimationStart(int index) {
		try {
			if (tabWidget != null) {
				endCursorX = index * tabSubW + offset;
			}
			TranslateAnimation animation = new TranslateAnimation(startCursorX,
					endCursorX, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			imgCursor.startAnimation(animation);
			startCursorX = endCursorX;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showToast(String str) {
		CustomToast.Instance().showToastCustom(this, str, com.app.shake.R.layout.toast_msg,
				com.app.shake.R.id.txt_toast_message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean result = false;
        int keyCode = event.getKeyCode();
    	if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
    		Activity act = appController.getCurrentActivity();
    		if (act instanceof YFBaseActivity) {
    			YFBaseActivity yact = (YFBaseActivity)act;
    			boolean r = yact.onKeyDownWidget(keyCode, event);
		    	if (!r) {
		    		exit();
		    	}
			} else {
				exit();
			}
	        result = true;
    	} else {
	        result = super.dispatchKeyEvent(event);
    	}
    	return result;
    }

	private void exit() {
		long currentTime = System.currentTimeMillis();
		if ((currentTime - touchTime) >= waitTime) {
			CustomToast.Instance().showToastBottom(this, com.zalbetix.ai.yuanfen.R.string.app_exit);
			touchTime = currentTime;
		} else {
			if (appController == null) {
				appController = ControllerFactory.getAppController();
			}
			appController.exit();
		}
	}
	
	@Override
	public void netUnable() {
	}

	@Override
	public void netUnablePrompt() {
	}

	@Override
	public void startRequestData() {
	}

	@Override
	public void requestDataFinish() {
	}

	@Override
	public void requestDataFail(String err) {
		if (TextUtils.isEmpty(err)) {
			CustomToast.Instance().showToastBottom(this,
					com.app.shake.R.string.error_request_fail);
		} else {
			CustomToast.Instance().showToastBottom(this, err);
		}
	}

	@Override
	public void showRollTip(NotifiesItemB notify) {
		if (rollWidget != null && tabHost.getCurrentTab()!=2 && tabHost.getCurrentTab()!=3 && tabHost.getCurrentTab()!=4) {
			rollWidget.setRollItem(notify);
		}
	}
	
	@Override
	public void showQuestion(NotifiesItemB notify) {
		if (questionWidget!=null && tabHost.getCurrentTab()!=2&& tabHost.getCurrentTab()!=3) {
			questionWidget.showQuestion(notify);
		}
		
	}
	
	/**
	 * 显示消息未读数量
	 */
	private void setUnReadMessageBadge(){
		int count = appController.getUnReadMessageCount();
		if (count > 99) {
			count = 99;
		}
		if (count > 9) {
			txtBadge.setText(Integer.toString(count));
			txtBadge.setBackgroundResource(com.zalbetix.ai.yuanfen.R.drawable.msg_badge_bg_large);
			txtBadge.setVisibility(View.VISIBLE);
		} else if (count > 0) {
			txtBadge.setText(Integer.toString(count));
			txtBadge.setBackgroundResource(com.zalbetix.ai.yuanfen.R.drawable.msg_badge_bg);
			txtBadge.setVisibility(View.VISIBLE);
		}else{
			clearMsgBadge();
		}
	}
	
	private void setUnReadVoipBadge(){
	}
	
	@Override
	public void greetFail(String err){
		if (TextUtils.isEmpty(err)) {
			err = getString(com.zalbetix.ai.yuanfen.R.string.app_great_fail);
		}
		showToast(err);
	}

	@Override
	public void greetSuccess(String msg){
		showToast(msg);
	}

	@Override
	public void greetFirst(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = getString(com.zalbetix.ai.yuanfen.R.string.app_great_success_default);
		}
		msg+=getString(com.zalbetix.ai.yuanfen.R.string.app_great_success_first);
		showToast(msg);
	}

	@Override
	public void toMessage() {
		setCurrTab(2);
	}

	@Override
	public void toUserDetail(UidForm form) {
		appController.getFunctionRouter().userDetails(form);
	}

	@Override
	public void toChat(UidForm form) {
		appController.getFunctionRouter().chatWith(form);
	}

	@Override
	public void toLoveShow(String url) {
		appController.getFunctionRouter().openWebView(url);
	}
	
	@Override
	public void showPayFiald(NotifiesItemB notify) {
	}

	@Override
	public void ringMusic() {
		Intent intent = new Intent();
		intent.setAction("RING_ANIM");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}
		if (!isPlayed) {
			isPlayed = true;
			if (soundPool != null) {
				soundPool.release();
			}
			soundPool = new SoundPool(2,AudioManager.STREAM_MUSIC, 100);
			soundPool.load(this,com.app.shake.R.raw.notify_sound,1);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPoolParam, int sampleId, int status) {
					soundPoolParam.play(1, 0.5f, 0.5f, 1, 1, 1);
				}
			});
		}
		RuntimeData.getInstance().playAnim = true;
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.sendBroadcast(intent);
	}
	
	private class TabChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			touchTime = 0;
			if (intent.getAction().equals(appController.getTabChangeAction())) { //切换标签栏
				int tabIndex = intent.getIntExtra("tabIndex", -1);
				if (tabIndex > -1) {
					setCurrTab(tabIndex);
				} else {
					int readCount = intent.getIntExtra("readMessageCount", -1);
					if (readCount > -1) {
						setUnReadMessageBadge();
					}
					int readvoipCount = intent.getIntExtra("readVoipCount", -1);
					if (readvoipCount > -1) {
						setUnReadVoipBadge();
					}
				}
			} else if (intent.getAction().equals("SHOW_RING")) {
				RuntimeData.getInstance().playAnim = false;
				Intent intent2 = new Intent();
				intent2.setAction("STOP_ANIM");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
					intent2.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				}
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(MainActivity.this);
				lbm.sendBroadcast(intent2);
				
				//获取提示
				if (rollWidget.getVisibility()== View.GONE) {
					rollWidget.setVisibility(View.VISIBLE);
					 RuntimeData.getInstance().isRingOpen = true;
				}else{
					isPlayed = false;
					rollWidget.setVisibility(View.GONE);
					 RuntimeData.getInstance().isRingOpen = false;
				}
			}
		}
	}

}
