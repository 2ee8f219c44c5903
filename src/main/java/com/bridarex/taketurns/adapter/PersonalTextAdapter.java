/*
 * Declares a RecyclerView adapter whose rows would use the sec_text_item layout, but it holds no
 * data. setData and onBindViewHolder do nothing, and getItemCount returns zero, so a list using it
 * shows no rows.
 */
package com.bridarex.taketurns.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.taketurns.R;

public class PersonalTextAdapter extends RecyclerView.Adapter<PersonalTextAdapter.PersonalTextViewHolder> {

    private Context mContext;

    public PersonalTextAdapter(Context context) {
        mContext = context;
    }

    public void setData() {
    }

    @Override
    public PersonalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.sec_text_item, null);
        PersonalTextViewHolder holder = new PersonalTextViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(PersonalTextViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always zero, so RecyclerView never asks this adapter to create or bind a holder.
        return  0;
    }

    public class PersonalTextViewHolder extends RecyclerView.ViewHolder {
        public PersonalTextViewHolder(View itemView) {
            super(itemView);
        }
    }
}
