package com.brasavia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weikaiyun.fragmentation.SupportFragment;

/**
 * A stack fragment that inflates getLayoutId() and calls initView() once its view exists.
 * mContext is the host context from onAttach, mRootView the inflated view.
 */
public abstract class CommonBaseFragment extends SupportFragment {
    protected Context mContext;
    protected View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public Context getMContext() {
        return mContext;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @LayoutRes
    /** A view of this fragment's layout. */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
