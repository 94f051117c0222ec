/*
 * Wraps a single Android Intent that is passed in at construction. The reference can be replaced
 * later through setIntent.
 */
package com.galranix.maihaocai.eventbus;

import android.content.Intent;

/**
 * @Description: 更新解锁状态
 */
public class UpdateUnlockStateEvent {

    private Intent intent;

    public UpdateUnlockStateEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
