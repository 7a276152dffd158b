/*
 * Lists notes with a type label shown only for COURSE notes, plus title, content, a formatted
 * date, and the praise count with its praised state. Views are looked up with findViewById in the
 * ViewHolder constructor. Through OnPraiseClickListener, zanSuccess flips the praised state and
 * count on the entity for the given position. It then updates only the passed TextView, without
 * refreshing the whole list.
 */
package com.weldano.sunmobile.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.OnPraiseClickListener;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.mine.MineNoteEntity;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DateUtil;

import java.util.List;

/**
 *
 * 笔记列表adapter
 */

public class MineNoteAdapter extends BaseListAdapter<MineNoteEntity> implements OnPraiseClickListener{

    public MineNoteAdapter(Context context, List<MineNoteEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_note_list;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(MineNoteEntity noteListEntity, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String noteType = noteListEntity.getNoteType();
        // Calling equals on the constant handles a null type, which falls to the hidden branch
        // like any other value.
        if ("COURSE".equals(noteType)) {
            viewHolder.tvNoteType.setVisibility(View.VISIBLE);
            viewHolder.tvNoteType.setText(context.getResources().getString(R.string.mine_note_course));
        } else {
            viewHolder.tvNoteType.setVisibility(View.GONE);
        }
        viewHolder.tvNoteContent.setText(noteListEntity.getContent());
        viewHolder.tvNoteTitle.setText(noteListEntity.getTitle());
        String noteTime = noteListEntity.getCreateDate();
        // The date is reformatted with the two patterns given, and the result replaces the stored
        // text only on screen, not in the entity.
        noteTime = DateUtil.getStringByFormat(noteTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        viewHolder.tvNoteDate.setText(noteTime);
        String praiseCount = Integer.toString(noteListEntity.getZanTotal());
        viewHolder.tvNotePraise.setText(praiseCount);
        // alreadyZan equal to 1 means the note is already praised, and that value picks the praise
        // icon state.
        ViewUtils.updateLeftPraiseUI(viewHolder.tvNotePraise, noteListEntity.getAlreadyZan() == 1);
    }

    /**
     * Fields are set by findViewById, so a missing id leaves that field null and the later setText
     * on it fails.
     */
    protected static class ViewHolder extends BaseListAdapter.ViewHolder {

        /** TextView-笔记类型 */
        private TextView tvNoteType;
        /** TextView-笔记标题 */
        private TextView tvNoteTitle;
        /** TextView-笔记内容 */
        private TextView tvNoteContent;
        /** TextView-笔记时间 */
        private TextView tvNoteDate;
        /** TextView-赞操作 */
        private TextView tvNotePraise;

        public ViewHolder(View view) {
            tvNoteType = (TextView) view.findViewById(R.id.tv_note_type);
            tvNoteTitle = (TextView) view.findViewById(R.id.tv_note_title);
            tvNoteContent = (TextView) view.findViewById(R.id.tv_note_content);
            tvNoteDate = (TextView) view.findViewById(R.id.tv_note_date);
            tvNotePraise = (TextView) view.findViewById(R.id.tv_note_praise);
        }

    }

    @Override
    public void zanSuccess(TextView tvPraise, int zanId, int position) {
        // position must be a valid index into mList.
        MineNoteEntity entity = mList.get(position);
        int count = entity.getZanTotal();
        if (entity.getAlreadyZan() == 1) {//已赞，点击去赞
            entity.setAlreadyZan(0);
            entity.setZanTotal(--count);
        } else {
            entity.setAlreadyZan(1);
            entity.setZanTotal(++count);
        }
        // zanId is stored after both the praise and the un-praise branch.
        entity.setZanId(zanId);
        tvPraise.setText(String.valueOf(entity.getZanTotal()));
        ViewUtils.updateLeftPraiseUI(tvPraise, entity.getAlreadyZan() == 1);
    }
}
