/*
 * Wraps a raw list of work entries, which toString prints under the label "InfoExp".
 */
package com.elnomex.app.model.resume;

import com.elnomex.app.model.SerializableBase;

import java.util.ArrayList;

/**
 * 工作经历信息
 *
 */
public final class ExperienceInfo extends SerializableBase {
    ArrayList exps;

    @Override
    public String toString() {
        return "InfoExp [exps=" + exps + "]";
    }

}
