/*
 * A compound view that inflates layout_dialog_content_text into itself and then switches its
 * title, content, tip and vertical-text children between display states. The three constructors
 * chain into the last one, which looks up the five child views once. The two bind methods then
 * only change text, color, layout params and visibility on those cached children, with the integer
 * count picking the state.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class DialogContentTextLayout extends RelativeLayout{

    private RelativeLayout rl;
    private TextView tv_content_title;
    private TextView tvContent;
    private TextView tvTip;
    private LinearLayout layout;
    private TextView tvContentString;

    public DialogContentTextLayout(Context context) {
        this(context, null);
    }

    public DialogContentTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogContentTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated layout to this view and returns this same
        // view, so rl is this RelativeLayout and the lookups below search its children.
        rl = (RelativeLayout) View.inflate(context, R.layout.layout_dialog_content_text, this);
        tv_content_title = (TextView) rl.findViewById(R.id.tv_content_title);
        tvContent = (TextView) rl.findViewById(R.id.tv_content);
        tvTip = (TextView) rl.findViewById(R.id.tv_tip);
        layout = (LinearLayout) rl.findViewById(R.id.ll_layout);
        tvContentString = (TextView) rl.findViewById(R.id.tv_content_string);

    }

    /**
     * 交易查询异常时展示数据(转账重要信息)
     */
    public void bindTransferAccountsQueryAbnormalData(int count, String title, String content){
        tvTip.setVisibility(GONE);
        tv_content_title.setText(title + " : ");
        tvContent.setText(content);
        tvContent.setTextColor(tvContent.getResources().getColor(R.color.transaction_text9color));
        // For count 3 the title and content are hidden and ll_layout and tv_content_string are
        // shown. No other count sets these back to visible, so a view reused after count 3 stays
        // in that state.
        if(count == 3){
            //这个竖放字体
            tv_content_title.setVisibility(GONE);
            tvContent.setVisibility(GONE);
            layout.setVisibility(VISIBLE);
            tvContentString.setVisibility(VISIBLE);
        }
    }

    public void bindTransferAccountsFailData(int count, String content){
        tv_content_title.setVisibility(GONE);
        tvTip.setVisibility(GONE);
        // Replaces tvContent's params with a wrap-content size centered in this RelativeLayout,
        // which drops any positioning rules from the inflated layout.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        tvContent.setLayoutParams(layoutParams);
        // count 0 shows only the fail drawable below empty text. Counts 1 and 2 show the content
        // in two different colors. Count 3 hides the content but keeps its space, and any other
        // value changes nothing beyond the centering above.
        if(count == 0){
            tvContent.setText("");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.fail);
            // setCompoundDrawables draws nothing useful without bounds, so the drawable's minimum
            // size is set first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvContent.setCompoundDrawables(null,null,null,drawable);
        }else if(count == 1){
            tvContent.setText(content);
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.transaction_text3_color));
        }else if(count == 2){
            tvContent.setText(content);
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.transaction_text9color));
        }else if(count == 3){
            tvContent.setVisibility(INVISIBLE);
        }
    }


}
