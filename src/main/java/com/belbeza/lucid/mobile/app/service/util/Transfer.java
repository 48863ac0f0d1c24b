/*
 * Holds a pending batch of downloads and its total byte size for the whole process, reached
 * through one lazily created instance so different components share the same state. Callers fill
 * it with setData and setTotalBytes, check hasPayload, and call reset to clear it.
 */
package com.belbeza.lucid.mobile.app.service.util;

import com.belbeza.lucid.mobile.app.service.model.Download;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;

import java.util.List;

public class Transfer {

    private static Transfer instance;

    private List<Download> data;
    private long totalBytes;

    public static Transfer getInstance() {
        if (instance == null) {
            synchronized (Transfer.class) {
                if (instance == null) {
                    instance = new Transfer();
                }
            }
        }
        return instance;
    }

    private Transfer() {
    }

    public boolean hasPayload() {
        return CollectionUtils.isNotEmpty(data);
    }

    public void reset() {
        data = null;
        // After reset the total reads -1 and hasPayload is false because the list is null.
        totalBytes = -1L;
    }

    public List<Download> getData() {
        return data;
    }

    public void setData(List<Download> data) {
        this.data = data;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
