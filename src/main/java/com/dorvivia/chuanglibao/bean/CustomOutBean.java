package com.dorvivia.chuanglibao.bean;

/**
 * Another name for CustorOutBean (CustomView's list type).
 */
public class CustomOutBean extends CustorOutBean {
}
