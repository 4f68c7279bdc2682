/*
 * Reply of the share-poster request: a result code, a message and a list of posters, each with a
 * big and a small picture path.
 */
package com.dorvivia.chuanglibao.bean;

import java.util.ArrayList;

/**
 * Share posters (TransType 1108); picture paths are relative to UrlConfig.FileUrl.
 */
public class Share2OutBean {
    private int nResul;
    private String sMessage;
    /**
     * Here the type Data is the nested class below, and the field shares its name.
     */
    private ArrayList<Data> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public ArrayList<Data> getData() {
        return Data;
    }

    public static class Data {
        private String BigPic;
        private String SmallPic;

        public String getBigPic() {
            return BigPic;
        }

        public String getSmallPic() {
            return SmallPic;
        }
    }
}
