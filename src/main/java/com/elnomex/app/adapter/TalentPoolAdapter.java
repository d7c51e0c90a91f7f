/*
 * List adapter for the talent pool, showing one InterviewDetail per row with name, dates, hire
 * decision, description, gender, degree, college, field, avatar and a star rating. getView
 * inflates a row only when no recycled view is given and caches its views in a
 * TalentPoolViewHolder tag. It then rebinds every field, because a recycled row may still hold
 * another item's values. Each row's edit and delete buttons get fresh listeners that carry the
 * item and its position; deletions run on RemoveTalentThread, which uses the shared handler and
 * dataList fields.
 */
package com.elnomex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnomex.app.R;
import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.model.InterviewList;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.widget.CustomListViewWithFloatButton;

public final class TalentPoolAdapter extends BaseAdapter {
    Context context;
    AppContext appContext;
    /**
     * Shared with RemoveTalentThread, which posts list removals and sends its result messages to
     * this handler.
     */
    Handler handler;
    private CustomListViewWithFloatButton listView;
    /**
     * Package-private so RemoveTalentThread can remove rows from its item list.
     */
    InterviewList dataList;
    @Override
    public final Object getItem(int position) {
        return getRecord(position);
    }
    public TalentPoolAdapter(Context context, InterviewList dataList, Handler handler,CustomListViewWithFloatButton listView) {
        this.context = context;
        // The context must be an Activity whose Application is an AppContext; otherwise these
        // casts throw ClassCastException.
        this.appContext = ((AppContext)((Activity)context).getApplication());
        this.handler = handler;
        this.listView = listView;
        // A null list is replaced by an empty InterviewList. setDataList keeps whatever it is
        // given, and getCount handles a null list by returning 0.
        if (dataList == null) {
            this.dataList = new InterviewList();
        } else {
            this.dataList = dataList;
        }
    }

    public final void setDataList(InterviewList dataList) {
        this.dataList = dataList;
    }

    @Override
    public final int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public final InterviewDetail getRecord(int position) {
        return dataList.getItem(position);
    }


    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TalentPoolViewHolder talentPoolViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recruitment_talentpool_list_item, null);

            talentPoolViewHolder = new TalentPoolViewHolder(this);

            //{姓名}
            talentPoolViewHolder.nameView = (TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvname);
            talentPoolViewHolder.createDateView = (TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvCreateDate);
            talentPoolViewHolder.descriptView = (TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvDescript);
            talentPoolViewHolder.regDateView = (TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvRegDate);
            talentPoolViewHolder.avatarView = ((ImageView) convertView.findViewById(R.id.recruitment_talentpool_list_item_ivatar));
            talentPoolViewHolder.ratingBar = ((RatingBar) convertView.findViewById(R.id.recruitment_talentpool_list_item_rating));
            talentPoolViewHolder.stateView = ((TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvState));
            talentPoolViewHolder.sexView = ((TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvSex));
            talentPoolViewHolder.collegeView = ((TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvCollege));
            talentPoolViewHolder.fieldView = ((TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvFiled));
            talentPoolViewHolder.degreeView = ((TextView) convertView.findViewById(R.id.recruitment_talentpool_list_item_tvDegree));

            //[编辑]
            talentPoolViewHolder.editView = convertView.findViewById(R.id.recruitment_talentpool_list_item_llEdit);
            //[删除]
            talentPoolViewHolder.removeView = convertView.findViewById(R.id.recruitment_talentpool_list_item_llRemove);
            //[个人描述]
            talentPoolViewHolder.descriptLayout = ((LinearLayout) convertView.findViewById(R.id.recruitment_talentpool_list_item_llDescript));

            convertView.setTag(talentPoolViewHolder);
        } else {
            talentPoolViewHolder = (TalentPoolViewHolder) convertView.getTag();
        }

        final InterviewDetail interviewDetail = getRecord(position);
        //{姓名}
        talentPoolViewHolder.nameView.setText(interviewDetail.getPersonName());
        //{创建日期}
        talentPoolViewHolder.createDateView.setText(interviewDetail.getCreateDate());
        //{收藏日期}
        talentPoolViewHolder.regDateView.setText(interviewDetail.getRegDate());
        //{是否录用}
        int ifhire = interviewDetail.getIfhire();
        // Maps the hire flag: 0 gives "未决定", 1 gives "录用" and 2 gives "不录用". Any other value
        // leaves hire null, and setText(null) then clears the state text.
        String hire = null;
        switch (ifhire) {
            case 0:
                hire = "未决定";
                break;
            case 1:
                hire = "录用";
                break;
            case 2:
                hire = "不录用";
                break;
            default:
                break;
        }

        talentPoolViewHolder.stateView.setText(hire);
        // Only a hired candidate (flag 1) gets red text. Other rows reset to the normal content
        // colour, which matters because a recycled row may have been red.
        if(interviewDetail.getIfhire() == 1){
            talentPoolViewHolder.stateView.setTextColor(Color.RED);
        }else{
            talentPoolViewHolder.stateView.setTextColor(context.getResources().getColor(R.color.recruit_detail_content));
        }
        //{个人描述}
        if (interviewDetail.getDescript() == null || "".equals(interviewDetail.getDescript())) {
            // The whole description block is hidden for a null or empty description, so no stale
            // text from a recycled row stays visible.
            talentPoolViewHolder.descriptLayout.setVisibility(View.GONE);
        } else {
            talentPoolViewHolder.descriptLayout.setVisibility(View.VISIBLE);
            talentPoolViewHolder.descriptView.setText(interviewDetail.getDescript());
        }

        //{性别}
        talentPoolViewHolder.sexView.setText("("+FormatUtils.getGenderName(interviewDetail.getSex())+")");
        //{学历}
        String degree = interviewDetail.getDegree();
        // The degree code is looked up in educationLevels and shown in parentheses, as "(label)",
        // matching the gender text above.
        talentPoolViewHolder.degreeView.setText("("+Dictionaries.lookupLabel(Dictionaries.educationLevels,degree)+")");
        //{学校}
        talentPoolViewHolder.collegeView.setText(interviewDetail.getCollege());
        //{专业}
        String fieldName1st = interviewDetail.getFieldname1st();
        String fieldName2nd = interviewDetail.getFieldname2nd();
        // The field of study uses the first field name, falls back to the second, and is cleared
        // when both are null or empty. For example, a first name of "" and a second of "Math"
        // shows "Math".
        if (fieldName1st == null || "".equals(fieldName1st)) {
            if (fieldName2nd == null || "".equals(fieldName2nd)) {
                talentPoolViewHolder.fieldView.setText("");
            } else {
                talentPoolViewHolder.fieldView.setText(fieldName2nd);
            }
        } else {
            talentPoolViewHolder.fieldView.setText(fieldName1st);
        }

        //头像
        talentPoolViewHolder.avatarView.setTag(interviewDetail.getTalentNo());
        // resetViewBeforeLoading clears the previous image, so a recycled row does not show
        // another person's avatar while loading. RGB_565 uses half the per-pixel memory of
        // ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().
                displayImage(appContext.getAvatarUrl(interviewDetail.getTalentNo()),talentPoolViewHolder.avatarView,options);
        // The rating is the item's levels value turned into a String and parsed back as an
        // integer; for example, levels 3 gives 3.0 stars. A non-numeric string would make parseInt
        // throw NumberFormatException.
        float rating = 0.0f;
        String levels = String.valueOf(getRecord(position).getLevels());
        if (levels == null || levels == "") {
            rating = 0;
        } else {
            rating = Integer.parseInt(levels);
        }
        talentPoolViewHolder.ratingBar.setRating(rating);


        // Listeners are recreated on every bind, so a recycled row's buttons act on the item it
        // now shows; the delete listener also keeps this position for the later list removal.
        talentPoolViewHolder.editView.setOnClickListener(new TalentPoolEditListener(this, interviewDetail));
        talentPoolViewHolder.removeView.setOnClickListener(new TalentPoolRemoveListener(this, interviewDetail, position));
        return convertView;
    }
}
