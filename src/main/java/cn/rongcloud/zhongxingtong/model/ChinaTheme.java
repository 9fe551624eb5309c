/*
 * Three plain fields with getters and setters, filled one by one since only the default
 * constructor exists.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A tile of the China home page: title, text and picture.
 */
public class ChinaTheme {

    private String title;
    private String text;
    /**
     * Held as an int; this class stores the number and turns it into nothing else.
     */
    private int bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }
}
