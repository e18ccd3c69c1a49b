/* Part of the AppUpdater stand-in (see AppUpdater.java): why a check failed. */
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    NETWORK_NOT_AVAILABLE
}
