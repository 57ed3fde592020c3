package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Home sign-in status reply. It is passed on to the home view as a whole; no member of it is
 * read in this code.
 */
public class WisHomeStatusBean implements Serializable {
}
