/*
 * Fills the rows of one exam question's option list, choosing layout, holder and bind logic by the
 * question's type code: S, M, N and J use the option layout, and F uses the fill-in layout. In
 * answering mode, clicks and typing write into the answer list taken from the question entity.
 * Choice rows store chop ids there, and fill-in rows store their text at their own index.
 * setEditAnswer switches to report mode, where rows show the checked options or stored answers
 * and, for surveys, a percentage bar. getSaveUserAnswerList hands the answer list back to callers.
 */
package com.weldano.sunmobile.examine.adapter;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.model.app.examine.ExamineChopOptionEntity;
import com.weldano.sunmobile.model.app.examine.ExamineQuestionEntity;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 答题显示选项的adapter
 */

public class ExamineTestAnswerAdapter extends BaseListAdapter<ExamineChopOptionEntity> {

    /**
     * Question type code, fixed at construction and read by getLayout, getViewHolder and
     * initializeViews; any code other than S, M, N, J or F gives layout 0 and a null holder.
     */
    private String categoryType;
    /**
     * Answer list obtained from the question entity. Single and judge clicks reset it to one chop
     * id, multi clicks toggle ids in it, and fill-in rows keep their text in slot position.
     */
    private ArrayList<Object> mSaveUserAnswerList;

    /** 是否是问卷调查 */
    private boolean isSurvey;

    /**
     * 当前题目的界面：true作答界面，false试卷报告界面）
     */
    private boolean isEditAnswer = true;
    /**
     * Hosting fragment; its user-visible hint decides whether fill-in rows get their editing
     * setup.
     */
    private Fragment mFragment;
    /**
     * Position of the fill-in row touched last. Binding gives that row focus. It starts at 0, so
     * the first blank gets focus on first bind.
     */
    private int mTouchedPosition = 0;

    /**
     * @param context      上下文
     * @param dataList     数据集
     * @param questionEntity
     * @param isSurvey
     */
    public ExamineTestAnswerAdapter(Fragment context, List<ExamineChopOptionEntity> dataList, ExamineQuestionEntity questionEntity, boolean isSurvey) {
        super(context.getContext(), dataList);
        this.categoryType = questionEntity.getQuestionType();
        this.mFragment = context;
        this.mSaveUserAnswerList = questionEntity.getUserAnswer();
        this.isSurvey = isSurvey;
    }

    @Override
    protected int getLayout() {
        // Stays 0 when the type code matches no case.
        int layoutRes = 0;
        switch (categoryType) {
            case "S":
            case "M":
            case "N":
            case "J":
                layoutRes = R.layout.examine_exam_option;
                break;
            case "F":
                layoutRes = R.layout.examine_exam_f;
                break;
        }
        return layoutRes;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        ViewHolder viewHolder = null;
        switch (categoryType) {
            case "S":
            case "M":
            case "N":
            case "J":
                viewHolder = new OptionViewHolder(itemView);
                break;
            case "F":
                viewHolder = new FillBlankViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    protected void initializeViews(final ExamineChopOptionEntity data, final ViewHolder holder, final int position) {
        // Choice types also run showProgress on every bind, so the survey bar is shown or hidden
        // each time a view is reused; fill-in rows have no progress views.
        switch (categoryType) {
            case "S":
                initSingleOption(((OptionViewHolder) holder), position, data);
                showProgress((OptionViewHolder) holder, data);
                break;
            case "M":
            case "N":
                initMultiOption(((OptionViewHolder) holder), position, data);
                showProgress((OptionViewHolder) holder, data);
                break;
            case "F":
                initFillBlankOption(((FillBlankViewHolder) holder), position, data);
                break;
            case "J":
                initJudgeOption(((OptionViewHolder) holder), position, data);
                showProgress((OptionViewHolder) holder, data);
                break;
        }
    }

    /**
     * 初始化单选选项（点击可以进行选中操作；也仅可选中一个选项）
     *
     * @param viewHolder     holder
     * @param data           数据实体
     * @param RealPosition
     */
    private void initSingleOption(final OptionViewHolder viewHolder, int RealPosition, final ExamineChopOptionEntity data) {
        // 设置答案选项
        String option = context.getResources().getString(R.string.examine_option_item, data.getChopLabel(), data.getChopText());
        // Label and text are combined through a formatted string resource.
        viewHolder.examineTvOption.setText(option);
        // 设置单选题的ImageView背景，与多选题不同
        viewHolder.examineIvOption.setImageResource(R.drawable.examine_selector_single);
        // 根据类型判断是可作答的
        if (isEditAnswer) {
            // 设置答案选项是否被选中
            viewHolder.examineIvOption.setSelected(data.isSelected());
            // 设置答案选项的点击事件
            viewHolder.examineLlOption.setOnClickListener(new View.OnClickListener() {
                // Every selected flag and the whole answer list are cleared before this option is
                // selected, so the list holds exactly one chop id after a click; for example,
                // picking B after A leaves only B's id. notifyDataSetChanged redraws the other
                // rows so their marks clear.
                @Override
                public void onClick(View v) {
                    // 单选题仅仅会有一个选中的选项，在选择新的选项的时候，需要更新以前选项的状态
                    for (ExamineChopOptionEntity chop : mList) {
                        if (chop.isSelected()) {
                            chop.setSelected(false);
                        }
                    }
                    mSaveUserAnswerList.clear();
                    // 使当前的选项选中
                    data.setSelected(true);
                    // 添加答案进入答案集合
                    mSaveUserAnswerList.add(data.getChopId());
                    // 通知刷新
                    notifyDataSetChanged();
                }
            });
        } else { // 报告页面（可能是显示背景颜色，也可以是文字颜色，自己去调）
            // Report mode marks options by isChopChecked on both image and text, not by the
            // answering selection.
            viewHolder.examineIvOption.setSelected(data.isChopChecked());
            viewHolder.examineTvOption.setSelected(data.isChopChecked());
        }
    }

    /**
     * 初始化多选选项（点击可以进行选中操作；也可选中多个选项）
     *
     * @param viewHolder     holder
     * @param data           数据实体
     * @param RealPosition
     */
    private void initMultiOption(final OptionViewHolder viewHolder, int RealPosition, final ExamineChopOptionEntity data) {
        // 设置答案选项
        String option = context.getResources().getString(R.string.examine_option_item, data.getChopLabel(), data.getChopText());
        viewHolder.examineTvOption.setText(option);
        // 设置多选题择的ImageView背景，与单选题不同
        viewHolder.examineIvOption.setImageResource(R.drawable.examine_selector_multi);
        if (isEditAnswer) {
            // 设置答案选项是否被选中
            viewHolder.examineIvOption.setSelected(data.isSelected());
            // 设置答案选项的点击事件
            viewHolder.examineLlOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whether the id is already in the answer list, not data.isSelected(), decides
                    // the toggle.
                    int chopId = data.getChopId();
                    // 判断选中状态
                    if (mSaveUserAnswerList.contains(chopId)) {
                        data.setSelected(false);
                        // The id is boxed so the list removes the matching value rather than the
                        // element at that index; chopId 3 removes the value 3, not slot 3.
                        mSaveUserAnswerList.remove(Integer.valueOf(chopId));
                    } else {
                        data.setSelected(true);
                        mSaveUserAnswerList.add(data.getChopId());
                    }
                    // Only this row's image is updated, because the other options keep their state
                    // in a multi choice.
                    viewHolder.examineIvOption.setSelected(data.isSelected());
                }
            });
        } else { // 报告页面
            viewHolder.examineIvOption.setSelected(data.isChopChecked());
            viewHolder.examineTvOption.setSelected(data.isChopChecked());
        }
    }

    /**
     * 初始化判断题目（点击可以进行选中操作；也仅可选中一个选项）
     *
     * @param viewHolder     holder
     * @param data           数据实体
     * @param RealPosition
     */
    private void initJudgeOption(final OptionViewHolder viewHolder, int RealPosition, final ExamineChopOptionEntity data) {
        // 判断题只显示选项文字
        viewHolder.examineTvOption.setText(data.getChopText());
        // 设置单选题的ImageView背景
        viewHolder.examineIvOption.setImageResource(R.drawable.examine_selector_single);
        // Follows the same one-answer rule as single choice: a click clears everything and stores
        // only this chop id.
        if (isEditAnswer) {
            // 设置答案选项是否被选中
            viewHolder.examineIvOption.setSelected(data.isSelected());
            // 设置答案选项的点击事件
            viewHolder.examineLlOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选题仅仅会有一个选中的选项，在选择新的选项的时候，需要更新以前选项的状态
                    for (ExamineChopOptionEntity chop : mList) {
                        if (chop.isSelected()) {
                            chop.setSelected(false);
                        }
                    }
                    mSaveUserAnswerList.clear();
                    // 使当前的选项选中
                    data.setSelected(true);
                    // 添加答案进入答案集合
                    mSaveUserAnswerList.add(data.getChopId());
                    // 通知刷新
                    notifyDataSetChanged();
                }
            });
        } else { // 报告页面
            viewHolder.examineIvOption.setSelected(data.isChopChecked());
            viewHolder.examineTvOption.setSelected(data.isChopChecked());
        }
    }

    /**
     * 初始化填空（由于需要特殊处理，所以会冲以前的数据里面拿出数据进行对应item的更新，take care）
     *
     * @param viewHolder     holder
     * @param data           数据实体
     * @param position
     */
    private void initFillBlankOption(final FillBlankViewHolder viewHolder, final int position, final ExamineChopOptionEntity data) {
        // 设置填空题目内容
        viewHolder.examineTvF.setText(data.getChopText());
        // 填写提示文字
        viewHolder.examineEtF.setHint(data.getChopLabel());

        // In answering mode each row is bound to its slot of the answer list; report mode only
        // shows the stored answer.
        if (isEditAnswer) {

            // 仅在fragment对用户可见时处理输入框
            boolean isVisibleToUser = this.mFragment.getUserVisibleHint();
            // When the fragment isn't visible to the user, the row keeps only its text and hint;
            // no answer text, focus handling or watcher is set up in this binding.
            if (!isVisibleToUser) {
                return;
            }
            else {
                // 判断一下是否有edittext的文字监听
                if (viewHolder.examineEtF.getTag() instanceof TextWatcher) {
                    // 去掉以前的监听
                    viewHolder.examineEtF.removeTextChangedListener((TextWatcher) viewHolder.examineEtF.getTag());
                }
                // The watcher from the view's previous binding is removed just above, before the
                // setText calls below. Left attached, it would write this row's text into the slot
                // of the row the view showed before. The cursor starts hidden, and the focus
                // listener shows it only while the field has focus.
                viewHolder.examineEtF.setCursorVisible(false);
                viewHolder.examineEtF.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            viewHolder.examineEtF.setCursorVisible(true);
                        } else {
                            viewHolder.examineEtF.setCursorVisible(false);
                        }
                    }
                });
                // 判断这个选项中是否有答案
                String textAnswer = mSaveUserAnswerList.get(position).toString();
                // Row position reads slot position, so the answer list needs at least as many
                // non-null entries as there are fill-in rows. Text is set even when the slot is
                // empty, so a reused view doesn't keep an older row's text.
                if (TextUtils.isEmpty(textAnswer)) {
                    // 显示edittext中的内容，因为存在复用，所以存在点击第五个item显示的是第二个item的内容
                    viewHolder.examineEtF.setText("");
                } else {
                    // 显示edittext中的内容，因为存在复用，所以存在点击第五个item显示的是第二个item的内容
                    viewHolder.examineEtF.setText(textAnswer);
                }
                // 设置当前编辑框是否拥有焦点
                if (mTouchedPosition == position) {
                    // 如果取出来的position和itemview的position相等，则让当前exittext获取焦点
                    if (!viewHolder.examineEtF.isFocused()) {
                        // Only the last touched row takes focus on bind, so after a refresh or
                        // scroll focus returns to that row instead of to whichever view was
                        // reused.
                        viewHolder.examineEtF.requestFocus();
                    }
                    // 设置光标在EditText末尾
                    Editable etext = viewHolder.examineEtF.getText();
                    // The cursor goes to the end of the text; "abc" gives selection 3, and empty
                    // text gives 0.
                    int selection = TextUtils.isEmpty(etext) ? 0 : etext.length();
                    viewHolder.examineEtF.setSelection(selection);
                    viewHolder.examineEtF.setCursorVisible(true);
                } else {
                    // 如果取出来的position和itemview的position不相等，则让当前exittext失去获取焦点
                    if (viewHolder.examineEtF.isFocused()) {
                        // Every other row drops focus and hides its cursor, so only one field
                        // shows a cursor.
                        viewHolder.examineEtF.clearFocus();
                    }
                    viewHolder.examineEtF.setCursorVisible(false);
                }
                // 设置触摸监听
                viewHolder.examineEtF.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // When the finger lifts, this row becomes the touched one; focus is
                        // requested only if a different row was touched before.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (mTouchedPosition != position) {
                                // 如果当前点击的position和上一个点击的position不是一个，并且edittext不是获取了焦点，则获取焦点
                                // 如果是同一个position，则不用去获取焦点
                                if (viewHolder.examineEtF.isFocused() == false) {
                                    viewHolder.examineEtF.requestFocus();
                                }
                            }
                            mTouchedPosition = position;
                        }
                        // Returning false leaves the touch to the EditText's own handling as well.
                        return false;
                    }
                });
                // 设置输入框改变监听
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // 更新答案数据，先将容器中的数据删除，然后更新
                        mSaveUserAnswerList.remove(position);
                        // 更新改动的数据
                        mSaveUserAnswerList.add(position, s.toString());
                        MyLog.e("填空题" + position + "的答案：" + s.toString());
                    }
                };
                viewHolder.examineEtF.addTextChangedListener(watcher);
                // The watcher is stored as the view's tag so the next binding of this view can
                // find and remove it.
                viewHolder.examineEtF.setTag(watcher);
            }
        } else { // 报告回显
            viewHolder.examineEtF.setText(data.getChopUserAnswer());
            // Focus is turned off so the stored answer can't be edited in the report.
            viewHolder.examineEtF.setFocusable(false);
        }
    }

    /**
     * 显示问卷选项的百分比
     * @param data           数据
     */
    private void showProgress(OptionViewHolder viewHolder, ExamineChopOptionEntity data) {
        if (data != null) {
            // The bar shows only for surveys in report mode; the non-short-circuit & gives the
            // same result as && for two booleans.
            if (isSurvey & !isEditAnswer) {
                int progress = 0;
                try {
                    String chopRadio = data.getChopRatio();
                    if (!StrUtil.isEmpty(chopRadio)) {
                        // The ratio string is parsed as a double and truncated; "33.7" gives 33,
                        // shown as "33%". An empty or unparsable ratio leaves 0.
                        progress = (int) Double.parseDouble(chopRadio.trim());
                    }
                } catch (Exception e) {

                }

                viewHolder.examineLlProgress.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params
                        = new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(context,7),progress);
                viewHolder.examineIvProgress.setLayoutParams(params);
                String progressStr = progress + "%";
                viewHolder.examineTvProgress.setText(progressStr);
            } else {
                viewHolder.examineLlProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置是否可以编辑
     *
     * @param isEditAnswer boolean
     */
    public void setEditAnswer(boolean isEditAnswer) {
        // Only rows bound after this call use the new mode.
        this.isEditAnswer = isEditAnswer;
    }

    /**
     * 获取保存答案onObjectList
     */
    public ArrayList<Object> getSaveUserAnswerList() {
        // Returns the field itself, so callers and the adapter work on the same list.
        return mSaveUserAnswerList;
    }

    /**
     * 选择题类型的viewHolder
     */
    static class OptionViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.examine_ll_option)
        LinearLayout examineLlOption;
        @Bind(R.id.examine_iv_option)
        ImageView examineIvOption;
        @Bind(R.id.examine_tv_option)
        TextView examineTvOption;
        @Bind(R.id.examine_ll_progress)
        LinearLayout examineLlProgress;
        @Bind(R.id.examine_iv_progress)
        ImageView examineIvProgress;
        @Bind(R.id.examine_tv_progress)
        TextView examineTvProgress;

        public OptionViewHolder(View view) {
            // ButterKnife fills the @Bind fields through the generated ViewBinder for this holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 填空题类型的viewHolder
     */
    static class FillBlankViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.examine_ll_f)
        LinearLayout examineLlF;
        @Bind(R.id.examine_tv_f)
        TextView examineTvF;
        @Bind(R.id.examine_et_f)
        EditText examineEtF;

        FillBlankViewHolder(View view) {
            ButterKnife.bind(this, view);
            // setFilters replaces any filters declared in the layout with the emoji filter alone,
            // once per holder.
            examineEtF.setFilters(new InputFilter[]{new EMoJiInputFilter(view.getContext())});
        }
    }
}
