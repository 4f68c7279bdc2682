/*
 * Implements ManagerOpenContract.Model with no members, so it sends no requests.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.ManagerOpenContract;

public class ManagerOpenModel implements ManagerOpenContract.Model {
}
