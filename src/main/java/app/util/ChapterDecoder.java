/*
 * Turns a JSON chapter payload into a bean with readable content. The JSON is mapped to a bean,
 * and ContentDecoder turns its content field into bytes. Each byte is XORed with a repeating key
 * made by joining the book ID and chapter ID as text. The decoded string then replaces the content
 * on the same bean that is returned.
 */
package app.util;

import d.q.m.cache.JsonUtils;

import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.beans.WisChpOrderBean;

/**
 * 章节解码
 */
public class ChapterDecoder {
    /**
     * 解析章节并用 书ID+章节ID 异或解密内容
     */
    public static WisChapterBean decodeChapter(String s) throws Exception {
        WisChapterBean chapterBean = JsonUtils.fromJson(s, WisChapterBean.class);
        chapterBean.getChapter_ID();
        byte[] bytes = ContentDecoder.decode(chapterBean.getContent());
        // The key repeats over the bytes. With key "12345", byte 7 is XORed with the key character
        // at 7 % 5 = 2, which is '3'.
        for (int i = 0; i < bytes.length; i++) {
            String key = chapterBean.getBookID() + chapterBean.getChapter_ID();
            bytes[i] = (byte) (bytes[i] ^ key.toCharArray()[i % key.length()]);
        }
        String ch = new String(bytes, "utf-8");
        chapterBean.setContent(ch);
        return chapterBean;
    }

    /**
     * 解析订购章节并用 书ID+章节ID 异或解密内容
     */
    public static WisChpOrderBean decodeChapterOrder(String s) throws Exception {
        WisChpOrderBean wisChpOrderBean = JsonUtils.fromJson(s, WisChpOrderBean.class);
        byte[] bytes = ContentDecoder.decode(wisChpOrderBean.getChapterinfo().getContent());
        // Same XOR scheme, applied to the nested chapterinfo object; the returned order bean
        // carries the decoded text inside it.
        for (int i = 0; i < bytes.length; i++) {
            String key = wisChpOrderBean.getChapterinfo().getBookID() + wisChpOrderBean.getChapterinfo().getChapter_ID();
            bytes[i] = (byte) (bytes[i] ^ key.toCharArray()[i % key.length()]);
        }
        String ch = new String(bytes);
        wisChpOrderBean.getChapterinfo().setContent(ch);
        return wisChpOrderBean;
    }
}
