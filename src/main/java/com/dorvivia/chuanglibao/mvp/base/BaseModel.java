package com.dorvivia.chuanglibao.mvp.base;

/**
 * 所有的Model接口都必须实现此接口,不需要添加任何方法
 */

public interface BaseModel {

}
