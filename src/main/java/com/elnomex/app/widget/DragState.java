/*
 * The three drag states of the layout, each tied to one int code: 0, 1 or 2.
 */
package com.elnomex.app.widget;

public enum DragState {
    COLLAPSED(0),
    EXPANDED(1),
    SLIDING(2);
    
    private int value;

    DragState(int value) {
        this.value = value;
    }

    /**
     * Maps a code back to its state; any code other than 0 or 2, 1 included, yields EXPANDED.
     */
    static DragState fromValue(int value) {
        switch (value) {
            case 0:
                return COLLAPSED;
            case 2:
                return SLIDING;
            default:
                return EXPANDED;
        }
    }

    public final int getValue() {
        return this.value;
    }
}
