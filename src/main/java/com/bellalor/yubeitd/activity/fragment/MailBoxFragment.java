/*
 * Shows the signed-in user's questions and any analyst answers as a paged list with
 * pull-to-refresh and load-more. initView requests page 0 with ten items as task 1043. onUpdateUI
 * then parses the return code, the question list and the paging info from the same JSON reply and
 * hands the list to loadList. loadList creates the adapter on first data and afterwards replaces
 * or appends rows depending on isDownRefresh, which onRefresh clears and onLoadMore sets before
 * their requests. myQuestionHistoryList and the adapter's list are the same object, so the
 * adapter's in-place changes are what onLoadMore counts.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.LiveDialogActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.MyQuestionHistoryBean;
import com.bellalor.yubeitd.bean.PageInfoBean;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.MyQuestionHistoryParser;
import com.bellalor.yubeitd.common.parse.PageInfoParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.util.Utils;

import java.util.List;

/**
 * 邮箱界面
 */
public class MailBoxFragment extends BaseFragment implements
        DropRefreshListView.RefrshListViewListener, View.OnTouchListener
{
    /**
     * Shown only when a successful reply carries an empty question list; at that point the list
     * view is hidden.
     */
    private TextView tv_empty_mail;
    private DropRefreshListView dlv_express;// FullMailView
    
    /**
     * The same List instance the adapter holds once loadList creates it, so addList and replaceAll
     * change it too. It is null after each initView until a non-empty page arrives.
     */
    private List<MyQuestionHistoryBean> myQuestionHistoryList;
    
    private MyQuestionAdapter mAdapter;
    
    /**
     * false means the next result replaces the rows (first load and pull-to-refresh); true means
     * it is appended (load-more).
     */
    private boolean isDownRefresh = false;
    
    /**
     * Paging info from the latest successful reply; onLoadMore asks for its page index plus one.
     */
    private PageInfoBean pageInfoBean;
    
    @Override
    protected int getViewId()
    {
        return R.layout.mail_box;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        addScreen();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public String getFragmentName()
    {
        return mOwnActivity.getResources().getString(R.string.frag_mailBox);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Hides the tab bar while this page is shown; onDestroyView shows it again.
        mOwnActivity.setTabHostVisible(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    protected void initView(int id, View view)
    {
        super.initView(id, view);
        
        // Clearing the list makes loadList build a new adapter and set it on the new list view.
        // Without this, a recreated view would leave loadList updating the adapter of the previous
        // list view.
        if (myQuestionHistoryList != null)
        {
            myQuestionHistoryList = null;
        }
        
        view.setOnTouchListener(this);
        View top = view.findViewById(R.id.mail_top);
        top.setVisibility(View.VISIBLE);
        left = top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);
        // The header's back area leaves the page through the activity's goBack.
        left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOwnActivity.goBack();
            }
        });
        tv_empty_mail = (TextView)view.findViewById(R.id.tv_empty_mail);
        tv_empty_mail.setVisibility(View.INVISIBLE);
        dlv_express = (DropRefreshListView)view.findViewById(R.id.lv_full_mail);
        // Shows the footer, enables pull-to-load and registers this fragment for the onRefresh and
        // onLoadMore callbacks; the first page is then requested straight away.
        dlv_express.setFooterViewVisibale(View.VISIBLE);
        dlv_express.setPullLoadEnable(true);
        dlv_express.setRefreshListViewListener(this);
        requestQueryQuestionHistory();
    }
    
    @Override
    public void onUpdateUI(int taskId, Object data)
    {
        if (data != null)
        {
            // Only task 1043 is handled, and the same JSON string is parsed three times: for the
            // return code, the question list and the paging info.
            if (taskId == 1043)
            {
                BaseJsonParser jsonParser = new ReturnValueParse();
                ReturnValueBean valueBean = (ReturnValueBean)jsonParser
                        .parseJson(((String)data));
                
                // A code other than 1 shows the server's message and ends the list view's loading
                // state without touching the rows.
                if (valueBean.getRetcode() == 1)
                {
                    BaseJsonParser jsonParser1 = new MyQuestionHistoryParser();
                    List<MyQuestionHistoryBean> questionHistoryList = (List<MyQuestionHistoryBean>)jsonParser1
                            .parseJson(((String)data));
                    
                    BaseJsonParser jsonParser2 = new PageInfoParser();
                    pageInfoBean = (PageInfoBean)jsonParser2
                            .parseJson(((String)data));
                    
                    // An empty list on any load, a load-more included, hides the whole list view
                    // and shows the empty-mail text in its place.
                    if (!questionHistoryList.isEmpty())
                    {
                        // Rows are loaded before onLoad ends the list view's refresh or load-more
                        // state.
                        loadList(questionHistoryList);
                        dlv_express.onLoad(0);
                    }
                    else
                    {
                        dlv_express.setVisibility(View.GONE);
                        tv_empty_mail.setVisibility(View.VISIBLE);
                    }
                    
                }
                else
                {
                    tips(valueBean.getRetmsg().toString());
                    dlv_express.onLoad(0);
                }
            }
            
        }
    }
    
    /**
     * Existing rows are updated only when both the list and the adapter exist: a refresh replaces
     * them in place, a load-more appends, and notifyDataSetChanged redraws. For example, after a
     * first page of 10, a load-more returning 10 grows the shared list to 20. Otherwise the
     * received list itself becomes myQuestionHistoryList and is wrapped in a new adapter set on
     * the list view.
     */
    private void loadList(List<MyQuestionHistoryBean> questionHistoryList)
    {
        if ((myQuestionHistoryList != null) && mAdapter != null)
        {
            if (!isDownRefresh)
            {
                mAdapter.replaceAll(questionHistoryList);
                
            }
            else
            {
                mAdapter.addList(questionHistoryList);
            }
            mAdapter.notifyDataSetChanged();
        }
        else
        {
            myQuestionHistoryList = questionHistoryList;
            mAdapter = new MyQuestionAdapter(mOwnActivity, myQuestionHistoryList);
            dlv_express.setAdapter(mAdapter);
        }
    }
    
    /**
     * Always asks for page 0 with a page size of 10; used for both the first load and
     * pull-to-refresh.
     */
    private void requestQueryQuestionHistory()
    {
        RequestParams params = getCommonParams();
        
        if (GlobalData.get().mUserInfoBean != null)
        {
            params.add("userid",
                    String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
            params.add("access_token",
                    GlobalData.get().mUserInfoBean.getAccess_token());
            
        }
        else
        {
            // Without a logged-in user, a fixed user id and an empty token are sent.
            params.add("userid", "11");
            params.add("access_token", "");
        }
        params.add("page_index", "0");
        params.add("page_size", "10");
        httpRequest("https://api.tradeapp.example/tradeapp_api_v20/characterLive/my_question",
                1043,
                params);
    }
    
    @Override
    public void onRefresh()
    {
        isDownRefresh = false;
        requestQueryQuestionHistory();
    }
    
    @Override
    public void onLoadMore()
    {
        // Fewer than 10 rows means the first page was short, so no request is made and the list
        // view is told to end loading with code 3. The count covers every row loaded so far, for
        // example 20 after two full pages.
        if (myQuestionHistoryList == null || myQuestionHistoryList.size() < 10)
        {
            tips("无更多数据");
            dlv_express.onLoad(3);
        }
        else
        {
            RequestParams params = getCommonParams();
            
            if (GlobalData.get().mUserInfoBean != null)
            {
                params.add("userid",
                        String.valueOf(GlobalData.get().mUserInfoBean
                                .getUserid()));
                params.add("access_token",
                        GlobalData.get().mUserInfoBean.getAccess_token());
                
            }
            else
            {
                params.add("userid", "11");
                params.add("access_token", "");
            }
            // Set before sending, so loadList appends the reply instead of replacing the rows.
            isDownRefresh = true;
            // pageInfoBean is set by every successful reply, and a non-null list means one has
            // arrived; for example, a last page_index of 1 gives a request for page 2.
            params.add("page_index", (pageInfoBean.getPage_index() + 1) + "");
            params.add("page_size", "10");
            
            httpRequest("https://api.tradeapp.example/tradeapp_api_v20/characterLive/my_question",
                    1043,
                    params);
        }
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Returns the tab bar to the activity when the view is torn down.
        mOwnActivity.setTabHostVisible(true);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Consumes touches that reach the root view, so they are not passed on behind the page.
        return true;
    }
    
    /**
     * Binds each question to a row showing its text, its time and the asker's photo. When an
     * answer exists, the row also shows an answer block with the analyst's name, time, text and
     * photo.
     */
    public class MyQuestionAdapter extends BaseAdapter
    {
        private List<MyQuestionHistoryBean> list;// 数据源
        
        private LayoutInflater inflater;
        
        private Context context;
        
        public MyQuestionAdapter(Context context,
                List<MyQuestionHistoryBean> list)
        {
            this.context = context;
            // Keeps the caller's list rather than a copy, which is what lets the fragment's
            // myQuestionHistoryList see the changes made here.
            this.list = list;
            inflater = LayoutInflater.from(context);
        }
        
        public void setNewsModelList(List<MyQuestionHistoryBean> list)
        {
            this.list = list;
        }
        
        public List<MyQuestionHistoryBean> getList()
        {
            return list;
        }
        
        public void addList(List<MyQuestionHistoryBean> news)
        {
            // Null or empty input leaves the list unchanged.
            if (news != null && !news.isEmpty())
            {
                list.addAll(news);
            }
        }
        
        public void replaceAll(List<MyQuestionHistoryBean> news)
        {
            // Clears and refills the existing list in place. When the current list is null or
            // empty, nothing is replaced, so the new rows are not added.
            if (list != null && !list.isEmpty())
            {
                list.clear();
                list.addAll(news);
            }
        }
        
        @Override
        public int getCount()
        {
            // A null list gives no rows.
            return list == null ? 0 : list.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return list == null ? null : list.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(final int position, View converView,
                ViewGroup parent)
        {
            final ViewHolder holder;
            
            // New rows are inflated once and their views cached in a ViewHolder stored as the tag;
            // recycled rows reuse the cached views instead of looking them up again.
            if (converView == null)
            {
                holder = new ViewHolder();
                converView = inflater.inflate(R.layout.mail_question_item, null);
                
                holder.tv_mail_user_question_time = (TextView)converView
                        .findViewById(R.id.tv_mail_user_question_time);
                holder.tv_mail_question_content = (TextView)converView
                        .findViewById(R.id.tv_mail_question_content);
                holder.iv_word_user_head = (ImageView)converView
                        .findViewById(R.id.iv_word_user_head);
                holder.rl_live_express_item = (LinearLayout)converView
                        .findViewById(R.id.rl_live_express_item);
                holder.tv_mail_analyst_Name = (TextView)converView
                        .findViewById(R.id.tv_mail_analyst_Name);
                holder.tv_mail_analyst_answer_time = (TextView)converView
                        .findViewById(R.id.tv_mail_analyst_answer_time);
                holder.tv_word_mail_content = (TextView)converView
                        .findViewById(R.id.tv_word_mail_content);
                holder.iv_mail_analyst_head = (ImageView)converView
                        .findViewById(R.id.iv_mail_analyst_head);
                
                converView.setTag(holder);
                
                // Looked up after setTag, but stored in the same holder object, so recycled rows
                // still have it.
                holder.bt_mail_item_question = (Button)converView.findViewById(R.id.bt_mail_item_question);
            }
            else
            {
                holder = (ViewHolder)converView.getTag();
            }
            
            holder.tv_mail_question_content.setText(list.get(position)
                    .getQuestion_content());
            holder.tv_mail_user_question_time.setText(list.get(position)
                    .getQuestion_time());
            // With no photo URL the default head image is shown; otherwise Utils.downLoadImg is
            // given the URL along with that default image.
            if (TextUtils.isEmpty(list.get(position).getPhoto_url()))
            {
                holder.iv_word_user_head
                        .setImageResource(R.drawable.person_head);
            }
            else
            {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
                        holder.iv_word_user_head,
                        list.get(position).getPhoto_url(),
                        R.drawable.person_head);
            }
            
            // The answer block is shown only when the related answer has non-empty content;
            // otherwise it is hidden.
            if (!(TextUtils.isEmpty(list.get(position).getRelated_answer()
                    .getAnswer_content())))
            {
                holder.rl_live_express_item.setVisibility(View.VISIBLE);
                holder.tv_mail_analyst_Name.setText(list.get(position)
                        .getRelated_answer().getAnswer_teacher_name());
                holder.tv_mail_analyst_answer_time.setText(list.get(position)
                        .getRelated_answer().getAnswer_time());
                holder.tv_word_mail_content.setText(list.get(position)
                        .getRelated_answer().getAnswer_content());
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
                        holder.iv_mail_analyst_head,
                        list.get(position).getRelated_answer()
                                .getAnswer_teacher_ImgUrl(),
                        R.drawable.person_head);
                
                // Set again on every bind, so a recycled row opens the dialog for its current
                // position. It passes the analyst's details plus the user's id and token, falling
                // back to 0 and an empty token when no user is logged in.
                holder.bt_mail_item_question.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 
						Intent intent=new Intent(mOwnActivity,LiveDialogActivity.class);
						intent.putExtra("teachName", list.get(position).getRelated_answer().getAnswer_teacher_name());
						intent.putExtra("teachIntroduce", list.get(position).getRelated_answer().getAnswer_teacher_Introduce());
						intent.putExtra("teachUrl", list.get(position).getRelated_answer().getAnswer_teacher_ImgUrl());
						intent.putExtra("teachId", list.get(position).getRelated_answer().getAnswer_teacher_id());
						intent.putExtra("userId", GlobalData.get().mUserInfoBean != null?GlobalData.get().mUserInfoBean.getUserid():0);
						intent.putExtra("access_token", GlobalData.get().mUserInfoBean != null?GlobalData.get().mUserInfoBean.getAccess_token():"");
						startActivity(intent);
					}
				});
            }
            else
            {
                holder.rl_live_express_item.setVisibility(View.GONE);
            }
            
            return converView;
        }
        
        class ViewHolder
        {
            private TextView tv_mail_user_question_time;
            private TextView tv_mail_question_content;
            private ImageView iv_word_user_head;
            private LinearLayout rl_live_express_item;
            private TextView tv_mail_analyst_Name;
            private TextView tv_mail_analyst_answer_time;
            private TextView tv_word_mail_content;
            private ImageView iv_mail_analyst_head;
            private Button bt_mail_item_question;
            
        }
    }
    
}
