/* Part of the AppUpdater stand-in (see AppUpdater.java): the answer of one update check. */
package com.github.javiersantos.appupdater.objects;

import java.net.URL;

public class Update {
    private final URL urlToDownload;
    private final boolean newer;

    public Update(URL urlToDownload, boolean newer) {
        this.urlToDownload = urlToDownload;
        this.newer = newer;
    }

    public URL getUrlToDownload() {
        return urlToDownload;
    }

    public boolean isNewer() {
        return newer;
    }
}
