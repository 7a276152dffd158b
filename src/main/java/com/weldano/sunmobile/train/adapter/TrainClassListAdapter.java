/*
 * Shows one row per course and lets the user toggle a like (zan) on each course. getLayout,
 * getViewHolder and initializeViews override BaseListAdapter hooks that supply the row layout, the
 * holder and the row's content. Clicking the praise area sends a zan request through an
 * AppActionImpl that is created once and then shared. When the response code is 0, the course
 * entity's alreadyZan flag and zanTotal are flipped in place, and notifyDataSetChanged redraws the
 * rows from the updated entities.
 */
package com.weldano.sunmobile.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.ZanApiResponse;
import com.weldano.sunmobile.model.app.train.CourseListEntity;

import java.util.List;

public class TrainClassListAdapter extends BaseListAdapter<CourseListEntity> {

	/**
	 * Null until the first praise click on any row; that click creates it, and later clicks on
	 * every row reuse it.
	 */
	private AppActionImpl mActionImpl;

	public TrainClassListAdapter(Context context, List<CourseListEntity> list) {
		super(context, list);
	}

	@Override
	protected int getLayout() {
		return R.layout.train_adp_list;
	}

	@Override
	protected ViewHolder getViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

	@Override
	protected void initializeViews(final CourseListEntity course, BaseListAdapter.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		ImageLoad.getInstance().displayImage(context, viewHolder.ivTrainImg,
				course.getCourseImg(), R.drawable.include_course_default,
				R.drawable.include_course_default);

		//开课日期
		String date = course.getStartDate();
		// Keeps only the text before the first space, e.g. "10 30" shows as "10". When the array
		// is empty, as with a value made only of spaces, the date text is left unchanged.
		String[] strings = date.split(" ");
		if (strings.length > 0) {
			viewHolder.tvDateTrain.setText(strings[0]);
		}

		//开课地点
		viewHolder.tvAddressTrain.setText(course.getCourseAddress());
		//课程名称
		viewHolder.tvNameTrain.setText(course.getCourseName());
		//点赞数
		viewHolder.tvPraiseTrain.setText(String.valueOf(course.getZanTotal()));
		// The selected state is set in both branches, so the icon never keeps a state set for a
		// different course.
		if (course.getAlreadyZan() == 1) {
			viewHolder.ivPraiseTrain.setSelected(true);
		} else {
			viewHolder.ivPraiseTrain.setSelected(false);
		}

		/** 报名状态 ENROLLED:通过  APPROVING:待审批  REJECTED:拒绝*/
		String enrollStatus = course.getEnrollStatus();
		// Putting the constant first means a null status does not throw; null and any unknown
		// status reach the final branch.
		if ("ENROLLED".equals(enrollStatus)) {
			viewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_pass);
		} else if ("APPROVING".equals(enrollStatus)) {
			viewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_reply);
		} else if ("REJECTED".equals(enrollStatus)) {
			viewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_refused);
		} else { //默认为未通过
			viewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_fall);
		}

		// A new listener replaces the previous one on each bind and captures this row's course
		// entity, so the click acts on the course shown now.
		viewHolder.llPraiseTrain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mActionImpl == null) {
					mActionImpl = new AppActionImpl(context);
				}
				// The count shown is not changed here; it changes only once the callback reports
				// success.
				mActionImpl.zan("C", course.getCourseId(), new IActionCallbackListener<ZanApiResponse>() {
					@Override
					public void onSuccess(ZanApiResponse data, Object... args) {
						// Only code 0 counts as success. For example, alreadyZan 1 with zanTotal 5
						// becomes 0 and 4, and alreadyZan 0 with zanTotal 5 becomes 1 and 6.
						if (data.getCode() == 0) {
							if (course.getAlreadyZan() == 1) { //已点赞
								course.setAlreadyZan(0);
								course.setZanTotal(course.getZanTotal() - 1);
							} else {
								course.setAlreadyZan(1);
								course.setZanTotal(course.getZanTotal() + 1);
							}

							// Rebinding the rows redraws the praise icon and count from the entity
							// changed above.
							notifyDataSetChanged();
						}
					}

					// On failure, the entity and the row stay as they were.
					@Override
					public void onFailure(String errorEvent, String message) {
					}
				});

			}
		});
	}

	static class ViewHolder extends BaseListAdapter.ViewHolder {
		@Bind(R.id.iv_praise_train)
		ImageView ivPraiseTrain;
		@Bind(R.id.tv_praise_train)
		TextView tvPraiseTrain;
		@Bind(R.id.iv_train_img)
		ImageView ivTrainImg;
		@Bind(R.id.iv_state_train)
		ImageView ivStateTrain;
		@Bind(R.id.tv_name_train)
		TextView tvNameTrain;
		@Bind(R.id.ll_praise_train)
		LinearLayout llPraiseTrain;
		@Bind(R.id.tv_date_train)
		TextView tvDateTrain;
		@Bind(R.id.tv_address_train)
		TextView tvAddressTrain;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
