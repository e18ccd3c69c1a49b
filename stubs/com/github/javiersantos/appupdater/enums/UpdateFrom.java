/* Part of the AppUpdater stand-in (see AppUpdater.java): the store an update comes from. */
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
