/*
 * Empty model for KuaiJieContract that declares no members of its own.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.KuaiJieContract;

public class KuaiJieModel implements KuaiJieContract.Model{
}
