/*
 * Lists the training sessions of one course, one TrainViewHolder per TrainingListEntity.
 * onCreateViewHolder inflates each row with the activity's inflater, and onBindViewHolder hands
 * the item and holder to initializeViews. That method formats each field into a string resource
 * and shows the signed marker. Tapping a row opens TrainClassSignInfoActivity with the course id
 * and enroll total given to the constructor, plus the session's own id and sign total.
 */
package com.weldano.sunmobile.train.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.model.app.train.TrainingListEntity;
import com.weldano.sunmobile.train.TrainClassSignInfoActivity;

import java.util.List;

public class TrainScheduleAdapter extends RecyclerView.Adapter {

	/**
	 * Shared by every row and passed along as an extra on each click.
	 */
	private int enrollTotal;// 已报名人数
	private int courseId;//课程id
	private Activity context;
	private List<TrainingListEntity> list;

	public TrainScheduleAdapter(Activity context, List<TrainingListEntity> list, int enrollTotal, int courseId) {
		this.context = context;
		this.list = list;
		this.enrollTotal = enrollTotal;
		this.courseId = courseId;
	}

	/**
	 * 初始化视图控件，填充数据
	 *
	 * @param trainingListEntity 培训安排实体类
	 * @param viewHolder         视图控件
	 * @param position           position
	 */
	protected void initializeViews(final TrainingListEntity trainingListEntity, TrainViewHolder viewHolder, int position) {
		// A null entry leaves the row's texts and click listener as they were.
		if (trainingListEntity != null) {

			// Each value is formatted into its string resource, so the resource supplies the label
			// around the value.
			String theme = context.getString(R.string.train_schedule_theme, trainingListEntity.getTraningTopic());
			viewHolder.tvThemeSchedule.setText(theme);
			String startTime = context.getString(R.string.train_schedule_start_time, trainingListEntity.getTraningStartTime());
			viewHolder.tvStartTimeSchedule.setText(startTime);
			String endTime = context.getString(R.string.train_schedule_end_time, trainingListEntity.getTraningEndTime());
			viewHolder.tvEndTimeSchedule.setText(endTime);
			String teacherName = context.getString(R.string.train_schedule_teacher, trainingListEntity.getTeacher());
			viewHolder.tvTeacherSchedule.setText(teacherName);
			String address = context.getString(R.string.train_schedule_address, trainingListEntity.getTraningPlace());
			viewHolder.tvAddressSchedule.setText(address);

			// The signed marker shows only when alreadySign is exactly 1; any other value hides it
			// and frees its space.
			if (trainingListEntity.getAlreadySign() == 1) {
				viewHolder.ivSignSchedule.setVisibility(View.VISIBLE);
			} else {
				viewHolder.ivSignSchedule.setVisibility(View.GONE);
			}

			viewHolder.rlMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener captures this row's entity, so the session id and sign total
					// come from the item shown in the row.
					context.startActivity(new Intent(context,
							TrainClassSignInfoActivity.class)
							.putExtra("courseId", courseId)
							.putExtra("traningId", trainingListEntity.getTraningId())
							.putExtra("enrollTotal", enrollTotal)
							.putExtra("signTotal", trainingListEntity.getSignTotal()));
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = context.getLayoutInflater().inflate(R.layout.train_adp_schedule, parent, false);
		return new TrainViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates TrainViewHolder instances.
		initializeViews(list.get(position), (TrainViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	static class TrainViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.tv_theme_schedule)
		TextView tvThemeSchedule;
		@Bind(R.id.tv_start_time_schedule)
		TextView tvStartTimeSchedule;
		@Bind(R.id.tv_end_time_schedule)
		TextView tvEndTimeSchedule;
		@Bind(R.id.tv_teacher_schedule)
		TextView tvTeacherSchedule;
		@Bind(R.id.tv_address_schedule)
		TextView tvAddressSchedule;
		@Bind(R.id.iv_sign_schedule)
		ImageView ivSignSchedule;
		@Bind(R.id.rl_main)
		RelativeLayout rlMain;

		public TrainViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
