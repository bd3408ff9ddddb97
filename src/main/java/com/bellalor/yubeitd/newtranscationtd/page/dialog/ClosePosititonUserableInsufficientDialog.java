/*
 * Tells the user that the available position is too small for the close, using a static body from
 * its own content layout. It takes no arguments. onCreateView builds the shared transaction frame
 * once and sets a fixed title and fixed button texts. The two buttons split between dismissing and
 * an OnEnsureListener supplied by the caller.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class ClosePosititonUserableInsufficientDialog extends DialogFragment implements View.OnClickListener{

    private TextView tvTitle,tvCancel,tvEnsure;

    private View rootView;
    private View mContentView;

    private OnEnsureListener onEnsureListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (rootView == null){
            rootView = inflater.inflate(R.layout.dialog_transcation,null);
            tvTitle = rootView.findViewById(R.id.tv_title);
            tvCancel = rootView.findViewById(R.id.tv_cancel);
            tvEnsure = rootView.findViewById(R.id.tv_ensure);

            LinearLayout contentView = rootView.findViewById(R.id.content_layout);

            // Inflating with a root attaches the body into content_layout. The body has no text
            // that changes, so nothing inside it is looked up.
            mContentView = inflater.inflate(R.layout.close_position_userable_insufficient_dialog_content,contentView);
        }

        tvTitle.setText("可用仓不足");

        tvCancel.setText("知道了");
        // The cancel button reads "got it", and the confirm button reads "contact customer
        // service" in transaction_text_bg_color.
        tvEnsure.setText("联系客服");
        tvEnsure.setTextColor(ContextCompat.getColor(getContext(),R.color.transaction_text_bg_color));

        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            // Confirm calls the listener and leaves dismissal to it, so setOnEnsureListener has to
            // be called before the user can tap.
            case R.id.tv_ensure:
                onEnsureListener.onEnsure();
                break;
        }
    }

    public void setOnEnsureListener(OnEnsureListener onEnsureListener) {
        this.onEnsureListener = onEnsureListener;
    }

    public interface OnEnsureListener{
        void onEnsure();
    }
}
