/*
 * Reply of the tutorial-video request for one page: a result code, a message, and a Data block
 * with the page count and that page's Video entries, each holding a title, a description, a video
 * address and a cover address.
 */
package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Tutorial videos, one page (TransType 1059).
 */
public class VideoOutBean {
    private int nResul;
    private String sMessage;
    private Data Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        private int PageCount;
        /**
         * The type Video here is the nested class below; the field shares its name.
         */
        private ArrayList<Video> Video;

        public int getPageCount() {
            return PageCount;
        }

        public ArrayList<Video> getVideo() {
            return Video;
        }

        public static class Video {
            private String Title;
            private String Describe;
            private String VidelUrl;
            private String ImgUrl;// 封面, absolute; empty: a frame of the video

            public String getTitle() {
                return Title;
            }

            public String getDescribe() {
                return Describe;
            }

            public String getVidelUrl() {
                return VidelUrl;
            }

            public String getImgUrl() {
                return ImgUrl;
            }
        }
    }
}
