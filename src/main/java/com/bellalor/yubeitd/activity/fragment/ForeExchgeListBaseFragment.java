/*
 * Shows live foreign-exchange quotes in a list or grid that subclasses first fill from a menu
 * cache and then keep current over a socket subscription. loadCacheData runs the subclass's
 * initMenuCacheData on a background thread and posts MSG_INIT_VIEW so updateView runs on the
 * handler's thread, while autoRefresh subscribes the codes in plateCodeList0. Socket results reach
 * onUpdateUI, pass through mSubHandler to toFill or recvBackInfo, are merged into listRD, written
 * once to the SQL cache and pushed by fillData into the inner adapter. The socket is closed on
 * stop, on view destruction, when hidden and when a detail page opens, and it is reopened by
 * showing the fragment, by refresh or by a failed subscription. Layout and colors follow
 * GlobalData.get().setModeStyle: "2" is a grid, "1" a full list, and "3" or empty a concise list.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.refresh.iRefresher;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.net.socketkeepalive.ForeExchgService;
import com.bellalor.yubeitd.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.yubeitd.net.socketkeepalive.ISocketException;
import com.bellalor.yubeitd.util.DataUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.session.IoSession;

/**
 * 外汇列表基类
 */
public abstract class ForeExchgeListBaseFragment extends BaseFragment implements iRefresher{

	/**
	 * Only one of mListView and mGridView is made visible and given the adapter, chosen by mode
	 * style on the first fillData call; subclasses must assign the one that will be used before
	 * then.
	 */
	protected ListView mListView;
	protected GridView mGridView;
	/**
	 * What code values tell the two handlers apart: MSG_FORE_DATA carries a MessageData from the
	 * socket, and MSG_INIT_VIEW tells updateView that the cache load has finished.
	 */
	private static final int MSG_FORE_DATA = 0;
	protected static final int MSG_INIT_VIEW = 1;

	protected Map<String, List<String>> codeList = new HashMap<String, List<String>>();
	/**
	 * Codes that autoRefresh subscribes to; a null or empty array makes subScribeFree send
	 * nothing.
	 */
	protected String[] plateCodeList0;
	/**
	 * mHandler draws a MSG_FORE_DATA message only when its header sequence number equals this
	 * value.
	 */
	protected int mSocketSeqId = 110;
	
	protected View foreign_layout = null;
	protected View marketTitle = null;
	
	protected ForeExchgeListAdapter mForeExchgeListAdapter;
	/**
	 * One socket object per fragment; every subscribe, resend and close in this class goes through
	 * it.
	 */
	protected ForeExchgSocket mSocketRequest = new ForeExchgService();

	protected List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> mCache;
	/**
	 * Working snapshot of the quotes on screen: the first realtime message fills it, later ones
	 * replace its entries by contract code, and fillData redraws from it.
	 */
	private List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> listRD;
	/**
	 * Counts the passes in which toFill has written quotes to the database; writing happens only
	 * while it is zero or less, so without a reset the cache is written once per instance.
	 */
	protected int conut = 0;
	protected int index = 0;
	/**
	 * Cleared in onDestroyView and set again in initView, so a cache load started after the view
	 * is gone skips initData.
	 */
	private boolean isAlive = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return super.onCreateView(inflater, container, savedInstanceState);
		
	}

	@Override
	public void onDestroyView() {
		
		// Cleared before anything else so a pending load thread sees the view as gone.
		isAlive = false;
		super.onDestroyView();
		// Closes the subscription, because onUpdateUI would otherwise keep pushing data into an
		// adapter whose views are gone.
		mSocketRequest.closeSocket();
		
	}

	@Override
	public void onPause() {
		
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping drops the live feed; it comes back through autoRefresh when the fragment is
		// shown again or refreshed.
		if (mSocketRequest != null) {
			mSocketRequest.closeSocket();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden){//fregment不显示时关闭链接
			if (mSocketRequest != null) {
				mSocketRequest.closeSocket();
			}
		} else {//fragment显示时开启链接
			autoRefresh();
		}
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// Re-arms loadCacheData after the view is rebuilt, since onDestroyView cleared the flag.
		isAlive = true;
	}
	
	/**
	 * 开始加载数据
	 */
	protected void loadCacheData(){
		
		// The subclass cache load runs off the calling thread; only its result is sent back
		// through mHandler.
		new Thread(new Runnable(){

			@Override
			public void run() {
				
				if(isAlive)
					initData();		
			}}, "foreLoadCache").start();
			
	};

	/**
	 * 加载菜单缓存数据（在后台线程中调用）
	 */
	protected abstract void initMenuCacheData();
	
	/**
	 * Runs on the "foreLoadCache" thread. Holding the fragment's monitor means it cannot overlap
	 * fillData, refreshData or clear, which are synchronized on the same object, and it keeps two
	 * loads from interleaving.
	 */
	private void initData() {
		
		synchronized (this) {
			
			initMenuCacheData();
			Message msg = Message.obtain();
			msg.what = MSG_INIT_VIEW;
			mHandler.sendMessage(msg);
		}
		
	}

	protected abstract void updateView(Message msg);
	
	/**
	 * 自动刷新数据
	 */
	public void autoRefresh() {
		// Resends the subscription for the current plate codes; used on show, refresh and after a
		// status code of -1.
		subScribeFree(plateCodeList0);

	}

	/**
	 * 实时行情订阅
	 * 
	 * @param codeArray
	 */
	public void subScribeFree(final String[] codeArray) {
		// An empty or null array leaves the socket untouched, so no listener or reconnect hook is
		// set either.
		if (codeArray != null && codeArray.length > 0) {
			// Registers this fragment as the receiver for FOREEXCHG_TASK, which is how results
			// come back through onUpdateUI.
			mSocketRequest.setArgs(this, Constants.FOREEXCHG_TASK);
			mSocketRequest.send(mSocketRequest.subScribeRealTimeQuoteData(
					codeArray, 1019));
			// On reconnect the same code array is sent again on the new session, so the
			// subscription survives a dropped connection without the fragment having to act.
			mSocketRequest.setOnSocketListener(new ISocketException(){

				@Override
				public void reConnect(IoSession session) {
					mSocketRequest.send(session, mSocketRequest.subScribeRealTimeQuoteData(
							codeArray, 1019));
				}});
		}
	}

	/**
	 * Created without a Looper, so it runs on the thread that constructed the fragment; updateView
	 * and fillData therefore run there.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FORE_DATA:
				MessageData msgData = (MessageData) msg.obj;
				// listRD is replaced by this parse even when the sequence check below fails and
				// nothing is drawn.
				listRD = mSocketRequest.parseRealTimeQuoteData(msgData);
				if (mSocketSeqId == msgData.getHeader().getSeqNo()) {
					fillData(listRD);
				}
				break;
				
			case MSG_INIT_VIEW:
				
				updateView(msg);
				break;
			}
		}
	};

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Results for other task ids are ignored.
		if (Constants.FOREEXCHG_TASK == taskId) {
			Message msg = Message.obtain();
			msg.what = MSG_FORE_DATA;
			msg.obj = data;
			// Hands the data to mSubHandler, so parsing, merging and list updates happen on that
			// handler's thread rather than the caller's.
			mSubHandler.sendMessage(msg);
		}
	}

	private Handler mSubHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages of any other kind or payload type are dropped here.
			if (msg.what == MSG_FORE_DATA && msg.obj instanceof MessageData) {
				MessageData msgData = (MessageData) msg.obj;
				if (msgData == null) {
					return;
				}
				int nMsgId = msgData.getHeader().getMsgId();
				// Realtime quote messages update the list; subscribe replies are only checked for
				// a failure code. Other message ids fall through and are ignored.
				switch (nMsgId) {
				case Constants.MSGID_REALTIME_MARKET:
					toFill(msgData);
					break;
				case Constants.MSGID_SUBSCRIBE:
					recvBackInfo(msgData);
					break;
				}
			}
		}
	};

	/**
	 * 刷新数据表填充
	 * 
	 * @param msgData
	 */
	private void toFill(MessageData msgData) {
		// With an existing snapshot, each entry is replaced by the update that has the same
		// contract code. For example listRD [A, B] with update [B'] becomes [A, B']; an update for
		// a code not already in listRD is not added.
		if (listRD != null && listRD.size() > 0) {
			List<RealData> onLineDatas = mSocketRequest.parseRealTimeQuoteData(msgData); // 实时外汇

			if (onLineDatas != null && onLineDatas.size() > 0) {
				for (int i = 0; i < listRD.size(); i++) {
					for (int j = 0; j < onLineDatas.size(); j++) {
						if (listRD.get(i).getContractCode().equals(onLineDatas.get(j).getContractCode())) {
							listRD.set(i, onLineDatas.get(j));
						}
					}
				}
			}
			
			// Only the first pass writes to the database: an existing row for the code has its
			// open, latest, high, low and previous-close prices and times updated, and a missing
			// code gets a new row marked "NO" with its name and the insert time.
			if (conut <= 0) {
				


				for (int i = 0; i < onLineDatas.size(); i++) {
					if (JiaoYiJieApplication.fSqlHelper.selectOneData(onLineDatas.get(i).getContractCode()) != null) {
						ContentValues values = new ContentValues();
						values.put("openPrice",
								String.valueOf(onLineDatas.get(i).getOpeningPrice()));
						values.put("openTime",
								String.valueOf(onLineDatas.get(i).getOpeningTime()));
						values.put("lastPrice",
								String.valueOf(onLineDatas.get(i).getLatestPrice()));
						values.put("lastTime",
								String.valueOf(onLineDatas.get(i).getLatestTime()));
						values.put("highestPrice",
								String.valueOf(onLineDatas.get(i).getHighestPrice()));
						values.put("heighestTime",
								String.valueOf(onLineDatas.get(i).getHighestTime()));
						values.put("lowestPrice",
								String.valueOf(onLineDatas.get(i).getLowestPrice()));
						values.put("lowestTime",
								String.valueOf(onLineDatas.get(i).getLowestTime()));
						values.put("pclosePrice",
								String.valueOf(onLineDatas.get(i).getPclosingPrice()));
						values.put("pcloseTime",
								String.valueOf(onLineDatas.get(i).getPclosingTime()));
						JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[] { onLineDatas
								.get(i).getContractCode() });

					} else {
						ForeSqlModel sqlModel = new ForeSqlModel();
						sqlModel.setStackCode(onLineDatas.get(i).getContractCode());
						sqlModel.setIsFree("NO");
						sqlModel.setInsertTime(DataUtil.getSystemTime());
						sqlModel.setChsName(onLineDatas.get(i).getChsName());
						sqlModel.setOpenPrice(String.valueOf(onLineDatas.get(i).getOpeningPrice()));
						sqlModel.setOpenTime(String.valueOf(onLineDatas.get(i).getOpeningTime()));
						sqlModel.setLastPrice(String.valueOf(onLineDatas.get(i).getLatestPrice()));
						sqlModel.setLastTime(String.valueOf(onLineDatas.get(i).getLatestTime()));
						sqlModel.setHighestPrice(String.valueOf(onLineDatas.get(i).getHighestPrice()));
						sqlModel.setHighestTime(String.valueOf(onLineDatas.get(i).getHighestTime()));
						sqlModel.setLowestPrice(String.valueOf(onLineDatas.get(i).getLowestPrice()));
						sqlModel.setLowestTime(String.valueOf(onLineDatas.get(i).getLowestTime()));
						sqlModel.setPclosePrice(String.valueOf(onLineDatas.get(i).getPclosingPrice()));
						sqlModel.setPcloseTime(String.valueOf(onLineDatas.get(i).getPclosingTime()));
						JiaoYiJieApplication.fSqlHelper.insertData(sqlModel);
					}
				}
				conut++;
			}
				
			// Redraws even when the update matched nothing, so the adapter always mirrors listRD.
			fillData(listRD);

		} else {
			// With no snapshot yet, the first parsed message becomes the whole list.
			listRD = new ArrayList<RealData>();
			List<RealData> onLineDatas = mSocketRequest.parseRealTimeQuoteData(msgData); // 实时外汇
			for (int i = 0; i < onLineDatas.size(); i++) {
				listRD.add(onLineDatas.get(i));
			}
			fillData(listRD);
		}

	}

	/**
	 * 订阅返回码
	 **/
	public void recvBackInfo(MessageData msgData) {
		// Only the status code decides anything here; the other fields are read without using the
		// result.
		PublishSubscribe.NewsSubscribe s = mSocketRequest.parseSubscribeMsg(msgData);
		int statuCode = 0;
		try {
			s.getActionBytes().toString("gbk");
			s.getChannelList();
			statuCode = s.getStatusCode();
			s.getErrorMsgBytes().toString("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// -1 means the subscription failed, so the whole code list is subscribed again; any other
		// code leaves things as they are.
		if (statuCode == -1) {
			autoRefresh();
		}
	}

	public synchronized void fillData(List<RealData> list) {
		// Once the adapter exists, its list is fully replaced by the given one. The first call
		// creates the adapter: a grid for mode style "2", otherwise the list, each with a
		// click that opens the detail view, and then fills it with the given list.
		if (mForeExchgeListAdapter != null) {
			mForeExchgeListAdapter.getList().clear();
			mForeExchgeListAdapter.getList().addAll(list);
			mForeExchgeListAdapter.notifyDataSetChanged();
		} else {
			if(GlobalData.get().setModeStyle.equals("2")){
				mGridView.setVisibility(View.VISIBLE);
				mForeExchgeListAdapter = new ForeExchgeListAdapter(getActivity(),LayoutInflater.from(getActivity()));
				mGridView.setAdapter(mForeExchgeListAdapter);
				mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						RealData modelItme = (RealData)mGridView.getAdapter().getItem(position);
						if(modelItme!=null){
							toForeExchgeDetailView(modelItme);
						}
					}
				});
			} else {
				mListView.setVisibility(View.VISIBLE);
				mForeExchgeListAdapter = new ForeExchgeListAdapter(getActivity(),LayoutInflater.from(getActivity()));
				mListView.setAdapter(mForeExchgeListAdapter);
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						RealData modelItme = (RealData)mListView.getAdapter().getItem(position);
						if(modelItme!=null){
							toForeExchgeDetailView(modelItme);
						}
					}
				});
			}
			mForeExchgeListAdapter.getList().addAll(list);
			mForeExchgeListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * refreshData, clear, isEmpty and getData all use the adapter, which only exists after
	 * fillData has run once.
	 */
	public synchronized void refreshData(){
		mForeExchgeListAdapter.notifyDataSetChanged();
	}

	public synchronized void clear(){
		mForeExchgeListAdapter.getList().clear();
		mForeExchgeListAdapter.notifyDataSetChanged();
	}

	public boolean isEmpty() {
		return mForeExchgeListAdapter.getList().isEmpty();
	}

	/**
	 * Returns the adapter's own list, so changes made through it show on the next
	 * notifyDataSetChanged.
	 */
	public List<RealData> getData() {
		return mForeExchgeListAdapter.getList();
	}

	/**
	 * Row adapter shared by the list and grid; it holds the rows in its own list, which fillData
	 * replaces wholesale, and picks layouts and colors by mode style.
	 */
	public class ForeExchgeListAdapter extends BaseAdapter {
		private Drawable upDrawable, downDrawable;
		private LayoutInflater mInflater;
		private List<RealData> list = new ArrayList<RealData>();

		public ForeExchgeListAdapter(Context context,LayoutInflater inflater) {
			super();
			
			this.mInflater = inflater;
			init();
		}

		/**
		 * Mode "2" uses the grid's rise and drop icons; every other mode uses the list's price
		 * arrows. Called once from the constructor, so a mode change needs a new adapter.
		 */
		public void init() {
			
			if (GlobalData.get().setModeStyle.equals("2")) {
				upDrawable = getResources().getDrawable(R.drawable.wg_rise_up);
				downDrawable = getResources().getDrawable(
						R.drawable.wg_drop_down);
			} else {
				upDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_up);
				downDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_down);
			}
			
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public RealData getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public List<RealData> getList() {
			return list;
		}

		/**
		 * Flashes the latest-price view when the price moves. oldPrice is the value drawn last
		 * time in this row view, so for example 1.2500 followed by 1.2510 counts as a rise and
		 * 1.2510 followed by 1.2500 as a fall. The ImageView is only touched in mode "2", which is
		 * why mode "1" can pass null for it.
		 */
		public void getUpsDownsDrawable(final Double newPrice,
				Double oldPrice, final ImageView iv_Close, final TextView tv_Close) {
			
			if(GlobalData.get().setModeStyle.equals("2")){
			
			// A previous price of -1 first clears the icon and text color, then the normal
			// comparison below still runs.
			if (oldPrice == -1) {
				iv_Close.setImageDrawable(null);
				tv_Close.setTextColor(getResources().getColor(R.color.word_day));
			}
			if (newPrice > oldPrice) {
				iv_Close.setImageDrawable(upDrawable);
				tv_Close.setTextColor(Color.parseColor("#ed5253"));
				// The rise marker is cleared after 1000 ms on the handler of the calling thread,
				// so a quote only flashes briefly.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						iv_Close.setImageDrawable(null);
						tv_Close.setTextColor(getResources().getColor(R.color.word_day));
					}
				}, 1000);
			} else if (newPrice < oldPrice) {
				iv_Close.setImageDrawable(downDrawable);
				tv_Close.setTextColor(Color.parseColor("#5dcf5d"));
				new Handler().postDelayed(new Runnable() {
					public void run() {
						iv_Close.setImageDrawable(null);
						tv_Close.setTextColor(getResources().getColor(R.color.word_day));
					}
				}, 1000);
			} else {
				if (iv_Close != null) {
					iv_Close.setImageDrawable(null);
				}
				tv_Close.setTextColor(getResources().getColor(R.color.word_day));
			}
			} else {
				
				Resources res = getResources();
				if (oldPrice == -1) {
					tv_Close.setBackgroundDrawable(null);
					tv_Close.setTextColor(getResources().getColor(R.color.white));
				}
									
				// Concise mode sets a red or green background that stays until the next draw; it
				// has no timed reset.
				if(GlobalData.get().setModeStyle.equals("3") || GlobalData.get().setModeStyle.equals("")){
					
					if (newPrice > oldPrice) {  
						
						tv_Close.setCompoundDrawables(null, null, null, null);
						tv_Close.setTextColor(getResources().getColor(R.color.white));
						tv_Close.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_red));  
					} else if (newPrice < oldPrice) {
						tv_Close.setCompoundDrawables(null, null, null, null);
						tv_Close.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));  
						tv_Close.setTextColor(getResources().getColor(R.color.white));
					} else {
						tv_Close.setBackgroundDrawable(null);  
						tv_Close.setCompoundDrawables(null, null, null, null);
						tv_Close.setTextColor(getResources().getColor(R.color.word_day));
					}
					
				} else {
				if (newPrice > oldPrice) {  
					
					Drawable img_off = res.getDrawable(R.drawable.foreexchge_new_rise_up_day);
					// setCompoundDrawables draws a drawable at its bounds, so bounds are set to
					// its minimum size first or the arrow would have no size.
					img_off.setBounds(0, 0, img_off.getMinimumWidth(),  
					        img_off.getMinimumHeight());  
					tv_Close.setCompoundDrawables(img_off, null, null, null);

					tv_Close.setTextColor(getResources().getColor(R.color.white));
					tv_Close.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_red));  
					// Full-list mode reverts the arrow, background and text color after 1000 ms.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							
							tv_Close.setBackgroundDrawable(null);
							tv_Close.setCompoundDrawables(null, null, null, null);
							tv_Close.setTextColor(getResources().getColor(R.color.word_day));
							
						}
					}, 1000);
				} else if (newPrice < oldPrice) {
					
					Drawable img_off = res.getDrawable(R.drawable.foreexchge_new_drop_down_day);
					img_off.setBounds(0, 0, img_off.getMinimumWidth(),  
					        img_off.getMinimumHeight());  
					tv_Close.setCompoundDrawables(img_off, null, null, null);
					tv_Close.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));
					tv_Close.setTextColor(getResources().getColor(R.color.white));
					
					
					new Handler().postDelayed(new Runnable() {
						public void run() {
							tv_Close.setBackgroundDrawable(null);
							tv_Close.setCompoundDrawables(null, null, null, null);
							tv_Close.setTextColor(getResources().getColor(R.color.word_day));
						}
					}, 1000);
				} else {
					tv_Close.setBackgroundDrawable(null);  
					tv_Close.setCompoundDrawables(null, null, null, null);
					tv_Close.setTextColor(getResources().getColor(R.color.word_day));
				}
				}
			
			}
		}
		
		/**
		 * Variant for a single TextView: the adapter's up or down drawable becomes the background,
		 * and the text stays white in every case.
		 */
		public void getUpsDownsDrawable(final Double newPrice,Double oldPrice, TextView tv_Close) {
			if (oldPrice == -1) {
				tv_Close.setBackgroundDrawable(null);
				tv_Close.setTextColor(getResources().getColor(R.color.white));
			}
			if (newPrice > oldPrice) {				
				tv_Close.setBackgroundDrawable(upDrawable);				
				tv_Close.setTextColor(getResources().getColor(R.color.white));
			} else if (newPrice < oldPrice) {			
				tv_Close.setBackgroundDrawable(downDrawable);								
				tv_Close.setTextColor(getResources().getColor(R.color.white));
			} else {
				tv_Close.setBackgroundDrawable(null);
				tv_Close.setTextColor(getResources().getColor(R.color.white));
			}
		}
		
		/**
		 * Concise-mode row flash: light red on a rise, light green on a fall, back to white after
		 * 500 ms; an unchanged price sets white at once.
		 */
		public void getUpsDownsDrawable(final Double newPrice, Double oldPrice,final RelativeLayout rl_item) {
			if (newPrice > oldPrice) {			
				rl_item.setBackgroundColor(Color.rgb(255, 218, 218));
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
				}}, 500);
			} else if (newPrice < oldPrice) {			
				rl_item.setBackgroundColor(Color.rgb(210, 255, 203));
				new Handler().postDelayed(new Runnable() {
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
					}}, 500);
			} else {
				rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		}
		

		/**
		 * Binds one quote to a row. A null or empty contract code leaves the row as it was. Prices
		 * are formatted with the code's divisor and pattern, defaulting to 10000 and "0.00".
		 */
		public void fillForeExchgeData(ViewHolder viewHolder,
				RealData modelItme, final int position) {
			String code = modelItme.getContractCode();
			String sTitle = null;
			int devideNumber = 10000;
			String format = "0.00";
			if(code==null || code.equals("")){
				return;
			}
			
			// The format model is looked up in the shared map first; when missing it is built from
			// the full code list and stored, so each code is built at most once while it stays in
			// the map.
			MarketDataFormatModel formatModel = MarketDataManager.get().getFormatMap().get(code);
			if (formatModel != null) {
				devideNumber = formatModel.getDevideNumber();
				format = formatModel.getFormat();
				sTitle = formatModel.getChs();
				
			} else {
				formatModel = MarketDataUtil.get().formatMarketModel(code, MarketDataManager.get().getmAllCodeListModel());
				if (formatModel != null) {
					devideNumber = formatModel.getDevideNumber();
					format = formatModel.getFormat();
					sTitle = formatModel.getChs();
					MarketDataManager.get().getFormatMap().put(code, formatModel);
				}
			}
			
			// Without a format model the name comes from the quote's own name bytes, decoded as
			// GBK.
			if(sTitle == null){
				try {
					sTitle = new String(modelItme.getChsNameBytes().toString("gbk"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			
			double close = Double.valueOf(DataUtil.formatLong(modelItme.getLatestPrice(), format, devideNumber));
			double pClose = Double.valueOf(DataUtil.formatLong(modelItme.getPclosingPrice(), format, devideNumber));
			
			// The change is kept unsigned and its sign is added as text. For example close 1.25
			// and previous close 1.30 give -0.05, so the row shows "-" plus df.format(0.05), which
			// is "-0.05", in green.
			double offClose = Math.abs(close - pClose);
			DecimalFormat df = new DecimalFormat(format);
			
			// The tag holds the price last drawn in this row view. It is read before being
			// overwritten, so closeTag is the old price; on the first bind it equals the new one
			// and no flash happens. The tag belongs to the view, so after recycling it holds
			// whatever price that view drew last.
			Double closeTag = (Double) viewHolder.tvClose.getTag();
			if (closeTag == null) {
				closeTag = close;
				viewHolder.tvClose.setTag(closeTag);
			} else {
				viewHolder.tvClose.setTag(close);
			}
			
			if(GlobalData.get().setModeStyle.equals("3") || GlobalData.get().setModeStyle.equals("")){
				viewHolder.tvChtname.setText(sTitle);
				viewHolder.tvClose.setText(DataUtil.formatLong(modelItme.getLatestPrice(), format, devideNumber));
				// A zero change counts as a rise and is shown with "+" and red.
				if(close - pClose < 0){
					
					viewHolder.tvClose.setTextColor(Color.rgb(68, 205, 54));
					
					// The shared flag in ForeExchgeTabFragment picks percent or absolute change;
					// any other value leaves the text as the view last had it.
					if(ForeExchgeTabFragment.percentageOrValue.equals("percentage")){
						
						viewHolder.tvPClose.setText("-" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					} else if(ForeExchgeTabFragment.percentageOrValue.equals("value")){
										
						viewHolder.tvPClose.setText("-" + df.format(offClose));
					}
					viewHolder.tvPClose.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));  
					viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
					
				} else {
					
					viewHolder.tvClose.setTextColor(Color.rgb(237, 82, 83));
					if(ForeExchgeTabFragment.percentageOrValue.equals("percentage")){
						
						viewHolder.tvPClose.setText("+" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					} else if(ForeExchgeTabFragment.percentageOrValue.equals("value")){
						
						viewHolder.tvPClose.setText("+" + df.format(offClose));
					}
					viewHolder.tvPClose.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_red));  
					viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
					
				}
				
				// Tapping the change flips the shared flag and redraws every row, so all rows
				// switch display together.
				viewHolder.tvPClose.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						if(ForeExchgeTabFragment.percentageOrValue.equals("percentage")){
							ForeExchgeTabFragment.percentageOrValue = "value";
						} else if(ForeExchgeTabFragment.percentageOrValue.equals("value")){
							
							ForeExchgeTabFragment.percentageOrValue = "percentage";
						}
						
						ForeExchgeTabFragment.setPercentageOrValue(ForeExchgeTabFragment.percentageOrValue);
						
						notifyDataSetChanged();
					}
				});
				
				getUpsDownsDrawable(close, closeTag, viewHolder.rlItem);
				
			} else {
				
				viewHolder.tvChtname.setText(sTitle);
				// Mode "1" shrinks names longer than five characters to 8 so they fit, and uses 12
				// otherwise.
				if(GlobalData.get().setModeStyle.equals("1")){
					if(sTitle.length() > 5)
					viewHolder.tvChtname.setTextSize(8);
					else
						viewHolder.tvChtname.setTextSize(12);
				}
				viewHolder.tvClose.setText(DataUtil.formatLong(modelItme.getLatestPrice(), format, devideNumber));
				// Mode "1" shows the absolute change in tvPClose and the percent change in
				// tvPCloseTime; the grid mode instead shows the labelled open and previous close.
				if(GlobalData.get().setModeStyle.equals("1")){
					viewHolder.tvOpen.setText(DataUtil.formatLong(modelItme.getOpeningPrice(), format, devideNumber));
					
					if(close - pClose < 0){
						
						viewHolder.tvPClose.setText("-" + df.format(offClose));
						viewHolder.tvPCloseTime.setText("-" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
						viewHolder.tvPClose.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));  
						viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
						viewHolder.tvPCloseTime.setTextColor(Color.parseColor("#1A9C00"));
					} else {
						
						viewHolder.tvPClose.setText("+" + df.format(offClose));
						viewHolder.tvPCloseTime.setText("+" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
						viewHolder.tvPClose.setBackgroundDrawable(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_red));  
						viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
						viewHolder.tvPCloseTime.setTextColor(Color.parseColor("#ed5253"));
						
						
					}

					getUpsDownsDrawable(close, closeTag, null, viewHolder.tvClose);
				} else {
					viewHolder.tvOpen.setText("开" + ":" + DataUtil.formatLong(modelItme.getOpeningPrice(), format, devideNumber));
					viewHolder.tvPClose.setText("收" + ":" + DataUtil.formatLong(modelItme.getPclosingPrice(), format, devideNumber));
					getUpsDownsDrawable(close, closeTag, viewHolder.ivclose, viewHolder.tvClose);
				}
				viewHolder.tvCloseTime.setText(DataUtil.getTimeOfDate(modelItme.getLatestTime()));
				
				// High and low go through scaleText so longer numbers get smaller text.
				scaleText(viewHolder.tvHigh,DataUtil.formatLong(modelItme.getHighestPrice(), format, devideNumber));
				viewHolder.tvHighTime.setText(DataUtil.getTimeOfDate(modelItme.getHighestTime()));
				scaleText(viewHolder.tvLow,DataUtil.formatLong(modelItme.getLowestPrice(), format, devideNumber));
				viewHolder.tvLowTime.setText(DataUtil.getTimeOfDate(modelItme.getLowestTime()));
				
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			ViewHolder viewHolder;
			View view = null;
			// A recycled view keeps its holder in the tag, so findViewById is only done when a
			// view is inflated.
			if (convertView != null) {
				view = convertView;
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				viewHolder = new ViewHolder();
				
				// Concise mode uses its own layout and holder fields; the full-list and grid
				// layouts share the field lookups below, and fields missing from a layout stay
				// null.
				if(GlobalData.get().setModeStyle.equals("3") || GlobalData.get().setModeStyle.equals("")){
					view = mInflater.inflate(R.layout.wg_market_concision_item, null);
					viewHolder.tvChtname = (TextView) view.findViewById(R.id.tv_chtname);
					viewHolder.tvClose = (TextView) view.findViewById(R.id.tv_close);
					viewHolder.tvPClose = (TextView) view.findViewById(R.id.tv_pclose);
					viewHolder.divider = view.findViewById(R.id.iv_foreexch_concision_divider);
					viewHolder.rlItem = (RelativeLayout) view.findViewById(R.id.rl_foreexchge_concision_item);
					// The divider is hidden on the last row; it is set again below for recycled
					// views.
					if(position == list.size() - 1){
						viewHolder.divider.setVisibility(View.GONE);
					}else{
						viewHolder.divider.setVisibility(View.VISIBLE);
					}
					
				} else {
				
				if(GlobalData.get().setModeStyle.equals("1")){
				view = mInflater.inflate(R.layout.wg_market_item,null);
				viewHolder.divider = view.findViewById(R.id.iv_foreexch_market_divider);
				if(position == list.size() - 1){
					viewHolder.divider.setVisibility(View.GONE);
				}else{
					viewHolder.divider.setVisibility(View.VISIBLE);
				}
				} else if(GlobalData.get().setModeStyle.equals("2")){
					view = mInflater.inflate(R.layout.wg_grid_foreexchge_list_item, null);
					viewHolder.ivclose = (ImageView) view.findViewById(R.id.iv_close);
				}
				viewHolder.tvPCloseTime = (TextView) view.findViewById(R.id.tv_pclose_time);
				viewHolder.tvChtname = (TextView) view.findViewById(R.id.tv_chtname);
				viewHolder.tvOpen = (TextView) view.findViewById(R.id.tv_open);
				viewHolder.tvClose = (TextView) view.findViewById(R.id.tv_close);
				viewHolder.tvCloseTime = (TextView) view.findViewById(R.id.tv_close_time);
				viewHolder.tvHigh = (TextView) view.findViewById(R.id.tv_high);
				viewHolder.tvHighTime = (TextView) view.findViewById(R.id.tv_high_time);
				viewHolder.tvLow = (TextView) view.findViewById(R.id.tv_low);
				viewHolder.tvLowTime = (TextView) view.findViewById(R.id.tv_low_time);
				viewHolder.tvPClose = (TextView) view.findViewById(R.id.tv_pclose);
				
				}
				view.setTag(viewHolder);
			}
			RealData model = list.get(position);
			// Set on every bind because recycled views carry the visibility from the position they
			// last showed.
			if (viewHolder.divider != null) {
				viewHolder.divider.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
			}

			if (model != null) {
				fillForeExchgeData(viewHolder, model, position);
			}
			
			// The grid mode keeps its layout's own background; the list modes reset each row to
			// white.
			if (GlobalData.get().setModeStyle.equals("1") || GlobalData.get().setModeStyle.equals("3") || GlobalData.get().setModeStyle.equals("")) {
			fillItemBackground(view, position);
			}
			return view;
		}

		private void fillItemBackground(View view, int position) {
			view.setBackgroundColor(mOwnActivity.getResources().getColor(
					R.color.white));
		}

		class ViewHolder {
			private TextView tvChtname;
			private TextView tvCloseTime;
			private TextView tvPCloseTime;
			private TextView tvOpen;
			private TextView tvClose;
			private TextView tvHigh;
			private TextView tvHighTime;
			private TextView tvLow;
			private TextView tvLowTime;
			private TextView tvPClose;
			private View divider;
			private ImageView ivclose;
			private RelativeLayout rlItem;
		}
	}

	/**
	 * Sets the text and sizes it by length: 1 character is 18, dropping by one per character down
	 * to 12 at 7, then 10 at 8. For example "1.2345" has 6 characters and gets 13. Other lengths
	 * keep the current size; a null text or view does nothing.
	 */
	private void scaleText(TextView tv, String tex) {
		if(tex != null){
			if(tv != null){
				switch (tex.length()) {
				case 1:
					tv.setTextSize(18);
					break;
				case 2:
					tv.setTextSize(17);
					break;
				case 3:
					tv.setTextSize(16);
					break;
				case 4:
					tv.setTextSize(15);
					break;
				case 5:
					tv.setTextSize(14);
					break;
				case 6:
					tv.setTextSize(13);
					break;
				case 7:
					tv.setTextSize(12);
					break;
				case 8:
					tv.setTextSize(10);
					break;
				}
			tv.setText(tex);
			}
		}
	}

	protected void toForeExchgeDetailView(RealData fem) {
		// The list's live feed stops while the detail page is open.
		mSocketRequest.closeSocket();
		FragmentTransaction transaction = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		ForeExchgeDetailFragment frag = new ForeExchgeDetailFragment();
		if(fem != null){
			frag.setModel(fem);
		}
		// The detail page is added over the container and the root fragment hidden, and the back
		// stack entry lets back return to the list. commitAllowingStateLoss lets the transaction
		// go through even after the activity has saved its state.
		transaction.add(R.id.realtabcontent, frag);
		transaction.hide(mRootFrag);
		transaction.show(frag);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void refresh() {
	
		// Pull-to-refresh and similar triggers simply resubscribe the plate codes.
		autoRefresh();
		
	}
	
}
