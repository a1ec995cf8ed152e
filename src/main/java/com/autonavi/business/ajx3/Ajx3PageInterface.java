/*
 * Exposes an ajx3 page's id and path, both taken from its start arguments.
 */
package com.autonavi.business.ajx3;

public interface Ajx3PageInterface {
    String getAjxPageId();

    String getAjx3Url();
}
