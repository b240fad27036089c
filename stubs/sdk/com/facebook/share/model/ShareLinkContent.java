// Stand-in for the Facebook SDK's ShareLinkContent; see README.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final Uri m_ContentUrl;

    private ShareLinkContent(Uri contentUrl) {
        m_ContentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return m_ContentUrl;
    }

    public static final class Builder {
        private Uri m_ContentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            m_ContentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(m_ContentUrl);
        }
    }
}
