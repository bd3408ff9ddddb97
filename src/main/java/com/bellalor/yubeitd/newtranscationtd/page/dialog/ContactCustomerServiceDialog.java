/*
 * Offers two ways to reach customer service: a phone call to the hotline or a chat in the QQ app.
 * newInstance stores the title in the arguments, onCreate reads it, and onCreateView builds the
 * base dialog with a tip text, part of which is colored red. The phone button first checks the
 * CALL_PHONE permission through PermissionUtils; when a request is needed,
 * onRequestPermissionsResult places the call on grant or shows a toast on denial, then dismisses.
 * The chat button opens QQ if it is installed, otherwise shows a tip through the host
 * BaseActivity, and dismisses in both cases.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.util.AppUtils;
import com.bellalor.yubeitd.util.PermissionUtils;

public class ContactCustomerServiceDialog extends DialogFragment implements View.OnClickListener{

    private String title;

    public static ContactCustomerServiceDialog newInstance(String title){

        ContactCustomerServiceDialog contactCustomerServiceDialog = new ContactCustomerServiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        contactCustomerServiceDialog.setArguments(bundle);
        return contactCustomerServiceDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogFragment);
        Bundle bundle = getArguments();
        title = bundle.getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the transaction dialogs, this view is built fresh on every call, so no cached
        // view needs detaching from an old parent.
        View view = inflater.inflate(R.layout.dialog_base_layout,null);

        TextView tvTitle = view.findViewById(R.id.dialog_base_title);
        tvTitle.setText(title);

        LinearLayout ll_content = view.findViewById(R.id.dialog_base_content);
        View contentView = inflater.inflate(R.layout.dialog_contact_customer_service_layout,null);
        ll_content.addView(contentView);

        TextView tipsTv = contentView.findViewById(R.id.dialog_transferfail_tips);
        // The tip text joins three string resources in order: the call prompt, the displayed
        // hotline number and the online-service prompt.
        String tipsStr = getResources().getString(R.string.you_can_call_hotline) +
                getResources().getString(R.string.hotline_number_show)
                + getResources().getString(R.string.contact_online_constomer_service);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tipsStr);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red));
        // Colors the characters from index 9 up to, but not including, index 21 of the joined text
        // in red. The range is fixed, so changing the length of the earlier string resources
        // shifts which characters are colored. setSpan throws if the text is shorter than 21
        // characters.
        ssb.setSpan(span,9,21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipsTv.setText(ssb);
        Button btn_cancel = view.findViewById(R.id.dialog_base_button_cancel);
        Button btn_ensure = view.findViewById(R.id.dialog_base_button_ensure);

        // The button in the cancel slot is relabeled as telephone counseling, and the one in the
        // ensure slot as online customer service. onClick branches on these slot ids.
        btn_cancel.setText(getResources().getString(R.string.telephone_counseling));
        btn_ensure.setText(getResources().getString(R.string.contact_consomer_service));
        btn_ensure.setTextColor(ContextCompat.getColor(getContext(), R.color.word_clickable));

        btn_cancel.setOnClickListener(this);
        btn_ensure.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_base_button_cancel:
                // When the check returns true the call is placed at once. Otherwise the call is
                // left to onRequestPermissionsResult, which dismisses the dialog once the result
                // arrives.
                if (PermissionUtils.get().checkAndApplyfPermissionFragment(this, new String[]{Manifest.permission.CALL_PHONE}, PermissionUtils.REQUESTCALLPHONEPERMISSIONCODE)){
                    call();
                    dismiss();
                }
                break;
            case R.id.dialog_base_button_ensure:
                // Checks whether the QQ package is installed before handing the chat address to
                // AppUtils to open.
                if (AppUtils.get().isAvilible(getActivity(), "com.tencent.mobileqq")) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com";
                    AppUtils.get().openOtherAppPage(getContext(), url);
                } else {
                    ((BaseActivity)getActivity()).tips("请先安装QQ!");
                }
                // Dismisses in both branches, after the chat attempt or after the install tip.
                dismiss();
                break;
        }
    }

    /**
     * Uses the CALL action, which places the call directly and needs the CALL_PHONE permission
     * checked earlier. The number dialed comes from hotline_number_value, which is a separate
     * resource from the displayed number.
     */
    private void call() {
        Uri data = Uri.parse("tel:"+getResources().getString(R.string.hotline_number_value));
        Intent intent = new Intent("android.intent.action.CALL", data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // checkPermission decides from the grant results. Only the call-phone request code places
        // a call, and any other code falls through to the dismiss.
        if (PermissionUtils.get().checkPermission(grantResults)) {
            switch (requestCode) {
                case PermissionUtils.REQUESTCALLPHONEPERMISSIONCODE:
                    call();
                    break;

            }
        } else {
            PermissionUtils.get().showPermissionsToast(getActivity(),permissions);
        }
        // Dismisses after every permission result, whether granted or denied.
        dismiss();
    }
}
