package com.elnomex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.widget.DropDownListView;

/**
 * Lists the applicants of the apply pool with reserve, reject and remove actions. removeHandler
 * gets delete results, appointHandler appointment results and stateHandler reply results.
 */
public final class ApplyPoolAdapter extends BaseAdapter {
    // the reply values sent for a reservation and a rejection (Constants.replyReserve / replyReject)
    static final int TYPE_RESERVE = 2;
    static final int TYPE_REJECT = 3;
    Context context;
    AppContext appContext;
    Handler removeHandler;
    Handler appointHandler;
    Handler stateHandler;
    ApplyLogPage dataList;

    public ApplyPoolAdapter(Context context, Handler removeHandler, Handler appointHandler, Handler stateHandler,
                            ApplyLogPage dataList, DropDownListView listView) {
        this.context = context;
        this.appContext = (AppContext) ((Activity) context).getApplication();
        this.removeHandler = removeHandler;
        this.appointHandler = appointHandler;
        this.stateHandler = stateHandler;
        this.dataList = dataList;
    }

    public final void setData(ApplyLogPage dataList) {
        this.dataList = dataList;
    }

    @Override
    public final int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return dataList.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ApplyPoolViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recruitment_applypool_list_item, null);
            holder = new ApplyPoolViewHolder(this);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.recruitment_applypool_list_item_ll);
            holder.contentView = convertView.findViewById(R.id.recruitment_applypool_list_item_content);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.recruitment_applypool_list_item_llInfo);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.recruitment_applypool_list_item_ivatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.recruitment_applypool_list_item_tvname);
            holder.sexView = (TextView) convertView.findViewById(R.id.recruitment_applypool_list_item_tvSex);
            holder.collegeView = (TextView) convertView.findViewById(R.id.recruitment_applypool_list_item_tvCollege);
            holder.degreeView = (TextView) convertView.findViewById(R.id.recruitment_applypool_list_item_tvDegree);
            holder.stateView = (TextView) convertView.findViewById(R.id.recruitment_applypool_list_item_tvState);
            holder.descriptView = (TextView) convertView.findViewById(R.id.recruitment_applypool_list_item_tvDescript);
            holder.regDateView = (TextView) convertView.findViewById(R.id.recruitment_applypool_list_item_tvRegDate);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.recruitment_applypool_list_item_llAction);
            convertView.setTag(holder);
        } else {
            holder = (ApplyPoolViewHolder) convertView.getTag();
        }

        ApplicantRecord record = dataList.getItem(position);
        holder.nameView.setText(record.getName());
        holder.sexView.setText("(" + FormatUtils.getGenderName(record.getSex()) + ")");
        holder.degreeView.setText("(" + Dictionaries.lookupLabel(Dictionaries.educationLevels, record.getDegree()) + ")");
        holder.collegeView.setText(record.getCollege());
        holder.stateView.setText(record.getReply() == TYPE_RESERVE ? "已预约" : record.getReply() == TYPE_REJECT ? "已婉拒" : "未回复");
        holder.descriptView.setText("投递:" + record.getStation());
        holder.regDateView.setText(record.getStowdate());

        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(appContext.getAvatarUrl(record.getTalentNo()), holder.avatarView, options);

        holder.contentView.setOnClickListener(new ResumePreviewListener(this, record));
        holder.actionLayout.findViewById(R.id.recruitment_applypool_list_item_reserve)
                .setOnClickListener(new ApplyPoolReserveListener(this, record, position));
        holder.actionLayout.findViewById(R.id.recruitment_applypool_list_item_reject)
                .setOnClickListener(new ApplyPoolRejectListener(this, record, position));
        holder.actionLayout.findViewById(R.id.recruitment_applypool_list_item_remove)
                .setOnClickListener(new ApplyPoolRemoveListener(this, record, position));
        return convertView;
    }
}
