/*
 * Holds the system DownloadManager passed to the constructor; the class exposes no operations on
 * it.
 */
package com.common.CheckVersionV2;

import android.app.DownloadManager;

/**
 * 系统下载管理器的包装
 */
public class DownloadManagerPro {

    private DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }
}
