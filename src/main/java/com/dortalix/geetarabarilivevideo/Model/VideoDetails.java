/*
 * Carries one video's title, description and link. The fields are set once by the three-argument
 * constructor or left null by the empty one, and the getters only return what is stored.
 */
package com.dortalix.geetarabarilivevideo.Model;

/**
 * One entry under "videoDetails": the title, description and YouTube link of a video.
 */
public class VideoDetails {

    private String title;
    private String desc;
    private String link;

    // Needed by Firebase to create entries when reading them back
    public VideoDetails() {
    }

    public VideoDetails(String title, String desc, String link) {
        this.title = title;
        this.desc = desc;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
