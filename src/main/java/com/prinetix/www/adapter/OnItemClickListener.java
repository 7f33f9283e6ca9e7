/*
 * Callback that reports a clicked item's position, its value and its view.
 */
package com.prinetix.www.adapter;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(int position, T item, View view);
}
