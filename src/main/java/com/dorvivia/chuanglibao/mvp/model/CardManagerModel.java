/*
 * Fills the Model slot of CardManagerContract without declaring any fields or methods of its own.
 */
package com.dorvivia.chuanglibao.mvp.model;

import com.dorvivia.chuanglibao.mvp.contract.CardManagerContract;

public class CardManagerModel implements CardManagerContract.Model {
}
