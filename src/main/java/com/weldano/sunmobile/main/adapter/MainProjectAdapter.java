/*
 * Grid adapter that shows one cell per ProjectEntity with its image and app name. getView inflates
 * a main_pw_adp_project cell the first time and keeps its ViewHolder in the view's tag. When a
 * cell is reused, getView reads the holder back from the tag instead of searching for the views
 * again. It then loads the project image into the circular view and sets the app name.
 */
package com.weldano.sunmobile.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

public class MainProjectAdapter extends BaseDynamicGridAdapter {

    /**
     * Reset at the start of each getView call, so it carries no state from one position to the
     * next.
     */
    private ViewHolder mViewHolder;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    public MainProjectAdapter(Context context, List<ProjectEntity> items) {
        super(context, items, 3);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        // A recycled convertView already carries its holder as its tag, so only new cells are
        // inflated and bound.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.main_pw_adp_project, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast relies on the list passed to the constructor holding only ProjectEntity items.
        final ProjectEntity projectEntity = (ProjectEntity) getItem(position);
        // Passing 0 removes any background drawable from the reused image view before the new
        // image loads.
        mViewHolder.civProjectImg.setBackgroundResource(0);
        ImageLoad.getInstance().displayImage(mContext,
                mViewHolder.civProjectImg,
                projectEntity.getImg(),
                R.drawable.default_course_270,
                R.drawable.default_course_270);
        mViewHolder.tvProjectName.setText(projectEntity.getAppName());

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.civ_project_img)
        CircleImageView civProjectImg;
        @Bind(R.id.tv_project_name)
        TextView tvProjectName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
