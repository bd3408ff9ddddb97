/*
 * Builds a custom transaction dialog from its arguments Bundle. The static factories put a type,
 * texts and string arrays into a new Bundle and attach it as the fragment's arguments.
 * onCreateView reads these values back. For type 1 or 2 it relabels and recolors the two buttons
 * and adds one DialogContentTextLayout row per entry. Both buttons only dismiss the dialog.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

/**
 * Description: 交易弹框统一使用
 */

public class TransactionDialog extends DialogFragment implements View.OnClickListener {
    //传递数据的Key
    public static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";
    /**
     * Public argument keys, so callers can read or build the same Bundle layout.
     */
    public static final String KEY_DIALOG_TITLE = "key_title";
    public static final String KEY_TITLES = "key_titles";
    public static final String KEY_CONTENTS = "key_contents";
    //存储类型提示的Key
    private static final String KEY_TIPS = "key_tips";
    //用于控制主题内容的具体样式
    private int type;

    private TextView tvTitle, tvCancel, tvEnsure;
    private LinearLayout itemsLayout;

    //请求的数据 标题  标题+内容  内容 提示
    private String title;
    private String titles[];
    private String contents[];
    private String tips[];

    //整个View树
    private View rootView;
    //请求的Bundle
    private Bundle args;

    /**
     * Static, so it is shared by all instances; each factory replaces it with a fresh Bundle
     * before attaching it, while onCreateView reads getArguments instead of this field.
     */
    private static Bundle bundle;

    //返回本dialog 实例
    public static TransactionDialog newInstance(int type, String title, String[] titles, String[] contents, String[] tips) {
            // newInstance stores all five values, including tips, which the view code reads but no
            // case uses.
            TransactionDialog fragment = new TransactionDialog();
            //用于传递数据给fragment
            bundle = new Bundle();
            //统一传递数据格式
            bundle.putInt(KEY_DIALOG_TYPE, type);
            bundle.putString(KEY_DIALOG_TITLE, title);
            bundle.putStringArray(KEY_TITLES, titles);
            bundle.putStringArray(KEY_CONTENTS, contents);
            bundle.putStringArray(KEY_TIPS, tips);
            fragment.setArguments(bundle);
        return fragment;
    }

    //转账失败
    public static TransactionDialog newInstanceTransferAccountsFail(int type,String[] contents){
        // Only type and contents are stored, so title, titles and tips read back as null; this
        // fits case 1, which uses contents alone.
        TransactionDialog fragment = new TransactionDialog();
        //用于传递数据给fragment
        bundle = new Bundle();
        bundle.putInt(KEY_DIALOG_TYPE, type);
        bundle.putStringArray(KEY_CONTENTS, contents);
        fragment.setArguments(bundle);
        return fragment;
    }


    //绑定转账异常
    public static TransactionDialog newInstanceTransferAccountsQueryAbnormal(int type,String[] keyTitles,String[]keyContents){
        // For type 2, keyContents must have at least as many entries as keyTitles, because the row
        // loop indexes contents by each title's position.
        TransactionDialog fragment = new TransactionDialog();
        //用于传递数据给fragment
        bundle = new Bundle();
        bundle.putInt(KEY_DIALOG_TYPE, type);
        bundle.putStringArray(KEY_CONTENTS, keyContents);
        bundle.putStringArray(KEY_TITLES, keyTitles);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Passing the container lets the inflated root take that container's layout params.
        rootView = inflater.inflate(R.layout.dialog_transcation, container);

        //查找控件
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvEnsure = (TextView) rootView.findViewById(R.id.tv_ensure);
        itemsLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);

        tvEnsure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Arguments must be present, which holds only when the dialog comes from one of the
        // factories.
        args = getArguments();
        // A missing type reads as 0, which matches no case and leaves an empty content area with
        // the layout's default button texts.
        type = args.getInt(KEY_DIALOG_TYPE);
        title = args.getString(KEY_DIALOG_TITLE);
        titles = args.getStringArray(KEY_TITLES);
        contents = args.getStringArray(KEY_CONTENTS);
        tips = args.getStringArray(KEY_TIPS);
        contents = args.getStringArray(KEY_CONTENTS);

        //局部变量 属于方法
        LinearLayout.LayoutParams params;

        switch (type) {
            case 1:
                //具体的转账失败的Layout
                params = (LinearLayout.LayoutParams) itemsLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 30);
                itemsLayout.requestLayout();
                // INVISIBLE hides the title but keeps its space in the layout.
                tvTitle.setVisibility(View.INVISIBLE);
                tvCancel.setText("联系在线客服");
                tvCancel.setTextColor(tvCancel.getResources().getColor(R.color.transaction_text9color));
                tvEnsure.setText("知道了");
                tvEnsure.setTextColor(getContext().getResources().getColor(R.color.jys_forget_code_color));
                // contents must be non-null here; each row receives its index along with its text.
                for (int i = 0; i < contents.length; i++) {
                    DialogContentTextLayout contentLayout = new DialogContentTextLayout(tvTitle.getContext());
                    contentLayout.bindTransferAccountsFailData(i, contents[i]);
                    //填写内容
                    itemsLayout.addView(contentLayout);
                }
                break;
            case 2:
                //查询转账异常的布局
                tvTitle.setVisibility(View.INVISIBLE);
                tvCancel.setText("电话咨询");
                tvEnsure.setText("联系在线客服");
                tvEnsure.setTextColor(getContext().getResources().getColor(R.color.jys_forget_code_color));
                tvCancel.setTextColor(getContext().getResources().getColor(R.color.transaction_text9color));
                // The loop length comes from titles, and each row pairs titles[i] with
                // contents[i].
                for (int i = 0; i < titles.length; i++) {
                    DialogContentTextLayout contentLayout = new DialogContentTextLayout(tvTitle.getContext());
                    contentLayout.bindTransferAccountsQueryAbnormalData(i, titles[i], contents[i]);
                    //填写内容
                    itemsLayout.addView(contentLayout);
                }
                break;

        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Whatever the button labels say, both buttons only dismiss the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                dismiss();
                break;
        }
    }
}
