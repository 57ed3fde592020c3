/*
 * The saved setting is a position, so new fonts belong at the end.
 */
package com.torvadex.mvp.ui.view.style;

/**
 * Body fonts offered in the reading settings; ReadConfig saves the ordinal.
 */
public enum FontStyle {
    LORA,
    ALEO,
    AILERON,
    ROBOTO
}
