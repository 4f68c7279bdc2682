package com.dorvivia.chuanglibao.bean;

/**
 * Area (district) of the address picker; only named as a parameter of IUserInfoView.
 */
public class AreaBean {
}
