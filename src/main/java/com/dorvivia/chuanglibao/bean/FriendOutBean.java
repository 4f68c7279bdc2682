package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Moments feed, one page (TransType 1065).
 */
public class FriendOutBean {
    private int nResul;
    private String sMessage;
    private Item Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public Item getData() {
        return Data;
    }

    public static class Item {
        private int PageCount;
        private ArrayList<GraphicSharing2> GraphicSharing;

        public int getPageCount() {
            return PageCount;
        }

        public ArrayList<GraphicSharing2> getGraphicSharing() {
            return GraphicSharing;
        }
    }

    /**
     * One post as published with UpImgCicleOnBean: its text, and the names of its stored
     * pictures (relative to UrlConfig.FileUrl).
     */
    public static class GraphicSharing2 {
        private String Content;
        private String[] Images;
        private String AddTime;

        public String getContent() {
            return Content;
        }

        public String[] getImages() {
            return Images;
        }

        public String getAddTime() {
            return AddTime;
        }
    }
}
