/*
 * Adds each page to the ScreenManager instance fetched in the constructor just before the page is
 * created, and removes it just before the page is destroyed.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.os.Bundle;

public class tBasePage extends TemplateQuitPage {
    protected ScreenManager oItem = null;

    public tBasePage() {
        oItem = ScreenManager.getScreenManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        oItem.pushActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        oItem.popActivity(this);
        super.onDestroy();
    }

}
