// Stand-in for the Facebook SDK's HttpMethod; see README.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
