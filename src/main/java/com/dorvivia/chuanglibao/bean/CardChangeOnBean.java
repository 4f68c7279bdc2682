package com.dorvivia.chuanglibao.bean;

/**
 * Request of CardContract.setCard, which nothing calls and whose model sends nothing.
 */
public class CardChangeOnBean {
}
