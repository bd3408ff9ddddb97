/*
 * Feeds a list view with the question messages held by the GroupChatDataManagement singleton,
 * drawing each one as either the logged-in user's bubble or the other side's bubble. getView
 * inflates a row or reuses one and hands its ViewHolder to fillData. fillData shows a time header
 * when consecutive messages are more than a minute apart, picks the side by comparing the sender
 * id with the user id, and then shows text, an image or a face depending on the first item's type.
 * A face takes two network steps: a POST turns the category id and key into a URL, and the result
 * is shown either as a GIF built from downloaded bytes or as a plain image. A per-holder token
 * lets a late face response be dropped once its row has been rebound to another message.
 */
package com.bellalor.yubeitd.live.page.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageImageValue;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestMessageFaceBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestMessageFaceData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseHistoryContent;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseMessageFace;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatMessageFaceParser;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatMessageImageValueParser;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.data.GroupChatDataManagement;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The adapter keeps no list of its own; count and items are read from the shared singleton on
 * every call, so it always reflects whatever that list holds when the view is next refreshed.
 */
public class NewLiveQuestionAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;

    /**
     * A single Gson instance is reused to serialize every face lookup body built in
     * loadChatMessageFace.
     */
    private Gson mGson;

    /**
     * The context is kept for dp-to-pixel conversion, color lookup and image loading as well as
     * for building the inflater.
     */
    public NewLiveQuestionAdapter(Context context) {
        this.context = context;
        mGson = new Gson();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return GroupChatDataManagement.get().getmQuestionMessageList().size();
    }

    @Override
    public ChatResponseHistoryContent getItem(int position) {
        // Returns null only when the list is empty; otherwise position is passed straight to get,
        // so it must be inside the current list size.
        return GroupChatDataManagement.get().getmQuestionMessageList().isEmpty() ? null : GroupChatDataManagement.get().getmQuestionMessageList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever messages are inserted ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up only the first time a row is built; afterwards the
        // cached holder stored as the view's tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the item root's own layout params from XML are
            // not applied by the list.
            convertView = mInflater.inflate(R.layout.new_live_chat_message_item, null);
            viewHolder.mTimeView = convertView.findViewById(R.id.new_live_chat_message_item_time);
            viewHolder.mTimeText = (TextView) convertView.findViewById(R.id.new_live_chat_message_item_time_text);
            viewHolder.mMessageOther = convertView.findViewById(R.id.new_live_chat_message_item_other);
            viewHolder.mMessageSelf = convertView.findViewById(R.id.new_live_chat_message_item_self);

            viewHolder.mMessageOtherNickname = (TextView) convertView.findViewById(R.id.new_live_chat_message_item_other_nickname);
            viewHolder.mMessageOtherHead = (CircleImageView) convertView.findViewById(R.id.new_live_chat_message_item_other_head);
            viewHolder.mMessageSelfHead = (CircleImageView) convertView.findViewById(R.id.new_live_chat_message_item_self_head);
            viewHolder.mMessageOtherContent = (RelativeLayout) convertView.findViewById(R.id.new_live_chat_message_item_other_content);
            viewHolder.mMessageOtherContentText = (TextView) convertView.findViewById(R.id.new_live_chat_message_item_other_content_text);
            viewHolder.mMessageSelfContentText = (TextView) convertView.findViewById(R.id.new_live_chat_message_item_self_content_text);
            viewHolder.mMessageOtherContentImage = (ImageView) convertView.findViewById(R.id.new_live_chat_message_item_other_content_image);
            viewHolder.mMessageSelfContentImage = (ImageView) convertView.findViewById(R.id.new_live_chat_message_item_self_content_image);
            viewHolder.mMessageSelfContentFaceGIf = (GifView) convertView.findViewById(R.id.new_live_chat_message_item_self_content_face_gif);
            viewHolder.mMessageOtherContentFaceGIf = (GifView) convertView.findViewById(R.id.new_live_chat_message_item_other_content_face_gif);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Because a reused holder may still show a different message, fillData has to set the
        // visibility of every content view it touches.
        fillData(position, viewHolder);
        return convertView;
    }

    private void fillData(int position, ViewHolder viewHolder) {
        ChatResponseHistoryContent chatMessageItem = getItem(position);
        // Clearing the token here makes any face response still in flight for the row's previous
        // message fail the identity check in the callback; a new face lookup below installs a
        // fresh token.
        viewHolder.mFaceRequest = null;
        // The header text uses the month-day and 24-hour time pattern taken from the message's own
        // timestamp.
        if (showTime(position)) {
            viewHolder.mTimeText.setText(ChatUtil.get().formatTimestamp(chatMessageItem.getContent().getTimestamp(), "MM-dd HH:mm:ss"));
            viewHolder.mTimeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTimeView.setVisibility(View.GONE);
        }
        // A message counts as the user's own when its sender id equals the logged-in user id from
        // ChatDataManagement; everything else is drawn on the other side.
        if (ChatDataManagement.get().getUserId().equals(chatMessageItem.getSendUserData().getId())) {
            viewHolder.mMessageOther.setVisibility(View.GONE);
            viewHolder.mMessageSelf.setVisibility(View.VISIBLE);
            // The own avatar comes from the global user info rather than the message, falling back
            // to person_head when no URL is set and otherwise loading it at 32 dp square.
            if (TextUtils.isEmpty(GlobalData.get().mUserInfoBean.getAvatar_url())) {
                viewHolder.mMessageSelfHead.setImageResource(R.drawable.person_head);
            } else {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, viewHolder.mMessageSelfHead, GlobalData.get().mUserInfoBean.getAvatar_url(),
                        R.drawable.person_head, context, Utils.dip2px(context, 32.0F), Utils.dip2px(context, 32.0F));
            }
            // Only the first item of the first section decides both the message kind and its
            // content; only the types text, face and image are handled.
            if ("text".equals(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getType())) {
                viewHolder.mMessageSelfContentText.setVisibility(View.VISIBLE);
                viewHolder.mMessageSelfContentImage.setVisibility(View.GONE);
                viewHolder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                viewHolder.mMessageSelfContentText.setText(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getValue());
            } else if ("face".equals(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getType())) {
                viewHolder.mMessageSelfContentText.setVisibility(View.GONE);
                viewHolder.mMessageSelfContentImage.setVisibility(View.GONE);
                // All three content views stay hidden until the face lookup answers, because only
                // the callback knows whether the face is a GIF or a still image.
                viewHolder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                // 表情值格式为 "分类ID,表情key"
                String[] faceValue = chatMessageItem.getContent().getSections().get(0).getItems().get(0).getValue().split(",");
                // At least two comma parts are needed, so a value such as "3,smile" requests
                // category "3" with key "smile", while a value without a comma requests nothing;
                // type 0 tells the callback to use the self-side views.
                if (faceValue != null && faceValue.length > 1) {
                    loadChatMessageFace(viewHolder, faceValue[0], faceValue[1], 0);
                }
            } else if ("image".equals(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getType())) {
                viewHolder.mMessageSelfContentText.setVisibility(View.GONE);
                viewHolder.mMessageSelfContentImage.setVisibility(View.VISIBLE);
                viewHolder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                // The image value is parsed from the item's raw value, and a download is started
                // only when parsing returns a value, with default_icon_4_3 as the placeholder.
                ChatMessageImageValue messageImageValue = new ChatMessageImageValueParser(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getValue()).parse();
                if (messageImageValue != null) {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, viewHolder.mMessageSelfContentImage,
                            messageImageValue.getUrl(), R.drawable.default_icon_4_3);
                }
            }
        } else {
            viewHolder.mMessageSelf.setVisibility(View.GONE);
            viewHolder.mMessageOther.setVisibility(View.VISIBLE);
            // The name shown comes from the question manager, not from the sender: nickname first,
            // then name, then "未知" when both are empty, so every other-side row shows the same
            // name.
            viewHolder.mMessageOtherNickname.setText(TextUtils.isEmpty(GroupChatDataManagement.get().getmQuestionManager().getNickname()) ?
                    (TextUtils.isEmpty(GroupChatDataManagement.get().getmQuestionManager().getName())? "未知" : GroupChatDataManagement.get().getmQuestionManager().getName()) :
                    GroupChatDataManagement.get().getmQuestionManager().getNickname());
            // Head, bubble background and text color are set on every bind, giving each other-side
            // row the same teacher-assistant style regardless of what the recycled row showed
            // before.
            viewHolder.mMessageOtherHead.setImageResource(R.drawable.new_live_chat_message_item_teacher_assistant_head);
            viewHolder.mMessageOtherContent.setBackgroundResource(R.drawable.new_live_chat_item_common_background);
            viewHolder.mMessageOtherContentText.setTextColor(ContextCompat.getColor(context, R.color.word_color_one));
            if ("text".equals(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getType())) {
                viewHolder.mMessageOtherContentText.setVisibility(View.VISIBLE);
                viewHolder.mMessageOtherContentImage.setVisibility(View.GONE);
                viewHolder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                viewHolder.mMessageOtherContentText.setText(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getValue());
            } else if ("face".equals(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getType())) {
                viewHolder.mMessageOtherContentText.setVisibility(View.GONE);
                viewHolder.mMessageOtherContentImage.setVisibility(View.GONE);
                viewHolder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                String[] faceValue = chatMessageItem.getContent().getSections().get(0).getItems().get(0).getValue().split(",");
                if (faceValue != null && faceValue.length > 1) {
                    // Type 1 tells the callback to fill the other-side GIF and image views instead
                    // of the self-side ones.
                    loadChatMessageFace(viewHolder, faceValue[0], faceValue[1], 1);
                }
            } else if ("image".equals(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getType())) {
                viewHolder.mMessageOtherContentText.setVisibility(View.GONE);
                viewHolder.mMessageOtherContentImage.setVisibility(View.VISIBLE);
                viewHolder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                ChatMessageImageValue messageImageValue = new ChatMessageImageValueParser(chatMessageItem.getContent().getSections().get(0).getItems().get(0).getValue()).parse();
                if (messageImageValue != null) {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, viewHolder.mMessageOtherContentImage,
                            messageImageValue.getUrl(), R.drawable.default_icon_4_3);
                }
            }
        }
    }

    /**
     * Row 0 always shows a header; later rows show one only when the gap to the previous message
     * exceeds 60000 ms. For example 10:00:00 followed by 10:00:59 is 59000 ms and gets no header,
     * while a following 10:02:01 is 62000 ms after it and does; a gap of exactly 60000 ms gets
     * none.
     */
    private boolean showTime(int position) {
        return position == 0 || getItem(position).getContent().getTimestamp() - getItem(position - 1).getContent().getTimestamp() > 60000L;
    }

    /**
     * Wraps the category id and key in a request body and posts it as JSON in the form parameter
     * "data", then picks GIF or image display from the returned URL.
     */
    private void loadChatMessageFace(final ViewHolder viewHolder, String categoryId, String key, final int type) {
        ChatRequestMessageFaceData requestMessageFaceData = new ChatRequestMessageFaceData();
        ChatRequestMessageFaceBody requestMessageFaceBody = new ChatRequestMessageFaceBody();
        requestMessageFaceBody.setCategoryId(categoryId);
        requestMessageFaceBody.setKey(key);
        requestMessageFaceData.setBody(requestMessageFaceBody);
        // A fresh object is compared by identity in the callback, so only the most recent lookup
        // started for this holder may change its views.
        final Object faceRequest = new Object();
        viewHolder.mFaceRequest = faceRequest;
        // Requests are tagged with the adapter instance, which groups them under one tag in
        // OkHttpUtils.
        OkHttpUtils.post()
                .tag(this)
                .url("http://imapi.chatservice.example/api/v1/im/chat/face")
                .addParams("data", mGson.toJson(requestMessageFaceData))
                .build()
                .execute(new StringCallback() {
                    // On failure nothing is shown, so the face views keep the hidden state
                    // fillData gave them.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String responseMessageString, int id) {
                        ChatResponseMessageFace chatResponseMessageFace = new ChatMessageFaceParser(responseMessageString).parse();
                        // The response is applied only when the holder still carries this
                        // request's token, parsing produced a result and its info reports success.
                        if (viewHolder.mFaceRequest == faceRequest && chatResponseMessageFace != null && chatResponseMessageFace.getInfo() != null && chatResponseMessageFace.getInfo().isSuccess()) {
                            // The suffix check is case sensitive, so a URL ending in ".GIF" takes
                            // the still-image path.
                            if (chatResponseMessageFace.getBody().getUrl().endsWith(".gif")) {
                                // Type 0 fills the self-side views; any other value fills the
                                // other-side views.
                                if (type == 0) {
                                    viewHolder.mMessageSelfContentFaceGIf.setVisibility(View.VISIBLE);
                                    viewHolder.mMessageSelfContentImage.setVisibility(View.GONE);
                                    loadChatMessageFace(viewHolder.mMessageSelfContentFaceGIf, chatResponseMessageFace.getBody().getUrl());
                                } else {
                                    viewHolder.mMessageOtherContentFaceGIf.setVisibility(View.VISIBLE);
                                    viewHolder.mMessageOtherContentImage.setVisibility(View.GONE);
                                    loadChatMessageFace(viewHolder.mMessageOtherContentFaceGIf, chatResponseMessageFace.getBody().getUrl());
                                }
                            } else {
                                // Non-GIF faces are loaded through the shared image loader into
                                // the ordinary image view, with the same 4:3 placeholder used for
                                // image messages.
                                if (type == 0) {
                                    viewHolder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                                    viewHolder.mMessageSelfContentImage.setVisibility(View.VISIBLE);
                                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, viewHolder.mMessageSelfContentImage,
                                            chatResponseMessageFace.getBody().getUrl(), R.drawable.default_icon_4_3);
                                } else {
                                    viewHolder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                                    viewHolder.mMessageOtherContentImage.setVisibility(View.VISIBLE);
                                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, viewHolder.mMessageOtherContentImage,
                                            chatResponseMessageFace.getBody().getUrl(), R.drawable.default_icon_4_3);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 下载GIF并以字节数据显示
     */
    private void loadChatMessageFace(final GifView gifView, String gifUrl) {
        // Downloads the GIF with a plain GET and reads the whole body into memory in
        // parseNetworkResponse, and onResponse then passes those bytes to the GifView.
        OkHttpUtils.get()
                .tag(this)
                .url(gifUrl)
                .build()
                .execute(new Callback<byte[]>() {
                    @Override
                    public byte[] parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().bytes();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(byte[] response, int id) {
                        gifView.setGifImage(response);
                        // The display type is set right after the bytes are handed over, on every
                        // successful load.
                        gifView.setGifImageType(GifView.GifImageType.COVER);
                    }
                });
    }

    /**
     * Caches the row's view references so recycled rows skip findViewById, and carries the face
     * token that ties a pending lookup to the message currently bound.
     */
    class ViewHolder {
        private View mTimeView;
        private TextView mTimeText;

        private View mMessageOther;
        private View mMessageSelf;

        private TextView mMessageOtherNickname;
        private CircleImageView mMessageOtherHead;
        private CircleImageView mMessageSelfHead;
        private RelativeLayout mMessageOtherContent;
        private TextView mMessageOtherContentText;
        private TextView mMessageSelfContentText;
        private ImageView mMessageOtherContentImage;
        private ImageView mMessageSelfContentImage;
        private GifView mMessageSelfContentFaceGIf;
        private GifView mMessageOtherContentFaceGIf;
        /**
         * Identity token of the latest face lookup for this row; it is null whenever the bound
         * message started no lookup.
         */
        private Object mFaceRequest;
    }
}
