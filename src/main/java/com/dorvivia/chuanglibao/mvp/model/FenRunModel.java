/*
 * Empty implementation of FenRunContract.Model that declares no state or methods of its own.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.FenRunContract;

public class FenRunModel implements FenRunContract.Model {
}
