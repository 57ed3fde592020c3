package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Transfer entrance reply. It is passed on to the view as a whole; no member of it is read in
 * this code.
 */
public class WisTransferEntranceEntity implements Serializable {
}
