/*
 * Binds the group live-chat messages held in GroupChatDataManagement's shared list to rows of a
 * list view. Each row becomes either a self bubble or another user's bubble, chosen by comparing
 * the sender id with ChatDataManagement's user id. getView recycles rows through a ViewHolder,
 * then fillData sets the optional time header, the avatar and nickname, and the first item of the
 * first section as text, image or face. A face takes two network steps: a POST resolves a category
 * id and key to a URL, then the result loads either as gif bytes into a GifView or as a static
 * image into an ImageView. A per-holder token lets a face response apply only while the holder has
 * not been rebound.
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
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageImageValue;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestMessageFaceBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestMessageFaceData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseGroupHistoryContentItem;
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
 * Keeps no copy of the messages: count and items are read from the shared group chat list on every
 * call, so rows reflect that list as it is when the list view asks.
 */
public class NewLiveChatAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, converting 32dp avatar sizes to pixels and looking up text colours.
     */
    private Context mContext;
    /**
     * One Gson instance serializes every face request body this adapter sends.
     */
    private Gson mGson;

    public NewLiveChatAdapter(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    @Override
    public int getCount() {
        // An empty shared list gives a count of 0, so the list view never calls getView or getItem
        // in that state.
        return GroupChatDataManagement.get().getmChatMessageList().size();
    }

    @Override
    public ChatResponseGroupHistoryContentItem getItem(int position) {
        // Null is returned only for an empty list; any other out-of-range position fails inside
        // the list's get.
        return GroupChatDataManagement.get().getmChatMessageList().isEmpty()
                ? null : GroupChatDataManagement.get().getmChatMessageList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when messages are inserted ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its children looked up once, then stored as the view's tag;
        // a recycled row reuses that holder and skips every findViewById.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout's root layout parameters are not
            // resolved against the list view.
            view = LayoutInflater.from(mContext).inflate(R.layout.new_live_chat_message_item, null);
            holder.mTimeView = view.findViewById(R.id.new_live_chat_message_item_time);
            holder.mTimeText = (TextView) view.findViewById(R.id.new_live_chat_message_item_time_text);
            holder.mMessageOther = view.findViewById(R.id.new_live_chat_message_item_other);
            holder.mMessageSelf = view.findViewById(R.id.new_live_chat_message_item_self);
            holder.mMessageOtherNickname = (TextView) view.findViewById(R.id.new_live_chat_message_item_other_nickname);
            holder.mMessageOtherHead = (CircleImageView) view.findViewById(R.id.new_live_chat_message_item_other_head);
            holder.mMessageSelfHead = (CircleImageView) view.findViewById(R.id.new_live_chat_message_item_self_head);
            holder.mMessageOtherContent = (RelativeLayout) view.findViewById(R.id.new_live_chat_message_item_other_content);
            holder.mMessageOtherContentText = (TextView) view.findViewById(R.id.new_live_chat_message_item_other_content_text);
            holder.mMessageSelfContentText = (TextView) view.findViewById(R.id.new_live_chat_message_item_self_content_text);
            holder.mMessageOtherContentImage = (ImageView) view.findViewById(R.id.new_live_chat_message_item_other_content_image);
            holder.mMessageSelfContentImage = (ImageView) view.findViewById(R.id.new_live_chat_message_item_self_content_image);
            holder.mMessageSelfContentFaceGIf = (GifView) view.findViewById(R.id.new_live_chat_message_item_self_content_face_gif);
            holder.mMessageOtherContentFaceGIf = (GifView) view.findViewById(R.id.new_live_chat_message_item_other_content_face_gif);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A recycled holder still carries the previous row's visibility, text, colours and images,
        // so fillData has to set each view it relies on.
        fillData(position, holder);
        return view;
    }

    private void fillData(int position, ViewHolder holder) {
        ChatResponseGroupHistoryContentItem item = getItem(position);
        // Clearing the token makes any face response still in flight for this holder's previous
        // message fail the identity check in onResponse, even when the new message is not a face.
        holder.mFaceRequest = null;
        if (showTime(position)) {
            holder.mTimeText.setText(ChatUtil.get().formatTimestamp(item.getContent().getTimestamp(), "MM-dd HH:mm:ss"));
            holder.mTimeView.setVisibility(View.VISIBLE);
        } else {
            holder.mTimeView.setVisibility(View.GONE);
        }
        // The sender id is matched by equals against the current user's id; a match shows only the
        // self bubble, otherwise only the other bubble.
        if (ChatDataManagement.get().getUserId().equals(item.getUserData().getId())) {
            holder.mMessageOther.setVisibility(View.GONE);
            holder.mMessageSelf.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getUserData().getHead())) {
                holder.mMessageSelfHead.setImageResource(R.drawable.person_head);
            } else {
                // The avatar is requested at a 32dp square with person_head as the fallback
                // drawable.
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mMessageSelfHead, item.getUserData().getHead(),
                        R.drawable.person_head, mContext, Utils.dip2px(mContext, 32), Utils.dip2px(mContext, 32));
            }
            // Only the first item of the first section is rendered; its type string picks the
            // text, face or image path.
            if ("text".equals(item.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mMessageSelfContentText.setVisibility(View.VISIBLE);
                holder.mMessageSelfContentImage.setVisibility(View.GONE);
                holder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                holder.mMessageSelfContentText.setText(item.getContent().getSections().get(0).getItems().get(0).getValue());
            } else if ("face".equals(item.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mMessageSelfContentText.setVisibility(View.GONE);
                holder.mMessageSelfContentImage.setVisibility(View.GONE);
                holder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                // The value is split on commas, so "12,smile" gives category id "12" and key
                // "smile"; a value with no comma yields one element, no request is sent and the
                // bubble shows no content.
                String[] ids = item.getContent().getSections().get(0).getItems().get(0).getValue().split(",");
                if (ids != null && ids.length > 1) {
                    loadChatMessageFace(holder, ids[0], ids[1], 0);
                }
            } else if ("image".equals(item.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mMessageSelfContentText.setVisibility(View.GONE);
                holder.mMessageSelfContentImage.setVisibility(View.VISIBLE);
                holder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                // A value the parser cannot read gives null and no download is started.
                ChatMessageImageValue chatMessageImageValue = new ChatMessageImageValueParser(item.getContent()
                        .getSections().get(0).getItems().get(0).getValue()).parse();
                if (chatMessageImageValue != null) {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mMessageSelfContentImage, chatMessageImageValue.getUrl(),
                            R.drawable.default_icon_4_3);
                }
            }
        } else {
            holder.mMessageSelf.setVisibility(View.GONE);
            holder.mMessageOther.setVisibility(View.VISIBLE);
            // Nickname first, then name, then the fixed fallback label; an empty nickname with a
            // set name shows the name.
            String nickname = TextUtils.isEmpty(item.getUserData().getNickname())
                    ? (TextUtils.isEmpty(item.getUserData().getName()) ? "未知" : item.getUserData().getName())
                    : item.getUserData().getNickname();
            holder.mMessageOtherNickname.setText(nickname);
            // Senders with role "2" get a fixed head drawable, the special bubble background and
            // white text, and no avatar download.
            if ("2".equals(item.getUserData().getRole())) {
                holder.mMessageOtherHead.setImageResource(R.drawable.new_live_chat_message_item_teacher_assistant_head);
                holder.mMessageOtherContent.setBackgroundResource(R.drawable.new_live_chat_item_special_background);
                holder.mMessageOtherContentText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                if (TextUtils.isEmpty(item.getUserData().getHead())) {
                    holder.mMessageOtherHead.setImageResource(R.drawable.person_head);
                } else {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mMessageOtherHead, item.getUserData().getHead(),
                            R.drawable.person_head, mContext, Utils.dip2px(mContext, 32), Utils.dip2px(mContext, 32));
                }
                // Background and text colour are set again on this path because a recycled holder
                // may still carry the role "2" styling.
                holder.mMessageOtherContent.setBackgroundResource(R.drawable.new_live_chat_item_common_background);
                holder.mMessageOtherContentText.setTextColor(ContextCompat.getColor(mContext, R.color.word_color_one));
            }
            if ("text".equals(item.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mMessageOtherContentText.setVisibility(View.VISIBLE);
                holder.mMessageOtherContentImage.setVisibility(View.GONE);
                holder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                holder.mMessageOtherContentText.setText(item.getContent().getSections().get(0).getItems().get(0).getValue());
            } else if ("face".equals(item.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mMessageOtherContentText.setVisibility(View.GONE);
                holder.mMessageOtherContentImage.setVisibility(View.GONE);
                holder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                String[] ids = item.getContent().getSections().get(0).getItems().get(0).getValue().split(",");
                if (ids != null && ids.length > 1) {
                    // Passing 1 routes the face into the other user's bubble.
                    loadChatMessageFace(holder, ids[0], ids[1], 1);
                }
            } else if ("image".equals(item.getContent().getSections().get(0).getItems().get(0).getType())) {
                holder.mMessageOtherContentText.setVisibility(View.GONE);
                holder.mMessageOtherContentImage.setVisibility(View.VISIBLE);
                holder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                ChatMessageImageValue chatMessageImageValue = new ChatMessageImageValueParser(item.getContent()
                        .getSections().get(0).getItems().get(0).getValue()).parse();
                if (chatMessageImageValue != null) {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mMessageOtherContentImage, chatMessageImageValue.getUrl(),
                            R.drawable.default_icon_4_3);
                }
            }
        }
    }

    private boolean showTime(int position) {
        // The position 0 check short-circuits before reading position -1. With timestamps 100000
        // and 150000 the gap is 50000, so no header is shown; 100000 and 170000 give 70000, which
        // exceeds 60000, so the header is shown.
        return position == 0 || getItem(position).getContent().getTimestamp()
                - getItem(position - 1).getContent().getTimestamp() > 60 * 1000;
    }

    // type 0 shows the face in the self bubble, any other value in the other user's bubble
    private void loadChatMessageFace(final ViewHolder holder, String categoryId, String key
            , final int type) {
        // The category id and key are wrapped in a body object, serialized to JSON and sent as the
        // single form parameter "data".
        ChatRequestMessageFaceData chatMessageFaceData = new ChatRequestMessageFaceData();
        ChatRequestMessageFaceBody chatMessageFaceBody = new ChatRequestMessageFaceBody();
        chatMessageFaceBody.setCategoryId(categoryId);
        chatMessageFaceBody.setKey(key);
        chatMessageFaceData.setBody(chatMessageFaceBody);
        // A new Object is created per request so onResponse can compare by reference: only the
        // latest request issued for this holder still matches.
        final Object request = new Object();
        holder.mFaceRequest = request;
        OkHttpUtils
                .post()
                .tag(this)
                .url("http://imapi.example/api/v1/im/chat/face")
                .addParams("data", mGson.toJson(chatMessageFaceData))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // A mismatch means fillData or a newer face request replaced the token, so
                        // the holder now belongs to another binding.
                        if (holder.mFaceRequest != request) {
                            return;
                        }
                        // The face is shown only if the response parses and its info reports
                        // success; otherwise the bubble keeps no visible content.
                        ChatResponseMessageFace chatResponseMessageFace = new ChatMessageFaceParser(response).parse();
                        if (chatResponseMessageFace != null && chatResponseMessageFace.getInfo() != null
                                && chatResponseMessageFace.getInfo().isSuccess()) {
                            // The suffix check is case-sensitive, so a URL ending in ".GIF" takes
                            // the static image path.
                            if (chatResponseMessageFace.getBody().getUrl().endsWith(".gif")) {// gif
                                // The callback writes into the holder captured when the request
                                // was made, which still shows this message (checked above).
                                if (type == 0) {
                                    holder.mMessageSelfContentFaceGIf.setVisibility(View.VISIBLE);
                                    holder.mMessageSelfContentImage.setVisibility(View.GONE);
                                    // This calls the two-argument overload, which makes a second
                                    // request for the gif bytes.
                                    loadChatMessageFace(holder.mMessageSelfContentFaceGIf
                                            , chatResponseMessageFace.getBody().getUrl());
                                } else {
                                    holder.mMessageOtherContentFaceGIf.setVisibility(View.VISIBLE);
                                    holder.mMessageOtherContentImage.setVisibility(View.GONE);
                                    loadChatMessageFace(holder.mMessageOtherContentFaceGIf
                                            , chatResponseMessageFace.getBody().getUrl());
                                }
                            } else {
                                // A non-gif URL is shown as a static image with the 4:3 default
                                // drawable as the fallback.
                                if (type == 0) {
                                    holder.mMessageSelfContentFaceGIf.setVisibility(View.GONE);
                                    holder.mMessageSelfContentImage.setVisibility(View.VISIBLE);
                                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mMessageSelfContentImage, chatResponseMessageFace.getBody().getUrl(),
                                            R.drawable.default_icon_4_3);
                                } else {
                                    holder.mMessageOtherContentFaceGIf.setVisibility(View.GONE);
                                    holder.mMessageOtherContentImage.setVisibility(View.VISIBLE);
                                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mMessageOtherContentImage, chatResponseMessageFace.getBody().getUrl(),
                                            R.drawable.default_icon_4_3);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Downloads the gif bytes and hands them to the GifView; errors are ignored, so the
     * view keeps whatever it showed before.
     */
    private void loadChatMessageFace(final GifView gifView, String gifUrl) {
        // The whole response body is read into memory as one byte array before it reaches the
        // GifView.
        OkHttpUtils.get().tag(this).url(gifUrl).build().execute(new Callback<byte[]>() {
            @Override
            public byte[] parseNetworkResponse(Response response, int i) throws Exception {
                return response.body().bytes();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(byte[] response, int i) {
                gifView.setGifImage(response);
                gifView.setGifImageType(GifView.GifImageType.COVER);
            }
        });
    }

    /**
     * One holder exists per inflated row and is stored as its tag; the self and other views are
     * both held so either bubble can be shown on reuse.
     */
    class ViewHolder {
        private View mTimeView;
        private TextView mTimeText;
        private View mMessageOther;
        private View mMessageSelf;
        private CircleImageView mMessageOtherHead;
        private CircleImageView mMessageSelfHead;
        private TextView mMessageOtherNickname;
        private RelativeLayout mMessageOtherContent;
        private TextView mMessageOtherContentText;
        private TextView mMessageSelfContentText;
        private ImageView mMessageOtherContentImage;
        private ImageView mMessageSelfContentImage;
        private GifView mMessageOtherContentFaceGIf;
        private GifView mMessageSelfContentFaceGIf;
        /**
         * Identity token of the face request allowed to write into this holder, or null when none
         * is; set in loadChatMessageFace and cleared at the start of fillData.
         */
        private Object mFaceRequest;
    }
}
