/*
 * RelativeLayout base that gives subclasses a saved Context, a LayoutInflater for it and a Gson
 * instance, set up by a shared init step run from every constructor before any subclass code.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

/**
 * 抽象View
 * <br/>
 * <br/>
 */
public class BaseView extends RelativeLayout {

    protected Context context;
    protected View contentView;
    protected LayoutInflater inflater;
    /**
     * A new Gson per view instance, not shared between views.
     */
    protected Gson gson;

    public BaseView(Context context) {
        super(context);

        init(context);
    }

    public BaseView(Context context, AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Shared setup for all three constructors: keeps the context, a LayoutInflater for it, and a
     * new Gson.
     */
    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        gson = new Gson();
    }
}
