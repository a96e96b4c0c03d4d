/*
 * Holds share content read through getters only; no constructor or setter here fills the fields,
 * and types carries the chosen channels.
 */
package uama.share;

/**
 * H5 传来的分享内容；types 为渠道（见 ShareHelper.CHANNEL_*）
 */
public class ShareDto {

    private String url;
    private String title;
    private String content;
    private String img;
    private int types;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getTypes() {
        return types;
    }
}
