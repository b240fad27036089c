// Stand-in for the Facebook SDK's Sharer; see README.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
