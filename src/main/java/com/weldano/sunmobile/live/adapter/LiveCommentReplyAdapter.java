/*
 * Renders each comment reply as one styled line. A reply to someone reads replier, separator,
 * replied-to name and content, while a reply with no other target reads replier then content, with
 * an optional date row and delete icon below. initializeViews builds a SpannableString from a
 * format resource and colours its ranges with the shared colour spans. The delete icon opens a
 * confirm popup whose sure button calls deleteCommentReply, and that method reports the row
 * position to backListener once the server answers with code 0. setShowDate affects rows bound
 * afterwards, and backListener is read only when a delete response arrives.
 */
package com.weldano.sunmobile.live.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.live.LiveCommentReplyEntity;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.List;

public class LiveCommentReplyAdapter extends BaseListAdapter<LiveCommentReplyEntity> {

    /**
     * Receives the position of a reply whose delete succeeded; while it is null, successful
     * deletes are not reported anywhere.
     */
    private IResultBackListener backListener;
    private String mTargetType = ""; //内容类型
    /**
     * When false, each bound row hides its whole date-and-delete area.
     */
    private boolean isShowDate = true;
    /**
     * The replier name and the replied-to name use two separate span objects. Setting one span
     * object twice on the same SpannableString only moves it, so a single shared span would colour
     * just one of the two names.
     */
    private ForegroundColorSpan mNameColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_2D96FB);
    private ForegroundColorSpan mBeNameColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_2D96FB);
    /**
     * Colours the separator in reply-to rows and the content part in self-format rows.
     */
    private ForegroundColorSpan mReplyColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_323232);
    private Activity mActivity;

    public LiveCommentReplyAdapter(Activity context, List<LiveCommentReplyEntity> list, String targetType) {
        super(context, list);
        this.mActivity = context;
        this.mTargetType = targetType;
    }

    @Override
    protected int getLayout() {
        return R.layout.group_adp_topic_reply;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new LiveCommentReplyAdapter.ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(final LiveCommentReplyEntity reply, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        String replyNickName = reply.getReplyUserName();
        String beReplyNickName = reply.getBeReplyUserName();
        // Stays 0 when the replier name is null, which leaves the name spans empty in the
        // self-format branch.
        int length = 0;

        if (replyNickName == null) {
            replyNickName = "";
        } else {
            length = replyNickName.length();
        }

        //回复该评论的回复信息不为空时，显示 @该姓名
        if (!StrUtil.isEmpty(beReplyNickName) && !beReplyNickName.equals(replyNickName)) {
            // The fixed offsets below assume this text starts with replyNickName, followed by a
            // 4-character separator and then beReplyNickName. For example, a replier "Amy" gives
            // the name range 0–3, the separator 3–7 and the replied-to name 7 to 7 plus its
            // length.
            String contentReply = context.getString(R.string.group_reply, replyNickName, beReplyNickName, reply.getReplyContent());
            SpannableString spStr = new SpannableString(contentReply);

            ClickableSpan clickableSpanReplyName = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            spStr.setSpan(clickableSpanReplyName, 0, replyNickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spStr.setSpan(mNameColorSpan, 0, replyNickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ClickableSpan clickableSpanIn = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            spStr.setSpan(clickableSpanIn, replyNickName.length(), replyNickName.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spStr.setSpan(mReplyColorSpan, replyNickName.length(), replyNickName.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The reply content after the replied-to name gets no colour span in this branch.
            spStr.setSpan(mBeNameColorSpan, replyNickName.length() + 4, replyNickName.length() + 4 + beReplyNickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            viewHolder.tvReplyContent.setText(spStr);
        } else {    //回复该评论的回复信息为空
            // The self format puts replyNickName first, so [0, length) is the name and everything
            // after it is styled as content.
            String contentReply = context.getString(R.string.group_reply_self, replyNickName, reply.getReplyContent());
            SpannableString spStr = new SpannableString(contentReply);

            ClickableSpan clickableSpanReplyName = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            spStr.setSpan(clickableSpanReplyName, 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spStr.setSpan(mNameColorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spStr.setSpan(mReplyColorSpan, length, contentReply.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.tvReplyContent.setText(spStr);
        }

        // Both visibility branches are set explicitly because holders are reused for other rows
        // and would otherwise keep the previous row's state.
        if (isShowDate) {
            viewHolder.rlReply.setVisibility(View.VISIBLE);

            // A null result shows an empty date rather than leaving a recycled row's old date.
            String createDate = DateUtil.getStringByFormat(reply.getCreateDate(), "yyyy-MM-dd HH:mm");
            if (createDate != null)
                viewHolder.tvDateReply.setText(createDate);
            else
                viewHolder.tvDateReply.setText("");

            // Only replies whose isIsAuthor is 1 get the delete icon. The listener is attached on
            // every bind so it captures this row's reply and position.
            if (reply.isIsAuthor() == 1) {
                viewHolder.ivDeleteReply.setVisibility(View.VISIBLE);
                // 删除评论回复信息弹框
                viewHolder.ivDeleteReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AppPopupWindow popupWindow = new AppPopupWindow();
                        popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                            @Override
                            public void onCancelClick(View v) {
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onSureClick(View v, String... value) {
                                // Deletes by this reply's id and reports the position captured
                                // when the row was bound.
                                deleteCommentReply(reply.getReplyId(), position);
                            }
                        });
                        popupWindow.showJudgePopupContent(mActivity.getWindow(), R.string.hint_delete_reply);
                    }
                });
            } else {
                viewHolder.ivDeleteReply.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rlReply.setVisibility(View.GONE);
        }
    }

    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    //删除该评论的回复
    private void deleteCommentReply(int commentId, final int position) {
        if (commentId != 0) {
            LiveActionImpl impl = new LiveActionImpl(context);
            impl.deleteComment(commentId, new IActionCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data, Object... params) {
                    if (data.getCode() == 0 && backListener != null) {
                        backListener.resultBack(position);
                    }
                }

                @Override
                public void onFailure(String errorId, String errorMessage) {

                }
            });
        }
    }

    public void setBackListener(IResultBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Holder for the reply text, date row, date text and delete icon, which ButterKnife.bind fills
     * through the generated binder.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_reply_content)
        TextView tvReplyContent;
        @Bind(R.id.ll_reply)
        RelativeLayout rlReply;
        @Bind(R.id.tv_date_reply)
        TextView tvDateReply;
        @Bind(R.id.iv_delete_reply)
        ImageView ivDeleteReply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
