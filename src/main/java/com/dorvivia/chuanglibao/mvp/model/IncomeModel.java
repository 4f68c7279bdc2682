/*
 * Empty implementation of IncomeContract.Model that declares no state or methods of its own.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.IncomeContract;

public class IncomeModel implements IncomeContract.Model {
}
