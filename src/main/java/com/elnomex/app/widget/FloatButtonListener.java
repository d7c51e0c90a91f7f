package com.elnomex.app.widget;

public interface FloatButtonListener {

    /**
     * Fired when loading more starts.
     */
    public abstract void onAttach();

    public abstract void onScrollPosition(int position);

    public abstract void onDetach();

}
