/*
 * Holds one text page's first and last line positions, with a readable toString for them.
 */
package com.torvadex.mvp.ui.view.pageview;

/**
 * Txt 小说每页的信息
 */

public class TxtPage {
  /**
   * Starts at -1, while lastLine starts at 0.
   */
  public int firstLine = -1;
  public int lastLine;

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TxtPage{");

    sb.append("firstLine=");
    sb.append(firstLine);
    sb.append(", ");

    sb.append("lastLine=");
    sb.append(lastLine);

    sb.append('}');
    return sb.toString();
  }
}
