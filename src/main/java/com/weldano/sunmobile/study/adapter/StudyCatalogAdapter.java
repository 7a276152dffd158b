/*
 * Feeds an AdapterView with one row per CatalogEntity, showing its name and its image. getView
 * reuses a recycled row when one is passed in, reading the ViewHolder stored in that row's tag.
 * Only when there is no row to reuse does it inflate study_adp_catalog and bind a new holder. It
 * then sets the title and asks ImageLoad to load the image, with a default drawable as placeholder
 * and for errors.
 */
package com.weldano.sunmobile.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * 自定义 目录列表
 */
public class StudyCatalogAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<CatalogEntity> mCatalogEntityList;

    /**
     * The list is kept by reference, so later changes show after notifyDataSetChanged; a null list
     * makes getCount throw a NullPointerException.
     */
    public StudyCatalogAdapter(Context mContext, List<CatalogEntity> mCatalogEntityList) {
        this.mContext = mContext;
        this.mCatalogEntityList = mCatalogEntityList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCatalogEntityList.size();
    }


    @Override
    public Object getItem(int position) {
        return mCatalogEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The field is reset and reassigned on each call, so it only ever holds the holder of the
        // row currently being filled.
        mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.study_adp_catalog, null);
            mViewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets the else branch recover it when this row is
            // recycled, so the views are not bound a second time.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem returns the list element as is, so this cast matches for every position below
        // getCount.
        CatalogEntity catalogEntity = (CatalogEntity) getItem(position);
        mViewHolder.studyTvTitle.setText(catalogEntity.getCatalogName());
        // 目录图标
        ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvCiv, catalogEntity.getCatalogImg(), R.drawable.default_course_270, R.drawable.default_course_270);

        return convertView;
    }

    private ViewHolder mViewHolder;

    static class ViewHolder {
        @Bind(R.id.study_iv_civ)
        CircleImageView studyIvCiv;
        @Bind(R.id.study_rl_bgtop)
        RelativeLayout studyRlBgtop;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_rl_bgbottom)
        RelativeLayout studyRlBgbottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
