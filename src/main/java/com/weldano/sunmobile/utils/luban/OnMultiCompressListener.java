package com.weldano.sunmobile.utils.luban;

import java.io.File;
import java.util.List;

/**
 * 多图压缩的回调，均在主线程
 */
public interface OnMultiCompressListener {
    /** 开始压缩 */
    void onStart();

    /** 全部压缩完成，顺序与输入相同 */
    void onSuccess(List<File> fileList);

    /** 任一张失败 */
    void onError(Throwable e);
}
