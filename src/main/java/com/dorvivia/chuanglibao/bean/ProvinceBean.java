package com.dorvivia.chuanglibao.bean;

/**
 * Province of the address picker; only named as a parameter of IUserInfoView.
 */
public class ProvinceBean {
}
