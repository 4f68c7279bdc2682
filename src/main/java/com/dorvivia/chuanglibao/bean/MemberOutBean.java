package com.dorvivia.chuanglibao.bean;

/**
 * Member-level summary (TransType 1049): the same reply TeamPresenter reads as TeamOutBean.
 */
public class MemberOutBean extends TeamOutBean {
}
