/*
 * Base RecyclerView holder that ties one DownloadInfo to one DownloadListener and turns the
 * download state into one of four abstract UI callbacks. The two setters may be called in either
 * order: the listener is attached to the info as soon as both are present, but refresh runs only
 * when the info is set after the listener.
 */
package com.weldano.sunmobile.core.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldano.sunmobile.okhttp.server.download.DownloadInfo;
import com.weldano.sunmobile.okhttp.server.download.DownloadManager;
import com.weldano.sunmobile.okhttp.server.listener.DownloadListener;
import com.weldano.sunmobile.utils.log.MyLog;

public abstract class DownloadItemViewHolder
        extends RecyclerView.ViewHolder {

    public int position;
    public DownloadInfo downloadInfo;
    public DownloadListener downloadListener;

    public DownloadItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // With a null info or no listener yet, nothing is attached and no refresh happens.
        if (downloadInfo != null && downloadListener != null) {
            downloadInfo.setListener(downloadListener);
            refresh();
        }
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        if (downloadListener != null) {
            // The holder is passed as the listener's user tag.
            downloadListener.setUserTag(this);
            if (downloadInfo != null) {
                downloadInfo.setListener(downloadListener);
            }
        }
    }

    public abstract void updateDownloadProgress(int progress);

    public abstract void updateDownloadPaused(int progress);

    public abstract void onError();

    public abstract void onFinish();

    public void refresh() {
        // downloadInfo must be non-null here, since every branch reads it.
        MyLog.e(downloadInfo.getTotalLength() + " - " + downloadInfo.getDownloadLength() + " - " + downloadInfo.getProgress());
        if (downloadInfo.getState() == DownloadManager.WAITING || downloadInfo.getState() == DownloadManager.DOWNLOADING) {
            // The fraction becomes a whole percent: 0.12345 times 10000 rounds to 1235, divided by
            // 100 gives 12.35, and the cast truncates to 12.
            int progress = (int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100);
            updateDownloadProgress(progress);
        } else if (downloadInfo.getState() == DownloadManager.NONE || downloadInfo.getState() == DownloadManager.PAUSE) {
            int progress = (int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100);
            updateDownloadPaused(progress);
        } else if (downloadInfo.getState() == DownloadManager.ERROR) {
            // a failed download that already has progress is shown as paused
            if (downloadInfo.getProgress() > 0) {
                int progress = (int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100);
                updateDownloadPaused(progress);
                // The state is rewritten to PAUSE, so later refreshes take the paused branch
                // instead of the error branch.
                downloadInfo.setState(DownloadManager.PAUSE);
            } else {
                // An error with no progress at all reports onError.
                onError();
            }
        } else if (downloadInfo.getState() == DownloadManager.FINISH) {
            // States outside these five cause no callback.
            onFinish();
        }
    }
}
