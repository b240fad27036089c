// Stand-in for the Facebook SDK's GameRequestContent; see README.
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {
    /**
     * Only APP_NON_USERS is here, whereas the SDK's Filters also has APP_USERS and EVERYBODY.
     */
    public enum Filters {
        APP_NON_USERS
    }

    private final String m_Title;
    private final String m_Message;
    private final List<String> m_Recipients;
    private final Filters m_Filters;

    private GameRequestContent(Builder b) {
        m_Title = b.m_Title;
        m_Message = b.m_Message;
        m_Recipients = b.m_Recipients;
        m_Filters = b.m_Filters;
    }

    public String getTitle() {
        return m_Title;
    }

    public String getMessage() {
        return m_Message;
    }

    public List<String> getRecipients() {
        return m_Recipients;
    }

    public Filters getFilters() {
        return m_Filters;
    }

    public static final class Builder {
        private String m_Title;
        private String m_Message;
        private List<String> m_Recipients;
        private Filters m_Filters;

        public Builder setTitle(String title) {
            m_Title = title;
            return this;
        }

        public Builder setMessage(String message) {
            m_Message = message;
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            m_Recipients = recipients;
            return this;
        }

        public Builder setFilters(Filters filters) {
            m_Filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
