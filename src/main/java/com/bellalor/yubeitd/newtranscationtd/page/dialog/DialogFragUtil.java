/*
 * Provides a lazily created shared instance with a shortcut that builds the contact-service dialog
 * for a given title and shows it on the given FragmentManager.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import android.support.v4.app.FragmentManager;

public class DialogFragUtil {

    private static DialogFragUtil instance;

    private DialogFragUtil() {
    }

    public static DialogFragUtil get() {
        if (instance == null) {
            synchronized (DialogFragUtil.class) {
                if (instance == null) {
                    instance = new DialogFragUtil();
                }
            }
        }
        return instance;
    }

    public void showContactCustomerServiceDialog(String title, FragmentManager fm) {
        ContactCustomerServiceDialog contactCustomerServiceDialog = ContactCustomerServiceDialog.newInstance(title);
        // Shows the dialog under the tag "ContactCustomerService", which the manager can use to
        // find it later.
        contactCustomerServiceDialog.show(fm, "ContactCustomerService");
    }
}
