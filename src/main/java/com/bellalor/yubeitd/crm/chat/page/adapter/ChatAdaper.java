/*
 * Backs a chat ListView by turning each history entry into a row with an optional time header and
 * one message bubble. The bubble goes on the left when the sender id equals the other party's id
 * and on the right otherwise, and it shows text, an image or a "face" sticker. addList puts a
 * batch in front of the current rows and addOne appends one, then getView recycles rows through a
 * ViewHolder and hands them to fillData. A face sticker needs two network steps: a POST turns a
 * category id and key into a URL, then a GIF is downloaded as bytes for a GifView while any other
 * format goes through the shared image loader. Each holder carries a request token, so a late face
 * response for a row that has since been rebound is dropped.
 */
package com.bellalor.yubeitd.crm.chat.page.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageImageValue;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestMessageFaceBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestMessageFaceData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseHistoryContent;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseMessageFace;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatMessageFaceParser;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatMessageImageValueParser;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.crm.chat.widget.CopyTipDialog;
import com.bellalor.yubeitd.crm.chat.widget.TextViewRecognizeLink;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.user.page.PersonalInfoFragment;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChatAdaper extends BaseAdapter {

    /**
     * Hosting fragment. It supplies the context and handles link clicks and full-screen image
     * previews for every row.
     */
    private BaseFragment          parentPage;
    private LayoutInflater        mInflater;
    private Context               mContext;
    /**
     * Rows are expected in ascending timestamp order, because showTime compares each row with the
     * one just before it.
     */
    private List<ChatResponseHistoryContent> mList;
    private Gson                  mGson;
    /**
     * Id of the other party. Only messages whose sender id equals it render on the left; every
     * other message renders on the right.
     */
    private String                oUserId;
    private String                oAvatar;
    private String                mUserId;
    private String                mAvatar;
    /**
     * Chooses which side shows the fixed customer-service icon: 0 or 2 forces it on the left
     * avatar, 1 or 3 forces it on the right avatar.
     */
    private int                   mRole;

    /**
     * Reads the context from the fragment right away, so the fragment must already be attached.
     * Later casts of this context to MainActivity also require it to be that activity.
     */
    public ChatAdaper(BaseFragment parantPage, String oUserId, String mUserId, String oAvatar, String mAvatar, int mRole) {
        this.parentPage = parantPage;
        this.mContext = parantPage.getContext();
        this.oUserId = oUserId;
        this.oAvatar = oAvatar;
        this.mUserId = mUserId;
        this.mAvatar = mAvatar;
        this.mRole = mRole;
        mInflater = LayoutInflater.from(this.mContext);
        mList = new ArrayList<ChatResponseHistoryContent>();
        mGson = new Gson();
    }

    /**
     * On an empty list the batch is appended; otherwise it is inserted at index 0, so rows [C, D]
     * plus batch [A, B] become [A, B, C, D]. No notifyDataSetChanged is called here, so the caller
     * must refresh the list afterwards.
     */
    public void addList(List<ChatResponseHistoryContent> mList) {
        if (this.mList.isEmpty()) {
            this.mList.addAll(mList);
        } else {
            this.mList.addAll(0, mList);
        }
    }

    /**
     * Appends at the end, after the newest row. As with addList, the caller must notify the list
     * itself.
     */
    public void addOne(ChatResponseHistoryContent content) {
        mList.add(content);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ChatResponseHistoryContent getItem(int position) {
        return mList.get(position);
    }

    /**
     * The position doubles as the id, so ids of existing rows shift whenever addList inserts a
     * batch in front.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. Otherwise the holder saved in
        // the view's tag is reused, which skips the findViewById lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_message_item, null);
            holder = new ViewHolder();
            holder.mTimeLayout = (RelativeLayout) convertView.findViewById(R.id.chat_message_item_time_layout);
            holder.mTime = (TextView) convertView.findViewById(R.id.chat_message_item_time_text);
            //右侧布局
            holder.mRightLayout = (RelativeLayout) convertView.findViewById(R.id.chat_message_item_right_layout);
            holder.mRightHeadIcon = (CircleImageView) convertView.findViewById(R.id.chat_message_item_right_head_icon);
            holder.mRightMessageText = (TextViewRecognizeLink) convertView.findViewById(R.id.chat_message_item_right_content_text);
            holder.mRightMessageImage = (ImageView) convertView.findViewById(R.id.chat_message_item_right_content_image);
            holder.mRightMessageFace = (GifView) convertView.findViewById(R.id.chat_message_item_right_face);
            //左侧布局
            holder.mLeftLayout = (RelativeLayout) convertView.findViewById(R.id.chat_message_item_left_layout);
            holder.mLeftHeadIcon = (CircleImageView) convertView.findViewById(R.id.chat_message_item_left_head_icon);
            holder.mLeftMessageText = (TextViewRecognizeLink) convertView.findViewById(R.id.chat_message_item_left_content_text);
            holder.mLeftMessageImage = (ImageView) convertView.findViewById(R.id.chat_message_item_left_content_image);
            holder.mLeftMessageFace = (GifView) convertView.findViewById(R.id.chat_message_item_left_face);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // fillData sets the visibility of every content view again, because a recycled row still
        // carries the state of whatever message it showed last.
        fillData(getItem(position), holder, position);
        return convertView;
    }

    /**
     * Shows the header for the first row, or when this row is more than 60 000 ms after the
     * previous one. For example, a 45 000 ms gap hides the header and a 75 000 ms gap shows it.
     */
    private boolean showTime(int position) {
        if (position == 0 ||
            getItem(position).getContent().getTimestamp() - getItem(position - 1).getContent().getTimestamp() > 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    private void fillData(final ChatResponseHistoryContent content,
                          final ViewHolder holder, int position) {
        // Clearing the token first means any face response still in flight for this recycled row's
        // previous message fails the identity check and is ignored.
        holder.mFaceRequest = null;
        if (showTime(position)) {
            holder.mTimeLayout.setVisibility(View.VISIBLE);
            holder.mTime.setText(ChatUtil.get().formatTimestamp(content.getContent().getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.mTimeLayout.setVisibility(View.GONE);
        }
        // Left bubble for the other party. The right layout is hidden so a recycled row never
        // shows both sides.
        if (oUserId.equals(content.getSendUserData().getId())) {//对方
            holder.mRightLayout.setVisibility(View.GONE);
            holder.mLeftLayout.setVisibility(View.VISIBLE);
            // With role 0 or 2 the customer-service icon wins even when an avatar URL exists.
            // Otherwise an empty avatar gives person_head, and a non-empty one is downloaded at
            // 35dp square with person_head as placeholder.
            if (TextUtils.isEmpty(oAvatar)) {
                if (mRole == 0 || 2 == mRole) {
                    holder.mLeftHeadIcon.setImageResource(R.drawable.customer_service_head_icon);
                } else {
                    holder.mLeftHeadIcon.setImageResource(R.drawable.person_head);
                }
            } else if (mRole == 0 || 2 == mRole) {
                holder.mLeftHeadIcon.setImageResource(R.drawable.customer_service_head_icon);
            } else {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mLeftHeadIcon, oAvatar, R.drawable.person_head, mContext, Utils.dip2px(mContext, 35), Utils.dip2px(mContext, 35));
            }

            // Only the first item of the first section decides the message type and supplies its
            // value; any further sections or items are not rendered.
            if ("text".equals(content.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mLeftMessageImage.setVisibility(View.GONE);
                holder.mLeftMessageFace.setVisibility(View.GONE);
                holder.mLeftMessageText.setVisibility(View.VISIBLE);
                holder.mLeftMessageText.setMessage(content.getContent().getSections().get(0).getItems().get(0).getValue());
                // Both listeners are set again on every bind, so a recycled row never keeps the
                // handlers of an earlier message.
                holder.mLeftMessageText.setOnLinkClickListenr(new TextViewRecognizeLink.OnLinkClickListenr() {
                    @Override
                    public void onClick(String url) {
                        BaseFragment.clickAdverToPage(parentPage, url);
                    }
                });
                holder.mLeftMessageText.setOnTextLongClickListenr(new TextViewRecognizeLink.OnTextLongClickListener() {

                    @Override
                    public void onLongClick(String message) {
                        showOnMessageLongClickDialog(message, holder.mLeftMessageText);
                    }
                });
            } else if ("image".equals(content.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mLeftMessageText.setVisibility(View.GONE);
                holder.mLeftMessageFace.setVisibility(View.GONE);
                holder.mLeftMessageImage.setVisibility(View.VISIBLE);
                // If the value cannot be parsed into an image value, no download or click handler
                // is set for this bind.
                final ChatMessageImageValue imageValue = new ChatMessageImageValueParser(content.getContent().getSections().get(0).getItems().get(0).getValue()).parse();
                if (imageValue != null) {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mLeftMessageImage, imageValue.getUrl(), R.drawable.default_icon_4_3);
                    holder.mLeftMessageImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            parentPage.showWebViewImage(imageValue.getUrl());
                        }
                    });
                }
            } else if ("face".equals(content.getContent().getSections().get(0).getItems().get(0).getType())) {
                // All three content views start hidden. The face view only becomes visible once
                // loadChatMessageFace gets a successful response, so a failed lookup leaves the
                // bubble empty.
                holder.mLeftMessageText.setVisibility(View.GONE);
                holder.mLeftMessageFace.setVisibility(View.GONE);
                holder.mLeftMessageImage.setVisibility(View.GONE);
                // value holds "categoryId,key"
                String[] value = content.getContent().getSections().get(0).getItems().get(0).getValue().split(",");
                if (value != null && value.length > 1) {
                    // Type 0 tells the response handler to fill the left-side views.
                    loadChatMessageFace(holder, value[0], value[1], 0);
                }
            }
            holder.mLeftHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds a profile page for oUserId into the realtabcontent container and hides
                    // the screen currently on top of ScreenManager's stack. The transaction goes
                    // on the back stack so Back returns to the chat, and commitAllowingStateLoss
                    // avoids an exception if the activity state was already saved.
                    FragmentTransaction transaction = ((MainActivity) mContext).getSupportFragmentManager().beginTransaction();
                    PersonalInfoFragment userInfo = new PersonalInfoFragment();
                    userInfo.setIsMe("no");
                    userInfo.setUser_id(oUserId);
                    transaction.add(R.id.realtabcontent, userInfo);
                    transaction.hide(ScreenManager.get().peekScreenStack());
                    transaction.show(userInfo);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });
        } else {//自己
            // Right bubble for the current user. This mirrors the left branch, except that roles 1
            // or 3 force the customer-service icon and no avatar click handler is set.
            holder.mLeftLayout.setVisibility(View.GONE);
            holder.mRightLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mAvatar)) {
                if (mRole == 1 || 3 == mRole) {
                    holder.mRightHeadIcon.setImageResource(R.drawable.customer_service_head_icon);
                } else {
                    holder.mRightHeadIcon.setImageResource(R.drawable.person_head);
                }
            } else if (mRole == 1 || 3 == mRole) {
                holder.mRightHeadIcon.setImageResource(R.drawable.customer_service_head_icon);
            } else {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mRightHeadIcon, mAvatar, R.drawable.person_head, mContext, Utils.dip2px(mContext, 35), Utils.dip2px(mContext, 35));
            }
            // Same text handling as the left side, with the link click going through parentPage
            // and the long press opening the copy dialog.
            if ("text".equals(content.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mRightMessageFace.setVisibility(View.GONE);
                holder.mRightMessageImage.setVisibility(View.GONE);
                holder.mRightMessageText.setVisibility(View.VISIBLE);
                holder.mRightMessageText.setMessage(content.getContent().getSections().get(0).getItems().get(0).getValue());
                holder.mRightMessageText.setOnLinkClickListenr(new TextViewRecognizeLink.OnLinkClickListenr() {
                    @Override
                    public void onClick(String url) {
                        parentPage.clickAdverToPage(parentPage, url);
                    }
                });
                holder.mRightMessageText.setOnTextLongClickListenr(new TextViewRecognizeLink.OnTextLongClickListener() {

                    @Override
                    public void onLongClick(String message) {
                        showOnMessageLongClickDialog(message, holder.mRightMessageText);
                    }
                });
            } else if ("image".equals(content.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mRightMessageText.setVisibility(View.GONE);
                holder.mRightMessageFace.setVisibility(View.GONE);
                holder.mRightMessageImage.setVisibility(View.VISIBLE);
                // Parsed the same way as the left image; a null result leaves the view without a
                // download or click handler.
                final ChatMessageImageValue imageValue = new ChatMessageImageValueParser(content.getContent().getSections().get(0).getItems().get(0).getValue()).parse();
                if (imageValue != null) {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mRightMessageImage, imageValue.getUrl(), R.drawable.default_icon_4_3);
                    holder.mRightMessageImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            parentPage.showWebViewImage(imageValue.getUrl());
                        }
                    });
                }
            } else if ("face".equals(content.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mRightMessageText.setVisibility(View.GONE);
                holder.mRightMessageFace.setVisibility(View.GONE);
                holder.mRightMessageImage.setVisibility(View.GONE);
                // value holds "categoryId,key"
                String[] value = content.getContent().getSections().get(0).getItems().get(0).getValue().split(",");
                if (value != null && value.length > 1) {
                    // Type 1 tells the response handler to fill the right-side views.
                    loadChatMessageFace(holder, value[0], value[1], 1);
                }
            }
        }
    }

    /**
     * Wraps the category id and key in a request body object, serialises it with Gson and posts it
     * as the "data" form parameter. The call is tagged with this adapter so all of its requests
     * can be cancelled together by tag.
     */
    private void loadChatMessageFace(final ViewHolder holder, String categroyId, String key, final int type) {
        ChatRequestMessageFaceData requestMessageFaceData = new ChatRequestMessageFaceData();
        ChatRequestMessageFaceBody requestMessageFaceBody = new ChatRequestMessageFaceBody();
        requestMessageFaceBody.setCategoryId(categroyId);
        requestMessageFaceBody.setKey(key);
        requestMessageFaceData.setBody(requestMessageFaceBody);
        // A fresh Object serves as an identity token. The response is accepted only if the holder
        // still points at this exact instance, because rebinding the row replaces or clears it.
        final Object request = new Object();
        holder.mFaceRequest = request;
        OkHttpUtils.post().tag(this).url("http://imapi.chat-service.example/api/v1/im/chat/face")
                .addParams("data", mGson.toJson(requestMessageFaceData)).build().execute(new StringCallback() {

            // Errors are swallowed, so the face views stay hidden and the bubble stays empty.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Drops the response when the row was rebound after this request started, so a
                // sticker cannot land on a different message.
                if (holder.mFaceRequest != request) {
                    return;
                }
                ChatResponseMessageFace responseMessageFace = new ChatMessageFaceParser(response).parse();
                // All views stay hidden unless the parse succeeds and the info block reports
                // success.
                if (responseMessageFace != null && responseMessageFace.getInfo() != null && responseMessageFace.getInfo().isSuccess()) {
                    // A URL ending in ".gif" (such as ".../a.gif") goes to the GifView as raw
                    // bytes. Anything else (such as ".../a.png") goes to the image loader, and the
                    // view that is not used is hidden.
                    if (responseMessageFace.getBody().getUrl().endsWith(".gif")) {
                        if (type == 0) {
                            holder.mLeftMessageFace.setVisibility(View.VISIBLE);
                            holder.mLeftMessageImage.setVisibility(View.GONE);
                            loadChatMessageFace(holder.mLeftMessageFace, responseMessageFace.getBody().getUrl());
                        } else {
                            holder.mRightMessageFace.setVisibility(View.VISIBLE);
                            holder.mRightMessageImage.setVisibility(View.GONE);
                            loadChatMessageFace(holder.mRightMessageFace, responseMessageFace.getBody().getUrl());
                        }
                    } else {
                        if (type == 0) {
                            holder.mLeftMessageFace.setVisibility(View.GONE);
                            holder.mLeftMessageImage.setVisibility(View.VISIBLE);
                            Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mLeftMessageImage, responseMessageFace.getBody().getUrl(), R.drawable.default_icon_4_3);
                        } else {
                            holder.mRightMessageFace.setVisibility(View.GONE);
                            holder.mRightMessageImage.setVisibility(View.VISIBLE);
                            Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mRightMessageImage, responseMessageFace.getBody().getUrl(), R.drawable.default_icon_4_3);
                        }
                    }
                }
            }
        });
    }

    /**
     * Downloads the GIF bytes and passes them to the view.
     */
    private void loadChatMessageFace(final GifView gifView, String gifUrl) {
        // The whole response body is read into memory in parseNetworkResponse, and that byte array
        // is what onResponse receives.
        OkHttpUtils.get().tag(this).url(gifUrl).build().execute(new Callback<byte[]>() {
            @Override
            public byte[] parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().bytes();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(byte[] response, int id) {
                // The image type is set right after the bytes are handed over.
                gifView.setGifImage(response);
                gifView.setGifImageType(GifView.GifImageType.COVER);
            }
        });
    }

    /**
     * Passes the text view's window coordinates as a two-element "location" array (x, y), together
     * with the message text, so the dialog can be placed relative to the pressed bubble.
     */
    private void showOnMessageLongClickDialog(final String message, TextViewRecognizeLink view) {
        CopyTipDialog dialog = new CopyTipDialog();
        Bundle bundle = new Bundle();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        bundle.putIntArray("location", location);
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        // Shown through MainActivity's fragment manager under a fixed tag, which again requires
        // the context to be a MainActivity.
        dialog.show(((MainActivity) mContext).getSupportFragmentManager(), "CopyTipDialog");
    }

    /**
     * One holder per inflated row. It keeps both sides' views so that binding only toggles
     * visibility, plus the token that ties a face request to its current binding.
     */
    class ViewHolder {
        private RelativeLayout         mTimeLayout;
        private TextView               mTime;
        private RelativeLayout         mRightLayout;
        private CircleImageView        mRightHeadIcon;
        private TextViewRecognizeLink  mRightMessageText;
        private ImageView              mRightMessageImage;
        private GifView                mRightMessageFace;
        private RelativeLayout         mLeftLayout;
        private CircleImageView        mLeftHeadIcon;
        private TextViewRecognizeLink  mLeftMessageText;
        private ImageView              mLeftMessageImage;
        private GifView                mLeftMessageFace;
        /**
         * Set when a face request starts and cleared at every bind; compared by reference only.
         */
        private Object                 mFaceRequest;
    }
}
