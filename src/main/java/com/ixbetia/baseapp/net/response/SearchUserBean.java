/*
 * One user returned by a search: server id, display name, username and avatar link, each with a
 * getter and a setter.
 */
package com.ixbetia.baseapp.net.response;

import java.io.Serializable;

public class SearchUserBean implements Serializable {

    /**
     * A primitive long, so it reads 0 rather than null when the reply leaves it out.
     */
    private long id;
    private String name;
    private String username;
    /**
     * Kept as the raw string from the reply; nothing here checks that it is a well-formed link.
     */
    private String avatar_url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
