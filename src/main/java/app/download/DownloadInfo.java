/*
 * Serializable holder for a download's source URL, output URL and byte size.
 */
package app.download;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    public String outputUrl;
    public String downloadUrl;
    public long fileSize;
}
