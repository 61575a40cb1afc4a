/*
 * Empty Serializable base that several request bodies extend.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class BaseRequest implements Serializable {
}
