/*
 * Shows a frameless, untitled dialog that prompts the user to turn on notification permission.
 * Both buttons store the current time under "notificationPermissionShowTime" in "yubeipref" before
 * the dialog is dismissed. Only the open button also sends the user to the system notification
 * permission page.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.util.AppUtils;
import com.bellalor.yubeitd.util.data.PreferencesUtil;

public class NotificationPermissionNotEnabledDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the DialogFragment builds its dialog, or it
        // has no effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before any content is set on the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.notification_permission_not_enabled_dialog, null);

        view.findViewById(R.id.notification_permission_not_enabled_dialog_close).setOnClickListener(this);
        view.findViewById(R.id.notification_permission_not_enabled_dialog_open).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notification_permission_not_enabled_dialog_close:
                // Closing the dialog also stores the time it was dismissed.
                PreferencesUtil.get().putSharedPreferencesValue("yubeipref", "notificationPermissionShowTime", System.currentTimeMillis(), getContext());
                dismiss();
                break;
            case R.id.notification_permission_not_enabled_dialog_open:
                PreferencesUtil.get().putSharedPreferencesValue("yubeipref", "notificationPermissionShowTime", System.currentTimeMillis(), getContext());
                AppUtils.get().toNotificationPermisionPage(getContext());
                dismiss();
                break;
        }
    }

    public static NotificationPermissionNotEnabledDialog newInstance() {
        return new NotificationPermissionNotEnabledDialog();
    }

}
