/*
 * A bare RecyclerView.ViewHolder that holds a row's view and adds no fields or binding logic.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description: 交易ViewHolder
 */

public class TransactionVH extends RecyclerView.ViewHolder {

    public TransactionVH(View itemView) {
        super(itemView);
    }
}
