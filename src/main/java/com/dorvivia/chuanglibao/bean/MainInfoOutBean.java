/*
 * Holds a result code, a message and a Data object that groups two paged message lists. Data has
 * an Announcement field and a Required field, both of the inner Announcement type, so each carries
 * an ArrayList of ItemData and a PageCount. Each ItemData is one message, with its title, content
 * and notify time as Strings. All three inner classes are non-static, so their instances are tied
 * to an enclosing MainInfoOutBean.
 */
package com.dorvivia.chuanglibao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainInfoOutBean implements Serializable {
    private static final long serialVersionUID = -4372017836719261772L;
    private int nResul;
    private String sMessage;
    /**
     * The field shares its name with the inner class Data. Java keeps field names and type names
     * apart, so Data in a declaration means the type, and Data used as a value means this field.
     */
    private Data Data;

    public int getnResul() {
        return nResul;
    }

    public void setnResul(int nResul) {
        this.nResul = nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        Data = data;
    }

    public class Data implements Serializable {
        private static final long serialVersionUID = -4360975673631886056L;
        private Announcement Announcement;
        /**
         * Required reuses the Announcement type, so this list has the same shape and its own
         * PageCount, independent of the one in Announcement.
         */
        private Announcement Required;

        public Announcement getAnnouncement() {
            return Announcement;
        }

        public void setAnnouncement(Announcement announcement) {
            Announcement = announcement;
        }

        public Announcement getRequired() {
            return Required;
        }

        public void setRequired(Announcement required) {
            Required = required;
        }
    }

    public class Announcement implements Serializable {
        private static final long serialVersionUID = 8649432462529242406L;
        private ArrayList<ItemData> Data;
        /**
         * PageCount defaults to 0 when unset and the list defaults to null, so a consumer cannot
         * tell an unset count from a real zero.
         */
        private int PageCount;

        public ArrayList<ItemData> getData() {
            return Data;
        }

        public void setData(ArrayList<ItemData> data) {
            Data = data;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }
    }

    public class ItemData implements Serializable {
        private static final long serialVersionUID = 7244910089731391849L;
        private String MessTitle;
        private String MessContent;
        private String NotifyTime;

        public String getMessTitle() {
            return MessTitle;
        }

        public void setMessTitle(String messTitle) {
            MessTitle = messTitle;
        }

        public String getMessContent() {
            return MessContent;
        }

        public void setMessContent(String messContent) {
            MessContent = messContent;
        }

        public String getNotifyTime() {
            return NotifyTime;
        }

        public void setNotifyTime(String notifyTime) {
            NotifyTime = notifyTime;
        }
    }
}
