/*
 * Constructed from a chapter id string; the class declares no fields or methods.
 */
package app.model.holder;

public class ChapterIdHolder {

    public ChapterIdHolder(String chapterId) {
    }
}
