/*
 * Holds static helpers that several screens share: showing and uploading avatars, praising and
 * reflecting praise on a TextView, sharing and unsharing, the tag prompt after collecting, a grid
 * of tappable images, and opening a survey. The network helpers each build an action object on the
 * spot. They report success either to the caller's listener or by changing a view, and each
 * onFailure shows its message through showMessage. Sharing and unsharing both use
 * ShareResultListener, and the two popups reuse OnSureListener, so only the confirm button runs
 * code.
 */
package com.weldano.sunmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.OnPraiseClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.examine.ExamineActionImpl;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.examine.ExamineTestAnswerActivity;
import com.weldano.sunmobile.main.PublicTagActivity;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestAnswerApiResponse;
import com.weldano.sunmobile.model.api.ShareApiResponse;
import com.weldano.sunmobile.model.api.ZanApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineSurveyEntity;
import com.weldano.sunmobile.photopicker.PhotoPreview;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 多个页面共用的头像, 点赞, 分享, 收藏和图片九宫格操作
 */
public class ViewUtils {

    /**
     * 显示头像, 无地址或加载失败时显示默认头像
     */
    public static void setHeadImg(ImageView imageView, String url) {
        ImageLoad.getInstance().displayImage(imageView.getContext(), imageView, url, R.drawable.head_img, R.drawable.head_img);
    }

    /**
     * 上传新头像, 成功后显示在 imageView 上
     *
     * @param imageView 头像控件
     * @param path      头像图片文件路径
     * @param bitmap    头像图片
     */
    public static void saveHeadImg(final ImageView imageView, String path, final Bitmap bitmap) {
        final Context context = imageView.getContext();
        // The upload API takes a list of files, so the single file is wrapped in one.
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        new IMineActionImpl(context).saveMineHeadImg(files, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    // The new bitmap appears only after the server accepts it. On a non-zero code
                    // the old avatar stays and the server's description is shown instead.
                    imageView.setImageBitmap(bitmap);
                } else {
                    showMessage(context, response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                showMessage(context, errorMessage);
            }
        });
    }

    /**
     * 左侧图标的点赞状态
     */
    public static void updateLeftPraiseUI(TextView textView, boolean isPraised) {
        // Only the left drawable is set; passing 0 for the others removes any top, right or bottom
        // drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(isPraised ? R.drawable.include_zan_green : R.drawable.include_zan_gray, 0, 0, 0);
    }

    /**
     * 上方图标的点赞状态
     */
    public static void updateTopPraiseUI(TextView textView, boolean isPraised) {
        // Sets the top drawable and clears the other three positions.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, isPraised ? R.drawable.study_bottom_zan : R.drawable.study_bottom_zan_gray, 0, 0);
    }

    /**
     * 点赞或取消点赞 (由服务端切换), 成功后回调 zanId, 为 0 表示已取消
     *
     * @param tvPraise 点赞控件
     * @param targetId 点赞对象 id
     * @param position 列表位置, 原样回传
     * @param type     点赞对象类型, 如 "D" 动态, "T" 话题, "N" 笔记
     * @param listener 成功回调
     */
    public static void praiseOperate(final TextView tvPraise, int targetId, final int position, String type, final OnPraiseClickListener listener) {
        final Context context = tvPraise.getContext();
        // The TextView itself is not changed here; the listener gets the same view and position
        // back and must update the view itself, for example with updateLeftPraiseUI.
        new AppActionImpl(context).zan(type, targetId, new IActionCallbackListener<ZanApiResponse>() {
            @Override
            public void onSuccess(ZanApiResponse response, Object... extras) {
                // With a null listener, a successful toggle produces no visible effect.
                if (listener != null) {
                    listener.zanSuccess(tvPraise, response.getZanId(), position);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                showMessage(context, errorMessage);
            }
        });
    }

    /**
     * 分享到同学圈: 弹出分享框, 确定后保存分享, 成功时回调新的分享 id
     *
     * @param window   当前窗口
     * @param targetId 分享对象 id
     * @param shareId  分享 id (新分享为 0)
     * @param type     分享对象类型, 如 "Q" 提问, "N" 笔记, "LIVE_ANNOUNCE" 直播预告
     * @param title    分享框中显示的标题
     * @param img      分享框中显示的图片, 可为空
     * @param listener 成功回调
     */
    public static void showShareWindow(Window window, final int targetId, int shareId, final String type, String title, String img, final IResultBackListener listener) {
        final Context context = window.getContext();
        AppPopupWindow popupWindow = new AppPopupWindow();
        popupWindow.setListener(new OnSureListener() {
            @Override
            public void onSureClick(View view, String... content) {
                // The first content entry is the comment typed into the popup; an empty array or a
                // null entry becomes an empty comment.
                String comment = content.length > 0 && content[0] != null ? content[0] : "";
                new AppActionImpl(context).saveShare(comment, type, null, targetId, new ShareResultListener(context, listener));
            }
        });
        // Nothing is saved until the confirm button is pressed in this popup.
        popupWindow.showJudgePopupShare(window, title, img);
    }

    /**
     * 取消分享, 成功时回调 0
     */
    public static void shareOperateCancel(Context context, int shareId, IResultBackListener listener) {
        // The same result handling as saving a share, so the listener receives 0 unless the
        // response is a ShareApiResponse.
        new AppActionImpl(context).deleteShare(shareId, new ShareResultListener(context, listener));
    }

    /**
     * 弹出框只处理确定, 取消只关闭弹出框
     */
    private abstract static class OnSureListener implements AppPopupWindow.OnClickPopupListener {
        /**
         * Cancel runs no code here, so subclasses implement only onSureClick.
         */
        @Override
        public void onCancelClick(View view) {
        }
    }

    /**
     * 分享与取消分享的结果: 成功时回调分享 id (取消分享为 0), 否则提示信息
     */
    private static class ShareResultListener implements IApiCallbackListener<ApiResponse> {
        private final Context context;
        private final IResultBackListener listener;

        ShareResultListener(Context context, IResultBackListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            // A non-zero code shows the server description even when listener is null; the
            // listener is called only for code 0.
            if (response.getCode() != 0) {
                showMessage(context, response.getCodeDesc());
            } else if (listener != null) {
                // Only a ShareApiResponse carries a share id; any other ApiResponse reports 0, the
                // same value a cancelled share reports.
                listener.resultBack(response instanceof ShareApiResponse ? ((ShareApiResponse) response).getShareId() : 0);
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            showMessage(context, errorMessage);
        }
    }

    /**
     * 收藏成功后询问是否加标签, 确定则打开标签页
     */
    public static void showCollectWindow(final Window window, final int collectId) {
        AppPopupWindow popupWindow = new AppPopupWindow();
        popupWindow.setListener(new OnSureListener() {
            @Override
            public void onSureClick(View view, String... content) {
                // The context is read from the window at click time and used to open
                // PublicTagActivity with the collect id.
                Context context = window.getContext();
                Intent intent = new Intent(context, PublicTagActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, collectId);
                context.startActivity(intent);
            }
        });
        popupWindow.showJudgePopupCollect(window);
    }

    /**
     * 九宫格显示图片, 点击进入大图预览
     *
     * @param activity 当前 Activity
     * @param gridView 显示图片的 GridView
     * @param imgList  图片地址, 可为 null
     * @param wh       每张图的宽高 px
     */
    public static void showImages(final Activity activity, GridView gridView, final ArrayList<String> imgList, final int wh) {
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The adapter reads imgList directly, so it shows the list object it was given; a
                // null list yields zero cells.
                return imgList == null ? 0 : imgList.size();
            }

            @Override
            public Object getItem(int position) {
                return imgList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is. Only new cells get the wh x wh size and center
                // crop, which recycled cells already carry.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(activity);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(wh, wh));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageLoad.getInstance().displayImage(activity, imageView, imgList.get(position), R.drawable.include_course_default, R.drawable.include_course_default);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Preview opens the whole list at the tapped index, with the delete button hidden.
                PhotoPreview.builder()
                        .setShowDeleteButton(false)
                        .setPhotos(imgList)
                        .setCurrentItem(position)
                        .start(activity);
            }
        });
    }

    /**
     * 打开问卷的答题页: 先取问卷及其题目, 未填写的可作答, 已提交的只看各选项比例.
     *
     * @param context  上下文
     * @param qnId     问卷 id (推送消息中为消息 id)
     * @param position 问卷或消息在列表中的位置
     */
    public static void intentJumpSurvey(final Context context, int qnId, final int position) {
        new ExamineActionImpl(context).getSurveyAnswerList(qnId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse response) {
                ExamineSurveyEntity survey = response.getSurveyEntity();
                // Navigation needs both code 0 and a survey entity; otherwise nothing opens and no
                // message is shown.
                if (response.getCode() == 0 && survey != null) {
                    Intent intent = new Intent(context, ExamineTestAnswerActivity.class);
                    intent.putExtra("isSurvey", true);
                    // isTest is true only when the survey status equals
                    // ApiConstants.API_EXAMINE_NOT_STATE; every other status sends false.
                    intent.putExtra("isTest", ApiConstants.API_EXAMINE_NOT_STATE.equals(survey.getQnStatus()));
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, survey);
                    // The full response and the list position go along under plain string keys,
                    // which ExamineTestAnswerActivity has to read by the same names.
                    intent.putExtra("testAnswer", response);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                showMessage(context, errorMessage);
            }
        });
    }

    private static void showMessage(Context context, String message) {
        // Empty message text shows no toast.
        if (!StrUtil.isEmpty(message)) {
            ToastUtil.showToast(context, message);
        }
    }
}
