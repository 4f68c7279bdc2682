/*
 * Request body for publishing a post, made only through constructors; neither class has getters or
 * setters, so nothing in this code reads the values back.
 */
package com.dorvivia.chuanglibao.bean;

import java.util.List;

/**
 * Publishes a Moments post (TransType 1064): the post, its pictures as Base64 text, and the agent.
 */
public class UpImgCicleOnBean {
    private GraphicSharingbean GraphicSharing;
    /**
     * The caller's list is stored by reference, so changing it later also changes this body.
     */
    private List<String> Images;
    private String AgentID;

    public UpImgCicleOnBean(GraphicSharingbean graphicSharing, List<String> images, String agentID) {
        this.GraphicSharing = graphicSharing;
        this.Images = images;
        this.AgentID = agentID;
    }

    public static class GraphicSharingbean {
        private int MerchantID;
        private String Title;
        private String Content;

        public GraphicSharingbean(int merchantID, String title, String content) {
            this.MerchantID = merchantID;
            this.Title = title;
            this.Content = content;
        }
    }
}
