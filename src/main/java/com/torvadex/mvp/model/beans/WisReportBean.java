/*
 * Holds report categories as a map from type id to label. Both are text, and the map is null when
 * the reply omits data.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.Map;

/**
 * Report problem types: data maps a type id to its label.
 */
public class WisReportBean implements Serializable {

    private int status;
    private Map<String, String> data;

    public int getStatus() {
        return status;
    }

    public Map<String, String> getData() {
        return data;
    }
}
