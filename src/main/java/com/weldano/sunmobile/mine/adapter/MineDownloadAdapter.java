/*
 * Feeds a list of courses to a list view. Each row shows the course name, description and cover
 * image, plus three counts over the course's download resources: finished, not started or failed,
 * and the remainder counted as in progress. Rows are inflated once and reused through a ViewHolder
 * kept in the view's tag. The list passed in is held by reference, and removeItem edits it in
 * place and then refreshes the view. setTextColorStr renders each count with two spans that all
 * rows share.
 */
package com.weldano.sunmobile.mine.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.okhttp.server.download.DownloadManager;
import com.weldano.sunmobile.utils.ColorArgbConstants;

import java.util.List;

public class MineDownloadAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseEntity> mCourseEntityList;
    private LayoutInflater mInflater;
    /**
     * Overwritten on every getView call, so it only describes the row being bound at that moment.
     */
    private ViewHolder mViewHolder = null;
    /**
     * Created once in the constructor and attached to every count text. mTotalColorSpan covers the
     * label and mCurrentColorSpan covers the number.
     */
    private ForegroundColorSpan mCurrentColorSpan;
    private ForegroundColorSpan mTotalColorSpan;

    public MineDownloadAdapter(Context context, List<CourseEntity> courseEntityList) {
        super();
        this.mCurrentColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_46BC62);
        this.mTotalColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_999999);
        this.mContext = context;
        this.mCourseEntityList = courseEntityList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCourseEntityList.size();
    }

    @Override
    public CourseEntity getItem(int position) {
        // A null list gives null here. A position out of range still throws from List.get.
        return null == mCourseEntityList ? null : mCourseEntityList.get(position);
    }

    /**
     * A null list, or a position outside 0..size-1, is ignored without a refresh. For example,
     * with 3 items, position 3 or -1 does nothing, while position 1 removes the second item and
     * calls notifyDataSetChanged.
     */
    public void removeItem(int position) {
        if (mCourseEntityList != null){
            int size = mCourseEntityList.size();
            if (position >= 0 && position < size) {
                mCourseEntityList.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mine_adp_download, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            // A recycled row already holds the ViewHolder that was stored in its tag when it was
            // first inflated.
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        CourseEntity entity = mCourseEntityList.get(position);
        mViewHolder.studyTvTitle.setText(entity.getCourseName());
        mViewHolder.studyTvSubtitle.setText(entity.getCourseDesc());
        ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, entity.getCourseImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);

        int mCompleted = 0;
        int mNot = 0;

        if (entity.getDownloadResList() != null) {
            // Each resource falls into one bucket. FINISH counts as completed, and NONE or ERROR
            // counts as not done. Any other state is left for the in-progress count. For example,
            // 5 resources with states FINISH, FINISH, NONE, ERROR and one other give 2 completed,
            // 2 not done and 5 - 2 - 2 = 1 in progress.
            for (int i = 0; i < entity.getDownloadResList().size(); i++) {
                CourseResEntity resItem = entity.getDownloadResList().get(i);
                if (resItem.getState() == DownloadManager.FINISH) {
                    mCompleted++;
                } else if (resItem.getState() == DownloadManager.NONE || resItem.getState() == DownloadManager.ERROR) {
                    mNot++;
                }
            }
            setTextColorStr(mViewHolder.studyTvLoading, R.string.mine_downlaod_loading, entity.getDownloadResList().size() - mCompleted - mNot);
        } else {
            // Without a resource list, all three counts show 0, since mNot and mCompleted are
            // still 0.
            setTextColorStr(mViewHolder.studyTvLoading, R.string.mine_downlaod_loading, 0);
        }

        setTextColorStr(mViewHolder.studyTvNot, R.string.mine_downlaod_not, mNot);
        setTextColorStr(mViewHolder.studyTvCompleted, R.string.mine_downlaod_completed, mCompleted);

        return convertView;
    }

    /**
     * Appends the count to the localized label, colours the label with mTotalColorSpan and the
     * digits with mCurrentColorSpan, then sets the result. For example, a 6-character label and
     * sum 3 give a 7-character text: the first span covers 0..6 and the second covers 6..7.
     */
    private void setTextColorStr(TextView tv, @StringRes int id, int sum) {
        String str = mContext.getResources().getString(id);
        SpannableString sp = new SpannableString(str + sum);
        sp.setSpan(mTotalColorSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(mCurrentColorSpan, str.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    static class ViewHolder {
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;

        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;

        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;

        @Bind(R.id.study_tv_not)
        TextView studyTvNot;

        @Bind(R.id.study_tv_loading)
        TextView studyTvLoading;

        @Bind(R.id.study_tv_completed)
        TextView studyTvCompleted;

        @Bind(R.id.study_rl_state)
        LinearLayout studyRlState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
