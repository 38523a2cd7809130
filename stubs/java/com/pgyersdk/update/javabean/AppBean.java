// Stand-in for the Pgyer (蒲公英) SDK's com.pgyersdk.update.javabean.AppBean (not served on Maven Central):
// the published build an update check reports.
package com.pgyersdk.update.javabean;

public class AppBean {

    private String versionCode;
    private String releaseNote;
    private String downloadURL;

    public AppBean() {
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
