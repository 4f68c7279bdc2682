package com.dorvivia.chuanglibao.bean;

/**
 * City of the address picker; only named as a parameter of IUserInfoView.
 */
public class CityBean {
}
