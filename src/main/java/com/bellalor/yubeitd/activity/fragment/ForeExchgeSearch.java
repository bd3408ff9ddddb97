/*
 * Lets the user filter the full contract list by typed text, open a contract's detail page and
 * mark contracts as favourites. Each keystroke rebuilds the adapter's rows from
 * MarketDataManager's all-code list, matching on the pinyin of the name, the name itself or the
 * code ignoring case. Tapping a row adds a detail fragment over this one through a back-stacked
 * transaction. A row's icon reads and writes the favourite flag through the application's SQL
 * helper and keeps GlobalData's freeCodeCount in step, refusing to add once 30 are counted. The
 * tab host stays hidden while this page is shown and becomes visible again when its view is
 * destroyed.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.event.MarketEvent;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.HanziTOPinyin;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索合约信息
 *
 */
public class ForeExchgeSearch extends BaseFragment implements View.OnTouchListener {

    private EditText et_search;
    private ListView lv_search;
    private ForeExchgeSearchAdapter mAdapter;
    /**
     * Reassigned on every non-empty keystroke, so only its first instance is the adapter's backing
     * list; later instances are staging lists whose contents are copied into the adapter's list.
     */
    private List<ForeExchgeModel> sList;
    private ImageView iv_search_clear_edit;
    /**
     * Set on the first favourite icon tap and never reset in this class, so once set, every later
     * onDestroyView of this instance posts the change event.
     */
    private boolean isFreeChanged = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addScreen();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The tab host is hidden here, hidden again in onHiddenChanged when the page reappears,
        // and restored only in onDestroyView.
        mOwnActivity.setTabHostVisible(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int titleId,View convertView){
        super.initView(titleId,convertView);

        // onTouch always returns true, so touches reaching the root view are consumed here instead
        // of being passed on.
        convertView.setOnTouchListener(this);
        left = convertView.findViewById(R.id.foreexch_search_top).findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);

        et_search = (EditText) convertView.findViewById(R.id.et_search);
        lv_search = (ListView) convertView.findViewById(R.id.lv_search);
        sList = new ArrayList<ForeExchgeModel>();
        // The adapter keeps this exact list instance; the watcher below edits it in place rather
        // than handing over a new list.
        mAdapter = new ForeExchgeSearchAdapter(mOwnActivity, sList);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String code = s.toString();
                // Empty text clears the results and hides the clear icon; clearing the box
                // programmatically, as the row click does, takes this branch too.
                if (TextUtils.isEmpty(code)) {
                    iv_search_clear_edit.setVisibility(View.INVISIBLE);
                    mAdapter.getList().clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (iv_search_clear_edit.getVisibility() !=View.VISIBLE) {
                        iv_search_clear_edit.setVisibility(View.VISIBLE);
                    }
                    sList = new ArrayList<ForeExchgeModel>();
                    // allCodeList是所有的合约代码
                    List<ForeExchgeModel> list = MarketDataManager.get()
                            .getmAllCodeListModel();

                    // 	首先判断list里面是否包含重复的code
                    int len  = list.size();
                    // Removes later entries whose code repeats an earlier one, stepping j back
                    // after each removal so the shifted element is checked. Example: codes [A, B,
                    // A, A] give i=0: j=2 matches, removed, len 3, j back to 1, then j=2 (the last
                    // A) matches, removed, len 2, leaving [A, B].
                    for ( int i =0; i< len-1;i++){
                    	ForeExchgeModel temp = list.get(i);
                    	for ( int j = i+1; j < len;j++){
                    		ForeExchgeModel temp1 = list.get(j);
                    		if ( temp.getCode().equals(temp1.getCode())){
                    			list.remove(j);
                    			len--;
                    			j--;
                    		}
                    	}
                    }
                    // A model matches when its pinyin name or name contains the typed text as
                    // typed, or its code contains it ignoring case. Example: typing "ag" matches
                    // code "AG1906" through the upper-cased comparison.
                    for (ForeExchgeModel model : list) {
                        if (model != null && !TextUtils.isEmpty(model.getCode()) &&
                                (HanziTOPinyin.toPinYin(model.getChtName()).contains(code) ||
                                        model.getChtName().contains(code) || model.getCode().toUpperCase().
                                        indexOf(code.toUpperCase()) != -1)) {
                            sList.add(model);
                        }
                    }

                    // Clear then addAll keeps the adapter's list reference unchanged while
                    // replacing all its rows.
                    mAdapter.getList().clear();
                    mAdapter.getList().addAll(sList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        lv_search.setAdapter(mAdapter);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ForeExchgeModel fExchgeModel = (ForeExchgeModel)
                        lv_search.getAdapter().getItem(position);
                // The detail page receives a quote record carrying only the contract code and
                // name, plus the name again under the "foreEx" argument.
                RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.Builder builder =
                        RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.newBuilder();
                builder.setContractCode(fExchgeModel.getCode());
                builder.setChsName(fExchgeModel.getChtName());

                ForeExchgeDetailFragment detail = new ForeExchgeDetailFragment();
                if (null != builder.build()) {
                    detail.setModel(builder.build());
                }
                Bundle bundle = new Bundle();
                bundle.putString("foreEx", fExchgeModel.getChtName());
                detail.setArguments(bundle);

                FragmentTransaction transation = mOwnActivity
                        .getSupportFragmentManager().beginTransaction();
                // Adding rather than replacing, and hiding this fragment, keeps the search page
                // and its state alive beneath the detail page; addToBackStack lets back navigation
                // pop the detail page and show this one again.
                transation.add(R.id.realtabcontent, detail);
                transation.hide(ForeExchgeSearch.this);
                transation.show(detail);
                transation.addToBackStack(null);
                // Unlike commit, this call does not throw if the activity has already saved its
                // state; the transaction may then be lost on restore.
                transation.commitAllowingStateLoss();
                // Clearing the text runs the watcher's empty branch, so the result list is emptied
                // before the user comes back from the detail page.
                et_search.setText("");
                hideInputMethod();
            }
        });

        iv_search_clear_edit = (ImageView) convertView.findViewById(R.id.iv_search_clear_edit);
        iv_search_clear_edit.setVisibility(View.INVISIBLE);
        // Clicks on the clear icon are routed to this fragment's onClick.
        iv_search_clear_edit.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.jyj_search_list;
    }

    @Override
    public String getFragmentName() {

        return "搜索";
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        super.onUpdateUI(taskId, data);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the page leaves the foreground.
        hideInputMethod();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search_clear_edit:
                // Clears only when Utils.notEmpty accepts the trimmed text.
                if (Utils.notEmpty(et_search.getText().toString().trim())) {
                    et_search.setText("");
                }
                break;

            case R.id.layout_left:
                mOwnActivity.goBack();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mOwnActivity.setTabHostVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOwnActivity.setTabHostVisible(true);

        // Other listeners learn through EventBus that favourites may have changed, so they do not
        // need to re-read them when nothing was toggled.
        if(isFreeChanged==true){
            EventBus.getDefault().post(new MarketEvent.ForeSearchPageSelectChangedEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    class ForeExchgeSearchAdapter extends BaseAdapter {

        private List<ForeExchgeModel> list;
        private Context context;

        public ForeExchgeSearchAdapter(Context context, List<ForeExchgeModel> list) {
            super();
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null backing list reports zero rows instead of failing.
            return null == list ? 0 : list.size();
        }

        @Override
        public ForeExchgeModel getItem(int position) {
            return null == list ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * @return the list
         */
        public List<ForeExchgeModel> getList() {
            return list;
        }

        public void fillForeExchgeData(ViewHolder viewHolder,
                                       ForeExchgeModel modelReal, final int position) {

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Unlike getItem, this indexes the list directly with no null check.
            final ForeExchgeModel model = list.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.jyj_search_item, null);
                viewHolder
                        .setTv_SearchItem((TextView) (convertView
                                .findViewById(R.id.tv_search_code)));
                viewHolder
                        .setTv_search_code_en((TextView) (convertView
                                .findViewById(R.id.tv_search_code_en)));
                viewHolder
                        .setIv_search_isfree((ImageView) (convertView
                                .findViewById(R.id.iv_search_isfree)));
                // The holder is stored in the tag so a recycled row skips the three findViewById
                // lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.getTv_SearchItem().setText(
                    model.getChtName());
            viewHolder.getTv_search_code_en().setText(
                    model.getCode());

            /**
             * 查询数据库，改变选中状态
             */
            ForeSqlModel sqlModel = JiaoYiJieApplication.fSqlHelper.selectOneData(model.getCode());
            // The icon shows a tick only when a stored row exists and its isFree value is "YES"; a
            // missing row or any other value shows the add icon.
            if (sqlModel != null && sqlModel.getIsFree().equals("YES")){
                viewHolder.getIv_search_isfree().setImageResource(R.drawable.rounded_tick_icon_day);
            }else{
                viewHolder.getIv_search_isfree().setImageResource(R.drawable.rounded_add_icon_day);
            }

            // A final copy is needed because the click listener captures it; rows are recycled, so
            // the listener is replaced on each bind.
            final ViewHolder holder = viewHolder;
            holder.getIv_search_isfree().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isFreeChanged==false){
                        isFreeChanged=true;
                    }
                    // The database is queried again at click time instead of reusing sqlModel, so
                    // the toggle follows the stored state even if it changed after this row was
                    // bound.
                    ForeSqlModel sqlM = JiaoYiJieApplication.fSqlHelper.selectOneData(model.getCode());
                    // Unfavouriting only flips isFree to "NO" on the row keyed by stackCode; the
                    // row itself stays in the table.
                    if (sqlM != null && sqlM.getIsFree().equals("YES")) {
                        //取消自选
                        ContentValues values = new ContentValues();
                        values.put("isFree", "NO");
                        JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{model.getCode()});
                        holder.getIv_search_isfree().setImageResource(R.drawable.rounded_add_icon_day);
                        Toast.makeText(getActivity(), "已取消自选", Toast.LENGTH_SHORT).show();
                        GlobalData.get().freeCodeCount -= 1;
                    } else {
                        // With 29 favourites the next add succeeds and the count becomes 30; any
                        // further add sees 30 > 29 and only shows the tip.
                        if (GlobalData.get().freeCodeCount > 29) {
                            tips("最多只能选取30个");
                        } else {
                            //添加数据库
                            if (sqlM != null) {
                                ContentValues values = new ContentValues();
                                values.put("isFree", "YES");
                                JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{model.getCode()});
                            } else {

                                ForeSqlModel sqlMode = new ForeSqlModel();
                                sqlMode.setChsName(model.getChtName());
                                sqlMode.setHighestTime("0");
                                sqlMode.setHighestPrice("0");
                                sqlMode.setInsertTime(DataUtil.getSystemTime());
                                sqlMode.setIsFree("YES");
                                sqlMode.setLastPrice("0");
                                sqlMode.setLastTime("0");
                                sqlMode.setLowestPrice("0");
                                sqlMode.setLowestTime("0");
                                sqlMode.setOpenPrice("0");
                                sqlMode.setOpenTime("0");
                                sqlMode.setPclosePrice("0");
                                sqlMode.setPcloseTime("0");
                                sqlMode.setStackCode(model.getCode());


                                JiaoYiJieApplication.fSqlHelper.insertData(sqlMode);
                            }
                            holder.getIv_search_isfree().setImageResource(R.drawable.rounded_tick_icon_day);
                            Toast.makeText(getActivity(), "已添加到自选行情", Toast.LENGTH_SHORT).show();
                            // The counter is changed here, in memory, alongside the database
                            // write, so other pages reading GlobalData see the new total without
                            // querying the table.
                            GlobalData.get().freeCodeCount += 1;
                        }
                    }
                }
            });

            return convertView;

        }

        /**
         * Holds one row's name text, code text and favourite icon so getView can rebind a recycled
         * row.
         */
        class ViewHolder {

            private TextView tv_SearchItem;
            private TextView tv_search_code_en;
            private ImageView iv_search_isfree;

            public TextView getTv_search_code_en() {
                return tv_search_code_en;
            }

            public void setTv_search_code_en(TextView tv_search_code_en) {
                this.tv_search_code_en = tv_search_code_en;
            }

            public ImageView getIv_search_isfree() {
                return iv_search_isfree;
            }

            public void setIv_search_isfree(ImageView iv_search_isfree) {
                this.iv_search_isfree = iv_search_isfree;
            }

            public TextView getTv_SearchItem() {
                return tv_SearchItem;
            }

            public void setTv_SearchItem(TextView tv_SearchItem) {
                this.tv_SearchItem = tv_SearchItem;
            }

        }

    }

    ;
}
