/*
 * Looks up the page class for a url with its query removed; PageManifest returns null for an
 * unknown url.
 */
package com.autonavi.business.bundle.inter;

/**
 * url（不含参数）到page的对应关系
 */
public interface IPageManifest {
    Class getPage(String scheme);
}
