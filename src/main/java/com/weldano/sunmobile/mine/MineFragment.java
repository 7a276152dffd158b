/*
 * Shows the signed-in user's profile screen, sends taps to other screens, and runs the flow that
 * starts a live broadcast. initData fills the icon-and-label rows from two resource arrays.
 * initUser runs again on every onStart and copies AppConstants.loginUserEntity into the header
 * views and the live flags. Tapping the live entry checks the camera permission and asks the
 * server for the user's announcer roles, then opens an agreement screen, lists unfinished
 * broadcasts in a dialog, or starts publishing. The flags, the dialog and its adapter are shared
 * by these callbacks, and mTvLive stays disabled while a request is pending.
 */
package com.weldano.sunmobile.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.LiveAgreementActivity;
import com.weldano.sunmobile.live.LiveApplyActivity;
import com.weldano.sunmobile.mall.MallActivity;
import com.weldano.sunmobile.mine.adapter.MineLiveListAdapter;
import com.weldano.sunmobile.model.api.CurrentNeedLiveApiResponse;
import com.weldano.sunmobile.model.api.LiveApplyStatusApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.schoolmate.SchoolmateShareActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.PermissionHelper;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.tencent.qcloud.xiaozhibo.login.TCLoginMgr;
import com.tencent.qcloud.xiaozhibo.push.camera.TCLivePublisherActivity;
import com.tencent.qcloud.xiaozhibo.userinfo.TCUserInfoMgr;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class MineFragment extends BaseFragment {

    @Bind(R.id.mine_bj_iv)
    ImageView mIvBackground;
    @Bind(R.id.mine_head_img_civ)
    CircleImageView mCivMineHeadImg;
    @Bind(R.id.mine_nickname_sex_tv)
    TextView mTvNickSex;
    @Bind(R.id.mine_autograph_tv)
    TextView mTvAutograph;
    @Bind(R.id.mine_download_tv)
    TextView mTvDownload;
    @Bind(R.id.mine_collect_tv)
    TextView mTvCollect;
    @Bind(R.id.mine_note_tv)
    TextView mTvNote;
    @Bind(R.id.mine_live_tv)
    TextView mTvLive;
    @Bind(R.id.mine_ll)
    LinearLayout mLinearLayout;
    @Bind(R.id.tv_praise_user)
    TextView mTvPraiseUser;
    @Bind(R.id.mine_nickname_talent_iv)
    ImageView mineNicknameTalentIv;
    @Bind(R.id.mine_nickname_talent_tv)
    TextView mineNicknameTalentTv;

    /**
     * Drawable ids read from R.array.mine_img_ll. They run parallel to mNameId, and the same
     * counter j indexes both in initData.
     */
    private int[] mDrawableId;
    private String[] mNameId;

    /**
     * Holds the same object as AppConstants.loginUserEntity, reread on each initUser call. It
     * stays null while nobody is logged in, and the header click checks for that.
     */
    private UserEntity mUserEntity;

    private LiveActionImpl mLiveAction;
    /**
     * Set by initLiveRoles and by the server reply in requestIdentifyStatus. A super announcer
     * always counts as open. The income row reads it to pass the boolean "type" extra.
     */
    private boolean isOpenLive = false;//是否开通直播
    private boolean isSuper = false;//是否超级直播
    /**
     * Non-null only while the live-list dialog exists. Both dialog buttons dismiss it and reset
     * the field to null.
     */
    private AlertDialog mLiveListDialog;
    /**
     * Holds the same list object that is handed to mLiveListAdapter, so an adapter position
     * indexes this list directly.
     */
    private List<CurrentNeedLiveApiResponse.DataBean> mLiveList;//当前可用的列表
    private MineLiveListAdapter mLiveListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.main_frag_mine;
    }

    @Override
    public void initWidget() {
        // The live entry is hidden when live features are switched off, but its click listener is
        // still registered by initEvent.
        showContent();
        initEvent();

        if (!AppConstants.needLive) {
            mTvLive.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Each of these views reports to this fragment, and onWidgetClick picks the action from
        // the view id.
        mCivMineHeadImg.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mTvDownload.setOnClickListener(this);
        mTvNote.setOnClickListener(this);
        mTvPraiseUser.setOnClickListener(this);
        mTvLive.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Refreshes the header first, and initLiveRoles inside it sets mTvLive's label.
        initUser();
        //get two resource from arrays
        TypedArray ar = getResources().obtainTypedArray(R.array.mine_img_ll);
        // Copies every resource id out of the TypedArray before recycle. After recycle the array
        // must not be read.
        final int len = ar.length();
        mDrawableId = new int[len];
        for (int i = 0; i < len; i++) {
            mDrawableId[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        mNameId = getResources().getStringArray(R.array.mine_string_ll);
        //set data for the LinearLayout's child item views
        int childCount = mLinearLayout.getChildCount();
        // j counts only LinearLayout children, so other children such as the separator views are
        // skipped. For children [row, separator, row], the rows get j = 0 and 1. The two resource
        // arrays therefore need at least as many entries as there are LinearLayout children.
        int j = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = mLinearLayout.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) childAt;
                // Each row is expected to wrap an inner LinearLayout whose child 0 is an ImageView
                // and child 1 is a TextView. The casts fail on any other layout.
                LinearLayout childView = (LinearLayout) linearLayout.getChildAt(0);
                ImageView imageView = (ImageView) childView.getChildAt(0);


                imageView.setImageResource(mDrawableId[j]);
                TextView tv = (TextView) childView.getChildAt(1);
                tv.setText(mNameId[j]);
                linearLayout.setOnClickListener(this);
                // The row at j = 0 is always hidden, although it still gets its icon, label and
                // listener.
                if (j == 0)
                    childAt.setVisibility(View.GONE);
                // Rows 1 and 2 are the live-related entries. With live features off, both are
                // hidden together with the four separators line1 to line4.
                if ((j == 1 || j == 2) && !AppConstants.needLive) {
                    childAt.setVisibility(View.GONE);
                    mLinearLayout.findViewById(R.id.line1).setVisibility(View.GONE);
                    mLinearLayout.findViewById(R.id.line2).setVisibility(View.GONE);
                    mLinearLayout.findViewById(R.id.line3).setVisibility(View.GONE);
                    mLinearLayout.findViewById(R.id.line4).setVisibility(View.GONE);
                }
                j++;
            }
        }


        // Created last. The live entry's click path calls requestIdentifyStatus, which needs this
        // object.
        mLiveAction = new LiveActionImpl(MineFragment.this);
    }

    private void initUser() {
        mUserEntity = AppConstants.loginUserEntity;
        if (mUserEntity != null) {
            // Reads the talent label and its image from the "SP_USER" preferences. Both must be
            // non-empty for the talent views to be shown.
            String talent = SharedpreferencesUtil.readString(getContext(), "SP_USER", "SP_USER_TALENT");
            String talentImage = SharedpreferencesUtil.readString(getContext(), "SP_USER", "SP_USER_TALENT_IMAGE");
            if (!StrUtil.isEmpty(talent) && !StrUtil.isEmpty(talentImage)) {
                mineNicknameTalentIv.setVisibility(View.VISIBLE);
                mineNicknameTalentTv.setVisibility(View.VISIBLE);
                // The same placeholder drawable, talent_class, is passed as both fallback images
                // while the image loads or if it fails.
                ImageLoad.getInstance().displayImage(getActivity().getApplicationContext(), mineNicknameTalentIv, talentImage,
                        R.drawable.talent_class,R.drawable.talent_class);
                mineNicknameTalentTv.setText(talent);
            }
            ViewUtils.setHeadImg(mCivMineHeadImg, mUserEntity.getUserImg());

            ImageLoad.getInstance().displayImage(getActivity().getApplicationContext(), mIvBackground, mUserEntity.getBgImg(), R.drawable.mine_bj, R.drawable.mine_bj);
            String sex;
            // With a sex value, the name and sex are merged through the mine_nickname_and_sex
            // format string, and the result is trimmed. Without one, only the trimmed user name is
            // shown.
            if (!StrUtil.isEmpty(mUserEntity.getSex())) {
                sex = getString(R.string.mine_nickname_and_sex, mUserEntity.getUserName(), mUserEntity.getSex()).trim();
            } else {
                sex = mUserEntity.getUserName().trim();
            }
            mTvNickSex.setText(sex);
            // The praise total is shown as plain digits. For example, 12 becomes "12".
            mTvPraiseUser.setText(String.valueOf(mUserEntity.getZanTotal()));

            mTvAutograph.setText(mUserEntity.getSign());
            // Derives the live flags from the cached user, not from the server.
            // requestIdentifyStatus later overwrites them with the server values.
            initLiveRoles();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs initUser again each time the fragment becomes visible, so edits made in other
        // screens to AppConstants.loginUserEntity appear here.
        initUser();
    }


    @Override
    public void onWidgetClick(View view) {
        // Covers the views registered in initEvent and the rows registered in initData. Any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.tv_praise_user:
                startActivity(new Intent(getContext(), MineZanUserListActivity.class));
                break;
            case R.id.mine_head_img_civ:
                // Opens the profile only for a logged-in user, passing the user id and the
                // localized title.
                if (mUserEntity != null) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), MineInfoActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID, mUserEntity.getUserId());
                    String title = getResources().getString(R.string.mine_person_info);
                    intent.putExtra(AppConstants.ACTIVITY_TITLE, title);
                    startActivity(intent);
                }
                break;
            case R.id.mine_download_tv:
                Intent intent = new Intent(getContext(), MineDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_collect_tv:
                intent = new Intent(getContext(), MineCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_note_tv:
                intent = new Intent(getContext(), MineNoteListActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.mine_note));
                startActivity(intent);
                break;
            case R.id.mine_live_tv:
                // When checkPermissions returns false, nothing more happens in this handler. The
                // live flow starts here only when the camera permission is already granted.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity.checkPermissions(PermissionHelper.PERMISSIONS_CAMERA)) {
                    onRequestPermissionsSuccess();
                }
                break;
            case R.id.mine_income_ll:
                // Passes isOpenLive as the boolean "type" extra, so the account screen learns
                // whether the user may broadcast.
                if (isOpenLive)
                    startActivity(new Intent(getContext(), MineAccountActivity.class).putExtra("type", true));
                else
                    startActivity(new Intent(getContext(), MineAccountActivity.class).putExtra("type", false));
                break;
            case R.id.mine_live_ll:
                intent = new Intent(getContext(), MineLiveRecordeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_livein_ll:
                intent = new Intent(getContext(), MineJoinLiveActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_share_ll:
                Intent share = new Intent(getContext(), SchoolmateShareActivity.class);
                share.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.schoolmate_share));
                share.putExtra(AppConstants.ACTIVITY_ID, AppConstants.loginUserEntity.getUserId());
                startActivity(share);
                break;
            case R.id.mine_interpersonal_ll:
                Intent attention = new Intent(getContext(), MineAttentionActivity.class);
                attention.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.mine_interpersonal));
                startActivity(attention);
                break;
            case R.id.mine_study_ll:
                intent = new Intent(getContext(), MineStudyHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_test_ll:
                intent = new Intent(getContext(), MineTestHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_train_ll:
                intent = new Intent(getContext(), MineTrainHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_track_ll:
                // The track row only shows the hint_stop message and opens no screen.
                ToastUtil.showToast(getContext(), R.string.hint_stop);
                break;
            case R.id.mine_integral_ll:
                intent = new Intent(getContext(), MineIntegralActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_shop_ll:
                intent = new Intent(getContext(), MallActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_set_ll:
                intent = new Intent(getContext(), MineSettingActivity.class);

                startActivity(intent);
                break;
        }
    }

    private void initLiveRoles() {
        // Super announcer equal to 1 implies open. For example, super = 1 and announcer = 0 still
        // gives isOpenLive = true. Otherwise isOpenLive follows the announcer role alone.
        isSuper = AppConstants.loginUserEntity.getRolesSuperAnnouncer() == 1;
        if (!isSuper) {
            isOpenLive = AppConstants.loginUserEntity.getRolesAnnouncer() == 1;
        } else {
            isOpenLive = true;
        }

        // The live entry's label shows whether it will open broadcasting or the application flow.
        if (isOpenLive)
            mTvLive.setText(R.string.mine_live);
        else
            mTvLive.setText(R.string.mine_live_open);
    }

    /**
     * Public entry point to the live flow. The live-entry click calls it once the camera
     * permission is confirmed.
     */
    public void onRequestPermissionsSuccess() {
        requestIdentifyStatus();
    }

    /**
     * 判断是否直播
     */
    private void requestIdentifyStatus() {
        // Disabled while the request runs so repeated taps do not start parallel requests. Both
        // callbacks enable it again, or leave that to currentNeedLive when it runs.
        mTvLive.setEnabled(false);
        mLiveAction.getLiveApplyStatus(new IActionCallbackListener<LiveApplyStatusApiResponse>() {

            @Override
            public void onSuccess(LiveApplyStatusApiResponse data, Object... params) {
                //1.判断是否开通直播权限
                isSuper = (data.getRolesSuperAnnouncer() == 1);
                // Fresh role values from the server replace the cached ones, both in the fields
                // and in the shared login user. They are saved to storage further down.
                isOpenLive = data.getRolesAnnouncer() == 1;
                AppConstants.loginUserEntity.setRolesSuperAnnouncer(data.getRolesSuperAnnouncer());
                AppConstants.loginUserEntity.setRolesAnnouncer(data.getRolesAnnouncer());
                // Only non-super users look at the application status. Status 3 is the only one
                // that shows a message before the agreement screen opens.
                if (!isSuper) {

                    //获取申请状态 1已提交 2审核通过 3审核拒绝 只显示未申请和审核拒绝
                    if(data.getApplyStatus() == 0 || data.getApplyStatus() ==1 || data.getApplyStatus() ==2){

                    }else {
                        if (data.getApplyStatus() == 3) {
                            ToastUtil.showToast(getContext(), R.string.mine_live_openfailure);
                        }
                    }
                } else {
                    //超级直播默认开通
                    isOpenLive = true;
                }
                // An open user goes on to fetch unfinished broadcasts, and currentNeedLive takes
                // over re-enabling mTvLive. Otherwise the agreement screen receives the raw
                // application status through ACTIVITY_CONTENT.
                if (isOpenLive) {
                    mTvLive.setText(R.string.mine_live);
                    currentNeedLive();
                } else {
                    mTvLive.setText(R.string.mine_live_open);
                    Intent intent = new Intent(getActivity(), LiveAgreementActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, data.getApplyStatus());
                    startActivity(intent);
                }
                //更新缓存已登录用户信息
                AppActionImpl.saveUserInfo(getContext(), AppConstants.loginUserEntity);
                if (!isOpenLive) {
                    mTvLive.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String errCode, String errMessage) {
                // Re-enables the entry on any failure so the user can tap again.
                mTvLive.setEnabled(true);
            }
        });

    }

    /**
     * 开通直播时调用该接口，获取当前用户的直播列表，如果正在直播的列表，就可以重新开启直播，如果没有正在直播的列表就可以新建直播
     */
    private void currentNeedLive() {
        // Disables the entry again, so it also stays off when this call is reached from
        // requestIdentifyStatus. Both callbacks enable it once the reply arrives.
        mTvLive.setEnabled(false);
        mLiveAction.currentNeedLive(new IActionCallbackListener<CurrentNeedLiveApiResponse>() {
            @Override
            public void onSuccess(CurrentNeedLiveApiResponse data, Object... params) {

                // A non-empty list leads to the choice dialog. A null or empty list goes straight
                // to starting a new broadcast, with liveId 0 and no pending application.
                if (data.getData() != null && data.getData().size() > 0) {
                    //多场没有结束的直播
                    initLiveListDialog(data.getData());
                } else {
                    //不创建直播,直接去开直播
                    startLiveCustomer(0, false);
                }
                mTvLive.setEnabled(true);
            }

            @Override
            public void onFailure(String errCode, String errMessage) {
                mTvLive.setEnabled(true);
            }
        });
    }


    /**
     * Returns false only for a non-super user who already has an application pending. In that case
     * a toast is shown and the caller keeps the dialog open. A super user goes straight to
     * publishing with mode 2 and data type 2. Everyone else is sent to the application screen.
     */
    private boolean startLiveCustomer(int liveId,boolean hasApply) {
        //判断是否是超级直播
        if (isSuper) {
            openLive(2, liveId, 2, null, null);
        } else {
            if(hasApply){
                ToastUtil.showToast(getActivity(),R.string.live_open_applying);
                return false;
            }
            Intent intent = new Intent(getActivity(), LiveApplyActivity.class);
            startActivity(intent);
        }
        return true;
    }

    private void openLive(int publishMode, int liveId, int dataType, String liveEndTime, String liveTitle) {
        // Starts the publisher only when the cached user has a live object and the live login
        // manager has a last user. Otherwise this call does nothing and gives no feedback.
        if (AppConstants.loginUserEntity.getLive() != null && TCLoginMgr.getInstance().getLastUserInfo() != null) {
            Intent intent = new Intent(getActivity(), TCLivePublisherActivity.class);

            intent.putExtra("liveType", publishMode);
            intent.putExtra("dataType", dataType);
            //0自己创建 新建直播 大于0 继续刚刚的直播
            intent.putExtra("liveannouncementsId", liveId);

            intent.putExtra("liveEndTime", liveEndTime);
            intent.putExtra("title", liveTitle);
            intent.putExtra("user_id", TCUserInfoMgr.getInstance().getUserId());
            intent.putExtra("user_nick", AppConstants.loginUserEntity.getUserName());
            intent.putExtra("user_headpic", AppConstants.loginUserEntity.getUserImg());
            intent.putExtra("cover_pic", TCUserInfoMgr.getInstance().getCoverPic());
            intent.putExtra("user_location", getString(R.string.text_live_close_lbs));
            // The publisher receives the user's name, avatar, cover picture and a fixed location
            // string, and SHARE_MEDIA.MORE as the share platform.
            intent.putExtra("share_platform", SHARE_MEDIA.MORE);
            startActivity(intent);
        }
    }

    /**
     * 选择直播dialog
     */
    private void initLiveListDialog(List<CurrentNeedLiveApiResponse.DataBean> object) {

        this.mLiveList = object;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // mInflater comes from the base class. The layout is inflated without a parent because the
        // dialog supplies its own.
        View view = mInflater.inflate(R.layout.live_currentneed, null);
        final MineFragment.ViewLiveHolder viewDialogHolder = new MineFragment.ViewLiveHolder(view);
        builder.setView(view);
        builder.setCancelable(false);
        // Built as not cancelable, so only the two buttons close it. After show, the back key and
        // outside touches are blocked again.
        mLiveListDialog = builder.create();
        //dismiss dialog
        viewDialogHolder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, cancel and clearing the field keep the close path the same as the one
                // used after a confirmed choice.
                if (mLiveListDialog != null) {
                    mLiveListDialog.dismiss();
                    mLiveListDialog.cancel();
                    mLiveListDialog = null;
                }
            }
        });


        //确定按钮
        viewDialogHolder.liveBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasClick = true;

                // A selected row either opens the application screen for that broadcast, when its
                // video type is 2, or resumes it in publish mode 1 with the row's own type, end
                // time and title. With no selection, a new broadcast is attempted, and a pending
                // application blocks it.
                if (mLiveListAdapter.getSelPo() >= 0) {
                    CurrentNeedLiveApiResponse.DataBean entity = mLiveList.get(mLiveListAdapter.getSelPo());
                    //类型为2时进入申请页面
                    if (entity.getVideoType() == 2) {
                        Intent intent = new Intent(getActivity(), LiveApplyActivity.class);
                        intent.putExtra("liveId", entity.getLiveId());
                        startActivity(intent);
                    } else {
                        openLive(1, entity.getLiveId(), entity.getVideoType(), entity.getLiveEndTime(), entity.getTitle());
                    }
                } else {
                    //直播可以多场直播只要有申请就限制申请
                    hasClick = startLiveCustomer(0,mLiveListAdapter.isHasApply());
                }
                // The dialog closes only when an action went ahead. After the pending-application
                // toast it stays open so another row can be picked.
                if (hasClick) {
                    if (mLiveListDialog != null) {
                        mLiveListDialog.dismiss();
                        mLiveListDialog.cancel();
                        mLiveListDialog = null;
                    }
                }
            }
        });

        //list
        mLiveListAdapter = new MineLiveListAdapter(getContext(), object);
        viewDialogHolder.lv.setAdapter(mLiveListAdapter);
        viewDialogHolder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the position. Nothing starts until the sure button reads it through
                // getSelPo.
                mLiveListAdapter.setSelPo(position);
            }
        });
        mLiveListDialog.show();
        mLiveListDialog.setCancelable(false);
        mLiveListDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class, before that view is
        // returned to the system.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown, so they do not keep the destroyed
        // layout alive.
        ButterKnife.unbind(this);
    }

    /**
     * Holds the four views of the live-list dialog for one inflation. A new holder is made each
     * time initLiveListDialog builds the dialog.
     */
    static class ViewLiveHolder {

        @Bind(R.id.live_tv_title)
        TextView liveTvTitle;
        @Bind(R.id.btn_close)
        Button btnClose;
        @Bind(R.id.lv)
        ListView lv;
        @Bind(R.id.live_btn_sure)
        Button liveBtnSure;


        ViewLiveHolder(View view) {
            // Fills the fields from the given dialog view at construction, so they can be used
            // right after new.
            ButterKnife.bind(this, view);
        }
    }
}
