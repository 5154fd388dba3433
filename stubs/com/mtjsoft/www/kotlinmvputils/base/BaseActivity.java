// Stand-in for kotlinmvputils' BaseActivity (that library is not served): only the members this app calls.
package com.mtjsoft.www.kotlinmvputils.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

public abstract class BaseActivity<VM> extends Activity {

    protected final int GONE = View.GONE;
    protected final int VISIBLE = View.VISIBLE;
    protected Context mContext;
    private VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(layoutResId());
        try {
            viewModel = providerVMClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initData();
        initView();
    }

    public VM getViewModel() {
        return viewModel;
    }

    public Activity getActivity() {
        return this;
    }

    /** The library covers this view with its network error page; this stand-in shows none. */
    protected void setNetError(View view) {
    }

    /** This stand-in draws no top bar of its own, so there is nothing to remove. */
    protected void removeAllBaseTopLayout() {
    }

    protected abstract Class<VM> providerVMClass();

    protected abstract int layoutResId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void processHandlerMsg(Message msg);
}
