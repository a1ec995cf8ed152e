package com.autonavi.business.pages.framework;

/**
 * page栈中的一项
 */
public interface IPageController {
}
