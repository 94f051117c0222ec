/*
 * Base for a Presentation on a secondary display: onCreate sets the layout from getContextView and
 * only then calls init, so views exist when subclasses look them up; onSelect is left to
 * subclasses.
 */
package com.galranix.maihaocai;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

/**
 * 副屏基类
 */
public abstract class BasePresentation extends Presentation {

    public BasePresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContextView());
        init();
    }

    public abstract void init();

    /**
     * 副屏布局id
     */
    protected abstract int getContextView();

    public abstract void onSelect(boolean isSelect);
}
