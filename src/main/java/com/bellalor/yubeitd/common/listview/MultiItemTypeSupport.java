/*
 * Maps an item and its position to a layout and a view type.
 */
package com.bellalor.yubeitd.common.listview;

public interface MultiItemTypeSupport<T>
{
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int postion, T t);
}
