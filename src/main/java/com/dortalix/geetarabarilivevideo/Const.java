/*
 * Two shared string constants: a developer key and the key "url".
 */
package com.dortalix.geetarabarilivevideo;

public class Const {

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String URL = "url";
}
