/*
 * Turns each comment reply into a list row: a spanned line with the replier's name, sometimes the
 * name of the person replied to, and the reply text, plus a date row with a delete icon for the
 * author. initializeViews builds the text and wires the delete icon. Confirming the popup calls
 * deleteCommentReply, which sends the reply id with mTargetType. On a zero response code it hands
 * the row position to backListener. setShowDate affects rows bound after the call, because
 * initializeViews reads isShowDate on every bind. Every row shares the same three colour spans.
 */
package com.weldano.sunmobile.main.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.emoji.EMoJiIconTextView;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.List;

/**
 * 评论回复公共Adapter
 */
public class publicReplyAdapter extends BaseListAdapter<CommentReplyEntity> {

    /**
     * Sent with every delete request as the reply target type.
     */
    private String mTargetType = "";
    /**
     * When false, the whole date and delete row is hidden for every item.
     */
    private boolean isShowDate = true;
    // 字体颜色（蓝色）
    private ForegroundColorSpan mNameColorSpan =
            new ForegroundColorSpan(ColorArgbConstants.COLOR_2D96FB);
    /**
     * Colour for the name of the person replied to; it is the same colour as the replier's name.
     */
    private ForegroundColorSpan mBeNameColorSpan =
            new ForegroundColorSpan(ColorArgbConstants.COLOR_2D96FB);
    private ForegroundColorSpan mReplyColorSpan =
            new ForegroundColorSpan(ColorArgbConstants.COLOR_323232);

    /**
     * Window that hosts the delete confirmation popup.
     */
    private Activity mActivity;

    public publicReplyAdapter(Activity context, List<CommentReplyEntity> list, String targetType) {
        super(context, list);
        mActivity = context;
        mTargetType = targetType;
    }

    @Override
    protected int getLayout() {
        return R.layout.group_adp_topic_reply;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(final CommentReplyEntity reply, BaseListAdapter.ViewHolder baseHolder,
            final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        String replyName = reply.getReplyUserName();
        String beReplyName = reply.getBeReplyUserName();
        int replyEnd = 0;
        // A null replier name becomes empty so the formatting and length calls still work;
        // replyEnd then stays 0 and the name spans cover nothing.
        if (replyName == null) {
            replyName = "";
        } else {
            replyEnd = replyName.length();
        }
        // The two-name layout is used only when there is a non-empty replied-to name that differs
        // from the replier's; a reply to oneself or with no target uses the self layout.
        if (!StrUtil.isEmpty(beReplyName) && !beReplyName.equals(replyName)) {
            String contentReply =
                    context.getString(R.string.group_reply, replyName, beReplyName,
                            reply.getReplyContent());
            SpannableString sp = new SpannableString(contentReply);
            // Here end equals replyEnd, since replyName is non-null after the check above. The
            // spans assume the formatted text is replyName, then a four-character segment, then
            // beReplyName: for replyName "Tom" the name spans cover 0-3, the reply spans cover 3-7
            // and beReplyName starts at 7.
            int end = replyName.length();
            // replyName 区域设为可点击
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                // 去除超链接的下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

            }, 0, replyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(mNameColorSpan, 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 前加入分段字体
            // 回复
            sp.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                }

                // 去除超链接的下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

            }, end, end + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(mReplyColorSpan, end, end + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置颜色
            sp.setSpan(mBeNameColorSpan, end + 4, end + 4 + beReplyName.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 后加入分段字体
            holder.tvReplyContent.setText(sp);
        } else {
            String contentReply =
                    context.getString(R.string.group_reply_self, replyName,
                            reply.getReplyContent());
            SpannableString sp = new SpannableString(contentReply);
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                // 去除超链接的下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

            }, 0, replyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(mNameColorSpan, 0, replyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Everything after the name, including the reply text, takes the reply colour.
            sp.setSpan(mReplyColorSpan, replyEnd, contentReply.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvReplyContent.setText(sp);
        }
        if (isShowDate) {
            holder.rlReply.setVisibility(View.VISIBLE);
            // Formats the creation date to the minute, year first.
            String dateString = DateUtil.getStringByFormat(reply.getCreateDate(), "yyyy-MM-dd HH:mm");
            // The date text is cleared when formatting gives a null result.
            if (dateString != null) {
                holder.tvDateReply.setText(dateString);
            } else {
                holder.tvDateReply.setText("");
            }
            // 删除评论
            if (reply.isIsAuthor() == 1) {
                holder.ivDeleteReply.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, so a click acts on this row's reply and
                // position.
                holder.ivDeleteReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除评论
                        final AppPopupWindow popupWindow = new AppPopupWindow();
                        popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                            @Override
                            public void onCancelClick(View v) {
                                popupWindow.dismiss();
                            }
                            @Override
                            public void onSureClick(View v, String... str) {
                                // Uses the reply id and the row position captured when the row was
                                // bound.
                                deleteCommentReply(reply.getReplyId(), position);
                            }
                        });
                        popupWindow.showJudgePopupContent(mActivity.getWindow(),
                                R.string.hint_delete_reply_title, R.string.hint_delete_reply);
                    }
                });
            } else {
                holder.ivDeleteReply.setVisibility(View.GONE);
            }
        } else {
            holder.rlReply.setVisibility(View.GONE);
        }
    }

    public void setShowDate(boolean isShowDate) {
        this.isShowDate = isShowDate;
    }

    /**
     * Sends the delete request. Only a success with code 0 reports index to backListener; a
     * non-zero code or onFailure is ignored without notice. The list data is not changed here, so
     * removing the row is up to the listener.
     */
    private void deleteCommentReply(int replyId, final int index) {
        AppActionImpl appAction = new AppActionImpl(context);
        appAction.deleteCommentReply(replyId, mTargetType, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse object) {
                if (object.getCode() == 0) {
                    if (backListener != null) {
                        backListener.resultBack(index);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Optional; when null, a successful delete is not reported.
     */
    private IResultBackListener backListener;

    public void setBackListener(IResultBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * An underline span whose draw state turns underlining off.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Holds the four row views. ButterKnife.bind fills them through the generated binder, so these
     * ids must exist in the row layout.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.tv_reply_content)
        EMoJiIconTextView tvReplyContent;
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
