/*
 * Decides whether a collected course, question or note may be opened, and whether a study resource
 * may be downloaded or entered. The checks that take a Context show a toast for the first failed
 * condition and return false. The two resource checks only test a flag.
 */
package com.weldano.sunmobile.utils;

import android.content.Context;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.model.app.mine.MineNoteEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.utils.util.ToastUtil;

public class JumpPermissionUtil {

    /* 收藏  跳转 课程 权限判断 */
    public static boolean getCoursePermission(Context context, CourseEntity courseEntity) {
        // Order matters: a deleted course shows only the deletion message, even if it is also
        // private or closed to learning.
        if (courseEntity.getIsDelete() == 1) {
            ToastUtil.showToast(context, R.string.hint_collect_course_null);
        } else if (courseEntity.getIsPublic() == 0) {
            ToastUtil.showToast(context, R.string.hint_collect_course_public);
        } else if (courseEntity.getIsAllowLearn() == 0) {
            ToastUtil.showToast(context, R.string.hint_collect_course_allowlearn);
        } else {
            return true;
        }
        return false;
    }

    /* 提问  跳转 权限判断 */
    public static boolean getAskPermission(Context context, KnowQuestionEntity knowQuestionEntity) {

        if (knowQuestionEntity.getIsDelete() == 1) {
            ToastUtil.showToast(context, R.string.hint_collect_ask_null);
            return false;
        }
        return true;
    }
    /* 笔记  跳转 权限判断 */
    public static boolean getNotePermission(Context context, MineNoteEntity courseEntity) {

        if (courseEntity.getIsDelete() == 1) {
            ToastUtil.showToast(context, R.string.hint_collect_note_null);
            return false;
        }
        return true;
    }
    /* 是否允许 下载    */
    public static boolean getStudyResDownloadPermission(int isAllowDownload) {
        // Returns true only for 0, the opposite of isPublic and isAllowLearn above, where 0 blocks
        // access.
        return isAllowDownload == 0;
    }
    /* 是否允许 显示   */
    public static boolean getStudyResEnterPermission(int isAllowEnter) {
        return isAllowEnter == 0;
    }

}
