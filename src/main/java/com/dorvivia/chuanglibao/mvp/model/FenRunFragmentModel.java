/*
 * Empty implementation of FenRunFragmentContract.Model that declares no state or methods of its
 * own.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.FenRunFragmentContract;

public class FenRunFragmentModel implements FenRunFragmentContract.Model {
}
